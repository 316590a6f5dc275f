/*
 * Sends the tracking events of the music list pages through the UT analytics default tracker. Item
 * clicks, music use and favour toggles become control hits on the given page, named by a control
 * string, while scroll exposure becomes a custom "MusicExposure" event. Every hit carries the same
 * kind of property map, built by properties from the caller's extras plus the music id and the
 * business line and scene.
 */
package musictrack;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.HashMap;
import java.util.Map;

/** Click and exposure events of the music list pages. */
public final class MusicPageTracker {
    private MusicPageTracker() {
    }

    public static void onMusicItemClicked(String page, MusicInfo music, Map<String, String> extras, DrabelorParams params) {
        send(page, "Button-MusicItem", music.musicId, extras, params);
    }

    public static void specificMusicSelected(String page, MusicInfo music, Map<String, String> extras, DrabelorParams params) {
        send(page, "Button-MusicUse", music.musicId, extras, params);
    }

    public static void musicFavorClicked(String page, String musicId, String from, String favor, DrabelorParams params,
                                         Map<String, String> extras) {
        // Copied so that from and favor never land in the caller's map; properties copies the map
        // again, and its own keys still overwrite these.
        Map<String, String> all = new HashMap<>(extras);
        all.put("from", from);
        all.put("favor", favor);
        send(page, "Button-MusicFavor", musicId, all, params);
    }

    public static void musicScrollExposure(String page, MusicInfo music, Map<String, String> extras, DrabelorParams params) {
        UTHitBuilders.UTCustomHitBuilder hit = new UTHitBuilders.UTCustomHitBuilder("MusicExposure");
        hit.setEventPage(page);
        hit.setProperties(properties(music.musicId, extras, params));
        UTAnalytics.getInstance().getDefaultTracker().send(hit.build());
    }

    /**
     * Control hits use the control string as the event name on the page, for example
     * "Button-MusicUse" for specificMusicSelected.
     */
    private static void send(String page, String control, String musicId, Map<String, String> extras, DrabelorParams params) {
        UTHitBuilders.UTHitBuilder hit = new UTHitBuilders.UTControlHitBuilder(page, control);
        hit.setProperties(properties(musicId, extras, params));
        UTAnalytics.getInstance().getDefaultTracker().send(hit.build());
    }

    /**
     * Later puts win. An extras entry named music_id is replaced by musicId, and biz_line and
     * biz_scene are replaced likewise when params is non-null. With null params those two keys
     * keep whatever extras held. Extras must not be null, since HashMap's copy constructor throws
     * on a null map.
     */
    private static Map<String, String> properties(String musicId, Map<String, String> extras, DrabelorParams params) {
        Map<String, String> properties = new HashMap<>(extras);
        properties.put("music_id", musicId);
        if (params != null) {
            properties.put("biz_line", params.bizLine);
            properties.put("biz_scene", params.bizScene);
        }
        return properties;
    }
}
