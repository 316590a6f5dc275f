package sticker;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import app.config3.DrabelorConfig;
import app.race.audio.RaceAudioChannel;

/**
 * Lets the recording take the render engine's sound while a sticker that plays sound is on, and
 * answers whether the sticker on now asks for touch events.
 */
public final class StickerSoundHelper {

    private static final String[] SOUND_SUFFIXES = {".mp3", ".aac", ".m4a", ".wav", ".ogg"};

    private static File currentStickerDir;

    private StickerSoundHelper() {
    }

    /**
     * A sticker folder that holds a sound file switches the channel to the engine's PCM; one
     * without switches it back to the device input. The config switch off or a null channel
     * leaves the channel as it is.
     */
    public static void setStickerRecordSound(RaceAudioChannel channel, String stickerDir) {
        currentStickerDir = TextUtils.isEmpty(stickerDir) ? null : new File(stickerDir);
        if (null == channel || !DrabelorConfig.isOpenStickerSoundRecord()) {
            return;
        }
        channel.setRacePCMEnable(hasSound(currentStickerDir));
    }

    public static void resetRecordSound(RaceAudioChannel channel) {
        currentStickerDir = null;
        if (null != channel) {
            channel.setRacePCMEnable(false);
        }
    }

    /**
     * True when the sticker on now is the one named raceId (its folder name) and one of its JSON
     * files sets "receiveTouchAction".
     */
    public static boolean isTouchEventNeed(String raceId) {
        File dir = currentStickerDir;
        if (TextUtils.isEmpty(raceId) || null == dir || !raceId.equals(dir.getName())) {
            return false;
        }
        File[] files = dir.listFiles();
        if (null == files) {
            return false;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(".json")) {
                try {
                    if (new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).optBoolean("receiveTouchAction")) {
                        return true;
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return false;
    }

    private static boolean hasSound(File dir) {
        File[] files = null == dir ? null : dir.listFiles();
        if (null == files) {
            return false;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (hasSound(file)) {
                    return true;
                }
                continue;
            }
            String name = file.getName().toLowerCase(Locale.ROOT);
            for (String suffix : SOUND_SUFFIXES) {
                if (name.endsWith(suffix)) {
                    return true;
                }
            }
        }
        return false;
    }
}
