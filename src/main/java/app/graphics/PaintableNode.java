/*
 * Describes a drawable node that is both a DOM tree element and a 2D drawing. It restates
 * Drawing2D's child, sibling and clone operations, its geometry and alpha getters, and its typed
 * property setters. It adds fill and stroke paints and a stroke width, so callers can walk the
 * tree, edit it and set properties through one reference.
 */
package app.graphics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.tixel.dom.PropertyId;
import com.taobao.tixel.dom.UnitType;
import com.taobao.tixel.dom.value.UnitFloat;

import dom.DomNode;
import dom.MaskList;
import dom.NodeList2;
import graphics.Drawing2D;

public abstract interface PaintableNode
  extends Drawing2D
{
  @Override
  public abstract void appendChild(@NonNull DomNode child);
  
  @Override
  public abstract DomNode cloneNode(boolean deep);
  
  @Override
  public abstract float getAlpha();
  
  @Override
  public abstract float getAnchorPointX();
  
  @Override
  public abstract float getAnchorPointY();
  
  @Override
  public abstract NodeList2<? extends DomNode> getChildNodes();
  
  /**
   * Fill and stroke paints are Backdrop values and may be null, as the annotations allow; stroke
   * width is a plain float getter.
   */
  @Nullable
  public abstract Backdrop getFillPaint();
  
  @Override
  public abstract DomNode getFirstChild();
  
  @Override
  public abstract float getHeight();
  
  @Override
  public abstract DomNode getLastChild();
  
  @Override
  @Nullable
  public abstract MaskList<? extends Drawing2D> getMask();
  
  @Override
  public abstract DomNode getNextSibling();
  
  @Override
  public abstract DomNode getParentNode();
  
  @Override
  public abstract DomNode getPreviousSibling();
  
  /**
   * Takes a PropertyId and a non-null UnitFloat and returns a boolean; the setters below take the
   * same id plus a value.
   */
  @Override
  public abstract boolean getProperty(@PropertyId int propertyId, @NonNull UnitFloat value);
  
  @Nullable
  public abstract Backdrop getStrokePaint();
  
  public abstract float getStrokeWidth();
  
  @Override
  public abstract float getWidth();
  
  @Override
  public abstract float getX();
  
  @Override
  public abstract float getY();
  
  @Override
  public abstract boolean hasChildNodes();
  
  @Override
  public abstract DomNode insertBefore(DomNode newChild, DomNode refChild);
  
  @Override
  public abstract void removeChild(@NonNull DomNode child);
  
  @Override
  public abstract DomNode replaceChild(@NonNull DomNode newChild, @NonNull DomNode oldChild);
  
  @Override
  public abstract boolean setFloatProperty(@PropertyId int propertyId, float value);
  
  @Override
  public abstract boolean setIntegerProperty(@PropertyId int propertyId, int value);
  
  @Override
  public abstract boolean setObjectProperty(@PropertyId int propertyId, @Nullable Object value);
  
  /**
   * Unlike setFloatProperty, this setter also takes a UnitType unit alongside the float value.
   */
  @Override
  public abstract boolean setUnitFloatProperty(@PropertyId int propertyId, float value, @UnitType int unit);
}
