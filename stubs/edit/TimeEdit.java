// Stand-in for the media SDK's time edit (edit.TimeEdit): a change of a track's timing.
package edit;

public interface TimeEdit {
}
