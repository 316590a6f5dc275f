/*
 * Declares setters for preview and picture format and size and a recording hint, plus a getter and
 * a separate commit step.
 */
package camera;

public interface CameraParameters {

    public void setPreviewFormat(int format);

    public void setPreviewSize(int[] size);

    public void setPictureSize(int[] size);

    public void setPictureFormat(int format);

    public void setRecordingHint(boolean hint);

    public int[] getPictureSize();

    public void commit();

}
