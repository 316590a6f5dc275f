// Stand-in for the media SDK's drawing-element visitor (content.drawing.ElementVisitor): one call per element kind.
package com.taobao.tixel.content.drawing;

public interface ElementVisitor {
    void visitDocumentElement(DrawingDocumentElement element);

    void visitContainerElement(ContainerElement element);

    void visitTextElement(TextElement element);

    void visitLineElement(LineElement element);

    void visitCircleElement(CircleElement element);

    void visitRectangleElement(RectangleElement element);
}
