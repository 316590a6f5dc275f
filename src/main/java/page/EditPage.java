package page;

import filter.FilterView;

/**
 * The video edit page as its feature tabs see it.
 */
public final class EditPage {

    private EditPage() {
    }

    /**
     * Told of the page's changes: a filter picked on the filter tab, and change flags.
     */
    public interface PageCallback extends FilterView.FilterListener {
        void changed(int flags);
    }
}
