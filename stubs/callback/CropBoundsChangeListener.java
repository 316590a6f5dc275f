// Stand-in for the crop widget's callback (CropBoundsChangeListener): the crop ratio the picture view settled on.
package callback;

public interface CropBoundsChangeListener {
    void onCropAspectRatioChanged(float ratio);
}
