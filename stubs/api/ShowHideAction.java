// Stand-in for the mini-app kit's title-bar role "can be shown and hidden by the bar".
package api;

public interface ShowHideAction {
    void show();

    void hide();
}
