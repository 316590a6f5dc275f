/*
 * Factory contract whose single method supplies a ViewHolder, typed by the holder class.
 */
package com.taobao.kepler2.ui.main.home.view.banner;

public interface HolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}
