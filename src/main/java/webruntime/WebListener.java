package webruntime;

/** Told the events of a web page, such as the title it received. */
public interface WebListener {
    void onReceiveTitle(String title);
}
