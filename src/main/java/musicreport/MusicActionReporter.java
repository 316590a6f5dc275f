/*
 * Sends one custom analytics hit per music action, named by the action, with the business line,
 * scene, source type, music id and vendor type as string properties. Both public methods differ
 * only in the action name they pass to report.
 */
package musicreport;

import com.taobao.taopai2.material.business.musicdetail.MusicItemBean;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.HashMap;
import java.util.Map;

/** Reports what the user did with a music (listened to it, downloaded it) with the scene it was used in. */
public final class MusicActionReporter {
    private MusicActionReporter() {
    }

    public static void reportListen(String bizLine, String bizScene, int fromType, MusicItemBean music) {
        report("music_listen", bizLine, bizScene, fromType, music);
    }

    public static void reportDownload(String bizLine, String bizScene, int fromType, MusicItemBean music) {
        report("music_download", bizLine, bizScene, fromType, music);
    }

    private static void report(String action, String bizLine, String bizScene, int fromType, MusicItemBean music) {
        Map<String, String> properties = new HashMap<>();
        properties.put("biz_line", bizLine);
        properties.put("biz_scene", bizScene);
        properties.put("from_type", String.valueOf(fromType));
        // music must not be null: reading its id throws NullPointerException before anything is
        // sent.
        properties.put("music_id", music.id);
        properties.put("vendor_type", String.valueOf(music.vendorType));
        // The action string becomes the hit's event name.
        UTHitBuilders.UTCustomHitBuilder hit = new UTHitBuilders.UTCustomHitBuilder(action);
        hit.setProperties(properties);
        UTAnalytics.getInstance().getDefaultTracker().send(hit.build());
    }
}
