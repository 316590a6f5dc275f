/*
 * Callback for a like click on a list item, given its position and MusicInfo.
 */
package app.music;

import com.taobao.taopai.business.music2.request.list.MusicInfo;

public interface LikeClickListener {
    public void onLikeClick(int position, MusicInfo info);
}
