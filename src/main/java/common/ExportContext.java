package common;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker URLs placed in the current image edit, kept for the export.
 */
public final class ExportContext {
    private static final List<String> stickerUrls = new ArrayList<>();

    public static synchronized void addStickerUrl(String url) {
        stickerUrls.add(url);
    }

    public static synchronized void removeStickerUrl(String url) {
        stickerUrls.remove(url);
    }
}
