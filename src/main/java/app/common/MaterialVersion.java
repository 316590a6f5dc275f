package app.common;

/**
 * The version of the material (sticker, filter, effect package) format this build's renderers read.
 */
public final class MaterialVersion {

    public static final int MATERIAL_VERSION = 1;

    private MaterialVersion() {
    }

    public static int getMaterialVer() {
        return MATERIAL_VERSION;
    }
}
