/*
 * Copies music data field by field between MusicItemBean and MusicInfo, in both directions, with
 * no shared state.
 */
package app.musicrequest;

import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai2.material.business.musicdetail.MusicItemBean;

import java.util.ArrayList;
import java.util.List;

public class MusicInfoConverter {

    /**
     * Builds one MusicInfo per bean in the same order, so an empty list yields an empty list; a
     * null list throws NullPointerException in the loop.
     */
    public static List<MusicInfo> covert(List<MusicItemBean> list) {
        List<MusicInfo> infos = new ArrayList<>();
        for (MusicItemBean e : list) {
            MusicInfo m = new MusicInfo();
            m.audioId = e.audioId;// 音乐文件ID
            m.author = e.artists;// 作者：如刘德华
            m.name = e.name;// 歌曲名：如冰雨
            m.hasLike = e.liked;// 是否添加到收藏
            m.logo = e.logoUrl;// 音乐Logo
            m.musicId = e.id;// 音乐文件编号
            m.vendorType = e.vendorType;// 音乐文件来源
            m.duration = e.duration;
            m.iconList = e.iconUrls;// 图标列表
            m.dataFrom = e.dataFrom;// app接口返回标识
            m.refrainStartTime = e.refrainStartTime;
            m.refrainEndTime = e.refrainEndTime;
            m.directUseRefrain = e.directUseRefrain;
            m.refrainSource = e.refrainSource;
            // The bean's downloadUrl becomes url; listenUrl and filePath are not carried over to
            // MusicInfo.
            m.url = e.downloadUrl;
            infos.add(m);
        }
        return infos;
    }

    public static MusicItemBean covert(MusicInfo m) {
        MusicItemBean e = new MusicItemBean();
        e.audioId = m.audioId;// 音乐文件ID
        e.artists = m.author;// 作者：如刘德华
        e.name = m.name;// 歌曲名：如冰雨
        String dataFrom = m.dataFrom;// app接口返回标识
        e.liked = m.hasLike;// 是否添加到收藏
        e.logoUrl = m.logo;// 音乐Logo
        e.id = m.musicId;// 音乐文件编号
        e.vendorType = m.vendorType;// 音乐文件来源
        e.duration = m.duration;
        e.iconUrls = m.iconList;// 图标列表
        e.dataFrom = dataFrom;
        e.refrainStartTime = m.refrainStartTime;
        e.refrainEndTime = m.refrainEndTime;
        e.directUseRefrain = m.directUseRefrain;
        e.refrainSource = m.refrainSource;
        // url fills both downloadUrl and listenUrl, so after a round trip listenUrl equals the
        // original downloadUrl.
        e.downloadUrl = e.listenUrl = m.url;
        // filePath is copied only in this direction.
        e.filePath = m.filePath;
        return e;
    }
}
