/*
 * Holds one message as an envelope string and a body string, with a helper that parses the body as
 * JSON.
 */
package app.mail;

import android.text.TextUtils;

import org.json.JSONObject;

import com.taobao.kepler2.common.util.LogUtil;

public final class Letter
{
  public final String body;
  public final String envelope;
  
  public Letter(String envelope, String body)
  {
    this.envelope = envelope;
    this.body = body;
  }
  
  // Parses the body as JSON; null when the body is empty or not valid JSON.
  public JSONObject bodyAsJson()
  {
    if (TextUtils.isEmpty(this.body)) {
      return null;
    }
    JSONObject json = null;
    try
    {
      json = new JSONObject(this.body);
    }
    catch (Exception e)
    {
      // The exception is only logged, so json keeps its null initial value.
      LogUtil.logException(e);
    }
    return json;
  }
  
  public String getBody()
  {
    return this.body;
  }
  
  public String getEnvelope()
  {
    return this.envelope;
  }
  
  @Override
  public String toString()
  {
    // Both fields are printed as they are, so a null field appears as the text null.
    return String.format("<Letter envelop=%s body=%s>", new Object[] { this.envelope, this.body });
  }
}
