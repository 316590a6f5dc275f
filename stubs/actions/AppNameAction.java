// Stand-in for the mini-app kit's title-bar role "shows the app name" (an Action that holds the title text).
package actions;

public interface AppNameAction {
    void setName(String name);

    void setAppNameVisible(int visibility);

    void resetWith(boolean compact);

    long getTitleColor();
}
