/*
 * Three process-wide flags that setters overwrite and any code reads directly. Each stays set
 * until a setter changes it.
 */
package app.stats;

/**
 * Which image-edit tools the current edit used (crop, graffiti, sticker).
 */
public final class UsageStats {
    /**
     * Volatile so a write on one thread is seen by reads on others.
     */
    public static volatile boolean isUsageCut;
    public static volatile boolean isUsageGraffiti;
    public static volatile boolean isUsageSticker;

    public static void setIsUsageCut(boolean used) {
        isUsageCut = used;
    }

    public static void setIsUsageGraffiti(boolean used) {
        isUsageGraffiti = used;
    }

    public static void setIsUsageSticker(boolean used) {
        isUsageSticker = used;
    }
}
