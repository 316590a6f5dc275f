/*
 * Copies the generated list footer, loading and tip view ids into a nested id class, so callers
 * read them as R2.id.name; each field holds the same value as its R.id counterpart.
 */
package resources;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class R2 {

    public static final class id {
        public static final int loaded_more_footer = R.id.loaded_more_footer;
        public static final int loading_container = R.id.loading_container;
        public static final int loading_more_footer = R.id.loading_more_footer;
        public static final int loading_more_tv = R.id.loading_more_tv;
        public static final int mgr_list_empty_tip = R.id.mgr_list_empty_tip;
        public static final int tipAction = R.id.tipAction;
        public static final int tipContent = R.id.tipContent;
        public static final int tipImage = R.id.tipImage;
        public static final int tipView = R.id.tipView;
    }
}
