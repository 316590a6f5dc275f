/*
 * Plain data holder for an EGL display's strings and per-config attribute values, with JSON keys
 * fixed by the annotations.
 */
package gl.query;

import com.alibaba.fastjson.annotation.JSONField;

public class EglDescription {
  @JSONField(name = "configCount")
  public int configCount;

  @JSONField(name = "configs")
  public int[][] configs;

  @JSONField(name = "vendor")
  public String vendor;

  @JSONField(name = "version")
  public String version;

  @JSONField(name = "extensions")
  public String[] extensions;

  @JSONField(name = "clientApis")
  public String[] clientApis;
}
