// Stand-in for the mini-app render engine's first-screen template snapshot (package snapshot): the
// engine hands one to TemplateSnapshotPoint when a render is ready; the plain engine makes none.
package snapshot;

public class TemplateSnapshot {
}
