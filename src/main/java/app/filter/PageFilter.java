package app.filter;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Pages the APM samples from launch on (special_page_sample). */
public class PageFilter {
    private static final Set<String> samplingPages = new CopyOnWriteArraySet<>();

    public static void setSamplingWhenLaunch(String page) {
        samplingPages.add(page);
    }
}
