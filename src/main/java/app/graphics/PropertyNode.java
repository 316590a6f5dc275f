/*
 * Exposes a generic property read whose type T is chosen by the caller; the result may be null.
 */
package app.graphics;

import androidx.annotation.Nullable;

import com.taobao.tixel.dom.PropertyId;

public abstract interface PropertyNode
{
  @Nullable
  public abstract <T> T getObjectProperty(@PropertyId int propertyId);
}
