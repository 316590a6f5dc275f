/*
 * Callback through which elements report each property bound to a named variable, giving the
 * element, the property id and the color or string variable.
 */
package com.taobao.tixel.content.drawing;

import androidx.annotation.NonNull;

import com.taobao.tixel.dom.PropertyId;

import dom.DocumentRoot;
import variable.ColorVariable;
import variable.StringVariable;

public interface VariableVisitor {

    void visitColorVariable(DocumentRoot node, @PropertyId int id, @NonNull ColorVariable variable);

    void visitStringVariable(DocumentRoot node, @PropertyId int id, @NonNull StringVariable<String> variable);
}
