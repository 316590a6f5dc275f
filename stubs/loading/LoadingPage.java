// Stand-in for the TMS (themis) container's loading view type: shows the app's name, logo and developer.
package loading;

public interface LoadingPage {
    void setAppName(String name);

    void setLogo(String logoUrl);

    void setDeveloper(String developer);
}
