/*
 * Callbacks for a music list item, one for a click and one for a selection, each given the
 * position and the MusicInfo.
 */
package app.music;

import com.taobao.taopai.business.music2.request.list.MusicInfo;

public interface MusicItemListener {

    void itemClicked(int position, MusicInfo info);

    void musicSelected(int position, MusicInfo info);
}
