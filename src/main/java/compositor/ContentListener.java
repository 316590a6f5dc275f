package compositor;

import dom.DomDocument;
import font.FontRegistrar;

/**
 * Keeps a composition up to date with a document: told of content changes, it hands the changed
 * parts to the composition that is set.
 */
public interface ContentListener {

    void notifyContentChanged(int changeFlags);

    void setComposition(Composition composition);

    DomDocument getDocument();

    FontRegistrar getFontRegistrar();
}
