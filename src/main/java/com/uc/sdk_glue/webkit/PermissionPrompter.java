/*
 * Decides camera and microphone permission requests from web pages, remembering answers per origin
 * in two static maps that every instance shares. handlePermissionRequest checks each requested
 * resource against the remembered answers. A remembered denial or an unsupported resource denies
 * the request at once, and if every resource already has a remembered grant the request is granted
 * silently. Otherwise a dialog is shown whose buttons hand the request to listener objects.
 * grantRequest and denyRequest write into maps that handlePermissionRequest creates on first use,
 * so they need it to have run first for the same resource kind.
 */
package com.uc.sdk_glue.webkit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.uc.webview.export.PermissionRequest;

import java.util.HashMap;

import org.chromium.base.UCStringResources;
import org.chromium.base.UcLog;

final class PermissionPrompter {

    private Context context;

    // Remembered camera decisions, keyed by request origin.
    private static HashMap videoCaptureDecisions = null;

    // Remembered microphone decisions, keyed by request origin.
    private static HashMap audioCaptureDecisions = null;

    public PermissionPrompter(Context context) {
        this.context = context;
    }

    /**
     * Records true for the request's origin under each requested resource, filing every resource
     * other than the camera one in the microphone map, then grants the full resource list.
     */
    public static void grantRequest(PermissionRequest permissionRequest) {
        for (String str : permissionRequest.getResources()) {
            if ("android.webkit.resource.VIDEO_CAPTURE".equals(str)) {
                videoCaptureDecisions.put(permissionRequest.getOrigin(), true);
            } else {
                audioCaptureDecisions.put(permissionRequest.getOrigin(), true);
            }
        }
        permissionRequest.grant(permissionRequest.getResources());
    }

    /**
     * Mirror of grantRequest: records false for the origin under each resource, then denies the
     * whole request.
     */
    public static void denyRequest(PermissionRequest permissionRequest) {
        for (String str : permissionRequest.getResources()) {
            if ("android.webkit.resource.VIDEO_CAPTURE".equals(str)) {
                videoCaptureDecisions.put(permissionRequest.getOrigin(), false);
            } else {
                audioCaptureDecisions.put(permissionRequest.getOrigin(), false);
            }
        }
        permissionRequest.deny();
    }

    public final void handlePermissionRequest(PermissionRequest permissionRequest) {
        boolean needsPrompt = false;
        String[] resources = permissionRequest.getResources();
        // An empty resource list is denied outright, with no prompt and nothing remembered.
        if (resources.length == 0) {
            permissionRequest.deny();
        } else {
            for (String str : resources) {
                if ("android.webkit.resource.VIDEO_CAPTURE".equals(str)) {
                    if (videoCaptureDecisions == null) {
                        videoCaptureDecisions = new HashMap();
                    }
                    // A remembered false ends the whole request with a denial, even if earlier
                    // resources were remembered as granted. A remembered true moves on to the next
                    // resource without setting needsPrompt.
                    Boolean decision = (Boolean) videoCaptureDecisions.get(permissionRequest.getOrigin());
                    if (decision != null) {
                        if (!decision) {
                            permissionRequest.deny();
                            return;
                        }
                        continue;
                    }
                } else if ("android.webkit.resource.AUDIO_CAPTURE".equals(str)) {
                    if (audioCaptureDecisions == null) {
                        audioCaptureDecisions = new HashMap();
                    }
                    Boolean decision = (Boolean) audioCaptureDecisions.get(permissionRequest.getOrigin());
                    if (decision != null) {
                        if (!decision) {
                            permissionRequest.deny();
                            return;
                        }
                        continue;
                    }
                } else {
                    // Any resource that is neither camera nor microphone denies the entire
                    // request, so one unknown resource also blocks the known ones.
                    UcLog.logInfo("PermissionRequest", "Unsupported " + str + " permission request", new Object[0]);
                    permissionRequest.deny();
                    return;
                }
                // Reached only for a supported resource that has no remembered answer for this
                // origin.
                needsPrompt = true;
            }
            // Example: if the camera is remembered as granted but the microphone is unknown for
            // the same origin, needsPrompt is set and the dialog asks about both resources, not
            // just the missing one.
            if (needsPrompt) {
                String[] requested = permissionRequest.getResources();
                int length = requested.length;
                boolean wantsAudio = false;
                boolean wantsVideo = false;
                // Scans the resources again to choose the message text: camera and microphone,
                // camera only, or microphone only.
                for (int i = 0; i < length; i++) {
                    String resource = requested[i];
                    if ("android.webkit.resource.VIDEO_CAPTURE".equals(resource)) {
                        wantsVideo = true;
                    } else {
                        assert "android.webkit.resource.AUDIO_CAPTURE".equals(resource);
                        wantsAudio = true;
                    }
                }
                assert wantsAudio || wantsVideo;
                String positiveLabel = UCStringResources.getString(39660);
                String negativeLabel = UCStringResources.getString(39661);
                String hostPrefix = permissionRequest.getOrigin().getHost() + " ";
                // Final copy so the anonymous cancel listener can deny the request when the dialog
                // is dismissed without pressing a button.
                final PermissionRequest cancelledRequest = permissionRequest;
                new AlertDialog.Builder(this.context, 3).setTitle(negativeLabel + "/" + positiveLabel + "?").setCancelable(true).setIcon(android.R.drawable.ic_menu_camera).setMessage(wantsVideo ? wantsAudio ? hostPrefix + UCStringResources.getString(39664) : hostPrefix + UCStringResources.getString(39662) : hostPrefix + UCStringResources.getString(39663)).setPositiveButton(positiveLabel, new GrantButtonListener(this, permissionRequest)).setNegativeButton(negativeLabel, new DenyButtonListener(this, permissionRequest)).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancelledRequest.deny();
                    }
                }).create().show();
                return;
            }
            // Every resource had a remembered grant, so the request is granted without showing a
            // dialog.
            permissionRequest.grant(permissionRequest.getResources());
        }
    }
}
