/*
 * Builds share content for a menu entry. The constructor fixes the entry as menu id 4 with the
 * share icon and picks a title, text and link from the given app id. getBeforeKShareInfo then
 * packs these values and a thumbnail bitmap into a new KShareInfo, and getKShareInfo can replace
 * the link on such an object afterwards.
 */
package com.taobao.kepler2.common.talrenor.bean;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.taobao.kepler.KPApplication;
import com.taobao.kepler.R;
import com.taobao.kepler.share.KShareInfo;

public class ShareMenuItemBean extends MoreMenuItemBean {

    public String mTitle;
    public String mContent;
    public String mUrl;
    /**
     * Thumbnail resource id; getBeforeKShareInfo stores it and also decodes it into a bitmap.
     */
    public int mThumbResId = R.drawable.icon;
    //直通车
    private String SHARE_SUBWAY_URL = "https://m.duanqu.com?_talrenor_appid=3000000028115255";
    //超级推荐
    private String SHARE_FEED_FLOW_URL = "https://m.duanqu.com?_talrenor_appid=3000000036290971";
    //超级直播
    private String SHARE_FASTLIVE_URL = "https://m.duanqu.com?_talrenor_appid=3000000047575884";
    //极速创意
    private String SHARE_SPEED_CREATIVITY_URL = "https://m.duanqu.com?_talrenor_appid=3000000043131091";

    public ShareMenuItemBean(String appId) {
        // A null url map is passed up, so the inherited url field is null for share entries.
        super(4, "分享", R.drawable.garbero_menu_share, null);
        // Four known app ids select fixed text and link, and any other id falls to the default
        // branch; a null appId throws NullPointerException, as a switch on a String does.
        switch (appId) {
            case "3000000028115255":
                mTitle = "直通车";
                mContent = "淘宝天猫搜索流量获取工具，基于智能算法匹配，通过精准关键词和人群定向给您带来大量目标流量！";
                mUrl = SHARE_SUBWAY_URL;
                break;
            case "3000000036290971":
                mTitle = "超级推荐";
                mContent = "淘宝信息流营销工具，通过人群定向和算法匹配展现给消费者感兴趣的推广商品，实现消费者的精准获取！";
                mUrl = SHARE_FEED_FLOW_URL;
                break;
            case "3000000047575884":
                mTitle = "超级直播";
                mContent = "直播间推广工具，智能提升淘宝主播和商家的直播观看量、吸引关注互动量！";
                mUrl = SHARE_FASTLIVE_URL;
                break;
            case "3000000043131091":
                mTitle = "极速创意";
                mContent = "云帆极速创意工具，轻松开启产品推广创意制作之旅！";
                mUrl = SHARE_SPEED_CREATIVITY_URL;
                break;
            default:
                mTitle = "云帆";
                mContent = "云帆App带给你全新的体验！";
                mUrl = "https://app.example/page_20210713_143328_603";
                break;
        }
    }

    /**
     * Sets the link on the given object and returns that same instance, without making a copy.
     */
    public KShareInfo getKShareInfo(KShareInfo info, String url) {
        info.mUrl = url;
        return info;

    }

     /**
      * Only a BitmapDrawable is accepted; any other Drawable type fails the cast with
      * ClassCastException.
      */
     public Bitmap drawable2Bitmap(Drawable drawable) {
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        return bitmapDrawable.getBitmap();
    }

    public KShareInfo getBeforeKShareInfo() {
        KShareInfo info = new KShareInfo();
        info.mTitle = mTitle;
        info.mContent = mContent;
        info.mThumbResId = mThumbResId;

        // Loads the drawable for mThumbResId through the application's resources and takes its
        // bitmap, so that resource must yield a BitmapDrawable.
        info.mImageBitmap =drawable2Bitmap(KPApplication.getApplication().getResources().getDrawable(mThumbResId));

        info.mUrl=mUrl;
        return info;
    }
}
