/*
 * Feeds PermissionPrompter requests built from a stub android.webkit.PermissionRequest wrapped in
 * the SDK PermissionRequest, and reads the outcome from what the stub recorded.
 */
package com.uc.sdk_glue.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import com.uc.webview.export.PermissionRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A camera/microphone request with any other resource is denied whole, without a prompt; a
 * remembered denial for the origin denies the next camera request without a prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionPrompterTest {
    /**
     * Stub request: grant and deny only record which one was called, so result stays null if the
     * prompter answers neither.
     */
    private static final class Request extends android.webkit.PermissionRequest {
        final String[] resources;
        String result;

        Request(String... resources) {
            this.resources = resources;
        }

        /**
         * Every Request shares this origin, so a decision stored for one applies to the next.
         */
        @Override public Uri getOrigin() { return Uri.parse("https://a.example/"); }
        @Override public String[] getResources() { return resources; }
        @Override public void grant(String[] granted) { result = "grant"; }
        @Override public void deny() { result = "deny"; }
    }

    @Test
    public void unsupportedResourceAndRememberedDenialDenyWithoutPrompt() {
        PermissionPrompter prompter = new PermissionPrompter(RuntimeEnvironment.getApplication());
        Request mixed = new Request(android.webkit.PermissionRequest.RESOURCE_VIDEO_CAPTURE,
                android.webkit.PermissionRequest.RESOURCE_MIDI_SYSEX);
        prompter.handlePermissionRequest(new PermissionRequest(mixed));
        assertEquals("deny", mixed.result);

        // denyRequest is called statically on a separate camera request; only the origin and the
        // resource link it to the request handled next.
        PermissionPrompter.denyRequest(new PermissionRequest(
                new Request(android.webkit.PermissionRequest.RESOURCE_VIDEO_CAPTURE)));
        Request camera = new Request(android.webkit.PermissionRequest.RESOURCE_VIDEO_CAPTURE);
        prompter.handlePermissionRequest(new PermissionRequest(camera));
        assertEquals("deny", camera.result);
        // No dialog is shown in this test, for either request.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
