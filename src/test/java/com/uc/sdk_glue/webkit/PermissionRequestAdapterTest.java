package com.uc.sdk_glue.webkit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.uc.webkit.impl.PermissionRequestImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Core requests, wrapped as the app wraps them, get the prompter's answers: an unsupported mix is
 * denied on the core; after the user allowed the camera for an origin, its next camera request is
 * granted on the core without a prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestAdapterTest {
    private static final Uri ORIGIN = Uri.parse("https://b.example/");
    private static final String[] CAMERA = {android.webkit.PermissionRequest.RESOURCE_VIDEO_CAPTURE};

    @Test
    public void prompterAnswersReachCoreRequest() {
        PermissionPrompter prompter = new PermissionPrompter(RuntimeEnvironment.getApplication());
        PermissionRequestImpl mixed = new PermissionRequestImpl(ORIGIN, new String[] {
                CAMERA[0], android.webkit.PermissionRequest.RESOURCE_MIDI_SYSEX});
        prompter.handlePermissionRequest(new PermissionRequestAdapter(mixed));
        assertTrue(mixed.isAnswered());
        assertNull(mixed.getGranted());

        PermissionPrompter.grantRequest(new PermissionRequestAdapter(new PermissionRequestImpl(ORIGIN, CAMERA)));
        PermissionRequestImpl next = new PermissionRequestImpl(ORIGIN, CAMERA);
        prompter.handlePermissionRequest(new PermissionRequestAdapter(next));
        assertArrayEquals(CAMERA, next.getGranted());
    }
}
