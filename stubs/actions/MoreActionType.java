// Stand-in for the mini-app kit's marker of a title bar entered by reflux (a page opened back from another
// app); title-bar actions look it up with getAction and report "reflux" when the bar has one.
package actions;

public interface MoreActionType {
}
