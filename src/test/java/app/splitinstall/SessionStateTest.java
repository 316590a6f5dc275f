/*
 * Checks SessionState.languages through a subclass whose requestedLanguages returns a list chosen
 * by the test. A list is expected to come back equal, and null is expected to become an empty
 * list. Every other abstract member of the subclass returns a fixed value.
 */
package app.splitinstall;

import static org.junit.Assert.assertEquals;

import android.app.PendingIntent;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SessionStateTest {

    @Test
    public void languagesCopiesTheSubclassListOrGivesAnEmptyOne() {
        // assertEquals compares by equals, so either a copy or the same list passes.
        assertEquals(Arrays.asList("de", "fr"), state(Arrays.asList("de", "fr")).languages());
        // Only the size is checked, so any empty list passes.
        assertEquals(0, state(null).languages().size());
    }

    private static SessionState state(final List<String> languages) {
        return new SessionState() {
            @Override public int sessionId() { return 1; }
            @Override public int status() { return 0; }
            @Override public int errorCode() { return 0; }
            @Override public int errorType() { return 0; }
            @Override public PendingIntent resolutionIntent() { return null; }
            @Override public long totalBytesToDownload() { return 0; }
            @Override public long bytesDownloaded() { return 0; }
            @Override public List<String> moduleNames() { return null; }
            @Override public String args() { return null; }
            // The only answer that varies between the two cases.
            protected List<String> requestedLanguages() { return languages; }
        };
    }
}
