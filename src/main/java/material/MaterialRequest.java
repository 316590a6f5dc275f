/*
 * Request parameters that identify a material by material id, audio id, or both, along with an
 * integer vendor type. Each constructor fills only the fields it takes, so the other fields keep
 * their Java defaults.
 */
package material;

import com.taobao.taopai.material.request.base.BaseRequestParams;

public class MaterialRequest extends BaseRequestParams {

  public String materialId;
  public String audioId;
  public int    vendorType;

  public MaterialRequest(String materialId, int vendorType) {
    this.materialId = materialId;
    this.vendorType = vendorType;
  }

  /**
   * 根据素材id、音频id
   */
  public MaterialRequest(String materialId, String audioId, int vendorType) {
    this.materialId = materialId;
    this.audioId = audioId;
    this.vendorType = vendorType;
  }

  /**
   * Audio-only form: materialId stays null, so getId returns null until setId is called.
   */
  public MaterialRequest(int vendorType, String audioId) {
    this.audioId = audioId;
    this.vendorType = vendorType;
  }

  public String getAudioId() {
    return audioId;
  }

  public String getId() {
    return materialId;
  }

  public int getVendorType() {
    return vendorType;
  }

  /**
   * Writes materialId, the same field that getId reads.
   */
  public void setId(String id) {
    this.materialId = id;
  }

  public void setVendorType(int vendorType) {
    this.vendorType = vendorType;
  }
}
