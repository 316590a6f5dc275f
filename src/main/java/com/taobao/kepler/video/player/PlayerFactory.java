/*
 * Lazily created singleton that maps an AbsVPlayer.VType to a concrete backend implementation.
 */
package com.taobao.kepler.video.player;

import android.content.Context;

import com.taobao.kepler.video.player.apollo.ApolloVideoPlayer;
import com.taobao.kepler.video.player.systemview.SystemVideoPlayer;

/**
 * 按播放器类型创建播放器实现
 */
public class PlayerFactory {

	private static PlayerFactory instance;

    public static PlayerFactory getInstance(){
        if(instance == null){
            instance = new PlayerFactory();
        }
        return instance;
    }

    /**
     * 按类型创建播放器
     * @param context 上下文
     * @param type 播放器类型
     * @return 播放器实现，不支持的类型返回null
     */
    public PlayerBackend create(Context context, AbsVPlayer.VType type){
        // Only VP_SYS and VP_UC are mapped. VP_DW and VP_GENSEE_VOD fall through and yield null,
        // and the caller receives that null as its backend.
        PlayerBackend player = null;
        if(type == AbsVPlayer.VType.VP_SYS){
            player = new SystemVideoPlayer(context);
        }else if(type == AbsVPlayer.VType.VP_UC){
            player = new ApolloVideoPlayer(context);
        }

        return player;
    }

}
