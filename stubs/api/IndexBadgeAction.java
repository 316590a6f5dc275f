// Stand-in for the mini-app kit's title-bar role "index badge": the bar asks whether it shows and shrinks or restores it.
package api;

public interface IndexBadgeAction {
    boolean hasIndexBadge();

    void resetIndexBadge();

    void scaleIndexBadge();
}
