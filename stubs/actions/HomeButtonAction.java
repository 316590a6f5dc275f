// Stand-in for the mini-app kit's title-bar role of a back-to-home button: the bar shows it on a
// sub-page with no back history and hides it elsewhere.
package actions;

public interface HomeButtonAction {
    void show();

    void hide();
}
