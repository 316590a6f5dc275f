// Stand-in for an ability's event payload (obfuscated package ko); sent to the caller as JSON.
package ko;

public class ShowResult {
}
