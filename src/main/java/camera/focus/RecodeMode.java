/*
 * Holds a recording mode's display name and its ID as two public string fields.
 */
package camera.focus;

public class RecodeMode {
    /**
     * 录制模式名称
     */
    public String recodeModeName;


    /**
     * 录制模式ID
     */
    public String recodeModeId;
}
