/*
 * Callback contract for the picker: item taps, picks and unpicks each receive the current bucket
 * list, plus a signal when loading finishes.
 */
package drabelor.picker;

import com.taobao.taopai2.album.bean.MediaBean;

import java.util.List;

public interface MediaSelectListener {
    /*
     * 用户点击图片
     * */
    void onItemClick(List<MediaBean> bucketList, int position);

    /*
     * 选中一张
     */
    void onItemPicked(List<MediaBean> bucketList, MediaBean bean);

    /*
     * 取消选中
     */
    void onItemUnPick(List<MediaBean> bucketList, MediaBean bean);


    // 数据加载完毕通知
    void onDataLoadFinish();

}
