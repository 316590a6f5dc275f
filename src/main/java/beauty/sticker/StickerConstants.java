/*
 * Defines the sticker vocabulary: placement type codes and their names, facial action codes and
 * names, aspect ratios, aspect mode codes with bit flags, and a sprite-sheet type range. The
 * static helpers convert between codes and names, classify resource paths by suffix, and choose an
 * aspect mode from a view's width and height. All matching is case-sensitive. The mode codes 0 to
 * 3 double as the per-mode offset slots that StickerLayer stores and StickerData reads back.
 */
package beauty.sticker;

public interface StickerConstants {
    int STICKER_TYPE_UNKNOWN = -1;
    int STICKER_TYPE_FOREHEAD = 0;
    int STICKER_TYPE_EYE = 1;
    int STICKER_TYPE_NOSE = 2;
    int STICKER_TYPE_EAR = 3;
    int STICKER_TYPE_MOUTH = 4;
    int STICKER_TYPE_CHIN = 5;
    int STICKER_TYPE_SHOULDER = 6;
    int STICKER_TYPE_FRAME = 16;
    int STICKER_TYPE_FOREGROUND = 17;
    int STICKER_TYPE_FACE_3D = 32;
    int STICKER_TYPE_FACE = 49;

    String TYPE_NAME_FOREHEAD = "head";
    String TYPE_NAME_EYE = "eye";
    String TYPE_NAME_NOSE = "nose";
    String TYPE_NAME_EAR = "ear";
    String TYPE_NAME_MOUTH = "mouth";
    String TYPE_NAME_CHIN = "chin";
    String TYPE_NAME_SHOULDER = "shoulder";
    String TYPE_NAME_FRAME = "frame";
    String TYPE_NAME_FOREGROUND = "foreground";
    String TYPE_NAME_FACE_3D = "3D";
    String TYPE_NAME_FACE = "face";

    int ACTION_NONE = -1; // 无动作
    int ACTION_MOUTH_OPEN = 0; // 张嘴
    int ACTION_EYEBROW_RAISE = 1; // 挑眉
    int ACTION_EYE_WINK = 2; // 眨眼
    int ACTION_HEAD_NOD = 3; // 点头

    String ACTION_NAME_NONE = "";
    String ACTION_NAME_MOUTH_OPEN = "openmouth";
    String ACTION_NAME_EYEBROW_RAISE = "eyebrow";
    String ACTION_NAME_EYE_WINK = "blink";
    String ACTION_NAME_HEAD_NOD = "nod";

    float ASPECT_RATIO_9_16 = 9.0f / 16.0f;
    float ASPECT_RATIO_9_20_UNUSED = 9.0f / 20.0f; // no use
    float ASPECT_RATIO_1_1 = 1.0f;
    float ASPECT_RATIO_3_4 = 0.0f;
    float ASPECT_RATIO_16_9 = 16.0f / 9.0f;
    float ASPECT_RATIO_20_9_UNUSED = 20.0f / 9.0f; // no use
    float ASPECT_RATIO_FULL = 0.1f;

    /**
     * getAspectMode returns one of these codes; codes 0 to 3 are also offset slot numbers in
     * StickerLayer, so 9:16 shares slot 0 with the default offset.
     */
    int ASPECT_MODE_9_16 = 0;
    int ASPECT_MODE_NONE = 32, ASPECT_MODE_1_1 = 1, ASPECT_MODE_3_4 = 2;
    int ASPECT_MODE_16_9 = 3, ASPECT_MODE_FULL = 4;

    /**
     * Single-bit flags for combining modes in one int, e.g. 16:9 gives 1 << 3 = 8 and 3:4 gives 4,
     * so a mask of 12 covers both.
     */
    int ASPECT_MODE_BIT_16_9 = 1 << ASPECT_MODE_16_9;
    int ASPECT_MODE_BIT_3_4 = 1 << ASPECT_MODE_3_4;
    int ASPECT_MODE_BIT_1_1 = 1 << ASPECT_MODE_1_1;
    int ASPECT_MODE_BIT_FULL = 1 << ASPECT_MODE_FULL;

    int FILTER_ID_NONE = -1;

    /**
     * Inclusive bounds checked by isSpriteSheetAnimation.
     */
    int STICKER_CLASS_SPRITE_SHEET_MIN = 0;
    int STICKER_CLASS_SPRITE_SHEET_MAX = 31;

    /**
     * Matches by prefix, not equality, and returns at the first hit in the order below, so
     * "eye_left" gives EYE and "facemask" gives FACE; null or an unmatched name gives
     * STICKER_TYPE_UNKNOWN.
     */
    static int getTypeByName(String typeName) {
        if (typeName == null) return STICKER_TYPE_UNKNOWN;
        if (typeName.startsWith(TYPE_NAME_FACE)) {
            return STICKER_TYPE_FACE;
        }
        if (typeName.startsWith(TYPE_NAME_FOREHEAD)) {
            return STICKER_TYPE_FOREHEAD;
        }
        if (typeName.startsWith(TYPE_NAME_EYE)) {
            return STICKER_TYPE_EYE;
        }
        if (typeName.startsWith(TYPE_NAME_NOSE)) {
            return STICKER_TYPE_NOSE;
        }
        if (typeName.startsWith(TYPE_NAME_EAR)) {
            return STICKER_TYPE_EAR;
        }
        if (typeName.startsWith(TYPE_NAME_MOUTH)) {
            return STICKER_TYPE_MOUTH;
        }
        if (typeName.startsWith(TYPE_NAME_CHIN)) {
            return STICKER_TYPE_CHIN;
        }
        if (typeName.startsWith(TYPE_NAME_SHOULDER)) {
            return STICKER_TYPE_SHOULDER;
        }
        if (typeName.startsWith(TYPE_NAME_FRAME)) {
            return STICKER_TYPE_FRAME;
        }
        if (typeName.startsWith(TYPE_NAME_FOREGROUND)) {
            return STICKER_TYPE_FOREGROUND;
        }
        if (typeName.startsWith(TYPE_NAME_FACE_3D)) {
            return STICKER_TYPE_FACE_3D;
        }
        return STICKER_TYPE_UNKNOWN;
    }

    /**
     * Case-sensitive suffix test, so "a.PNG" is false; path must not be null.
     */
    static boolean isImagePath(String path) {
        return path.endsWith(".png") || path.endsWith(".jpg");
    }

    /**
     * Inclusive range 0..31: the seven face-part codes (0 to 6) and FRAME (16) and FOREGROUND (17)
     * pass, while FACE_3D (32), FACE (49) and UNKNOWN (-1) do not.
     */
    static boolean isSpriteSheetAnimation(int type) {
        return type >= STICKER_CLASS_SPRITE_SHEET_MIN && type <= STICKER_CLASS_SPRITE_SHEET_MAX;
    }

    static boolean isSpriteSheetIndexPath(String path) {
        return path.endsWith(".json");
    }

    /**
     * Any code without a name, including ACTION_NONE, maps to the empty string.
     */
    static String getActionName(int actionValue) {
        return switch (actionValue) {
            case ACTION_MOUTH_OPEN -> ACTION_NAME_MOUTH_OPEN;
            case ACTION_EYEBROW_RAISE -> ACTION_NAME_EYEBROW_RAISE;
            case ACTION_EYE_WINK -> ACTION_NAME_EYE_WINK;
            case ACTION_HEAD_NOD -> ACTION_NAME_HEAD_NOD;
            default -> ACTION_NAME_NONE;
        };
    }

    /**
     * Needs an exact match, so "Blink" gives ACTION_NONE; the four known names round-trip with
     * getActionName.
     */
    static int getActionValue(String actionName) {
        if (actionName == null) return ACTION_NONE;
        return switch (actionName) {
            case ACTION_NAME_MOUTH_OPEN -> ACTION_MOUTH_OPEN;
            case ACTION_NAME_EYEBROW_RAISE -> ACTION_EYEBROW_RAISE;
            case ACTION_NAME_EYE_WINK -> ACTION_EYE_WINK;
            case ACTION_NAME_HEAD_NOD -> ACTION_HEAD_NOD;
            default -> ACTION_NONE;
        };
    }

    /**
     * Width is cast first, so the division is in float. Bands, from widest: above 2.0 is NONE,
     * above 1.5 is 16:9, above about 1.389 is 1:1, above 1.0 is 3:4, above 0.225 is 9:16, else
     * FULL. So 1920x1080 (1.78) gives 16:9, 1200x1000 (1.2) gives 3:4, and 1080x1920 or 1000x1000
     * give 9:16. A zero height with positive width yields Infinity and NONE; 0x0 yields NaN, which
     * fails every test and gives FULL.
     */
    static int getAspectMode(int viewWidth, int viewHeight) {
        final float viewRatio = (float) viewWidth / viewHeight;
        if (viewRatio > 2.0f) return ASPECT_MODE_NONE;
        if (viewRatio > 1.5f) return ASPECT_MODE_16_9;
        if (viewRatio > 1.3888888f) return ASPECT_MODE_1_1;
        if (viewRatio > ASPECT_RATIO_1_1) return ASPECT_MODE_3_4;
        if (viewRatio > 0.225f) return ASPECT_MODE_9_16;
        return ASPECT_MODE_FULL;
    }

    /**
     * @param type 贴纸类别
     * @param defaultValue 其他情况返回值
     * @return  定位类型名字
     */
    static String getTypeName(int type, String defaultValue) {
        String typeName;
        switch (type) {
            case STICKER_TYPE_FOREHEAD -> typeName = TYPE_NAME_FOREHEAD;
            case STICKER_TYPE_EYE -> typeName = TYPE_NAME_EYE;
            case STICKER_TYPE_NOSE -> typeName = TYPE_NAME_NOSE;
            case STICKER_TYPE_EAR -> typeName = TYPE_NAME_EAR;
            case STICKER_TYPE_MOUTH -> typeName = TYPE_NAME_MOUTH;
            case STICKER_TYPE_CHIN -> typeName = TYPE_NAME_CHIN;
            case STICKER_TYPE_SHOULDER -> typeName = TYPE_NAME_SHOULDER;
            case STICKER_TYPE_FRAME -> typeName = TYPE_NAME_FRAME;
            case STICKER_TYPE_FOREGROUND -> typeName = TYPE_NAME_FOREGROUND;
            case STICKER_TYPE_FACE_3D -> typeName = TYPE_NAME_FACE_3D;
            case STICKER_TYPE_FACE -> typeName = TYPE_NAME_FACE;
            // Any code outside the eleven known types returns defaultValue unchanged, which may be
            // null.
            default -> typeName = defaultValue;
        }
        return typeName;
    }
}
