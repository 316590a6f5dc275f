package image;

/**
 * How the pixels of an image or video frame are to be read as colour: full or limited range (a
 * tri-state: 1 full, 0 limited, other values unknown), colour model, primaries and transfer
 * characteristics (2 = unspecified for each).
 */
public final class ImageScaleMode {
    public final int fullRange;
    public final int colorModel;
    public final int colorPrimaries;
    public final int colorTransferCharacteristics;

    public ImageScaleMode(int fullRange, int colorModel, int colorPrimaries, int colorTransferCharacteristics) {
        this.fullRange = fullRange;
        this.colorModel = colorModel;
        this.colorPrimaries = colorPrimaries;
        this.colorTransferCharacteristics = colorTransferCharacteristics;
    }
}
