// Stand-in for the widget engine's activity lifecycle contract of a platform view: the host activity's
// lifecycle as the engine passes it on.
package platformview;

public interface ActivityComponent {
    void onActivityDestroy();

    void onActivityPause();

    void onActivityResume();

    void onActivityStart();

    void onActivityStop();
}
