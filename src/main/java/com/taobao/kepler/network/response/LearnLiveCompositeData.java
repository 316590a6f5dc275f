/*
 * Both lists hold the same MLiveDTO type, so only the list an entry sits in tells its state.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MLiveDTO;

import java.util.List;

/**
 * 直通车课程直播数据
 * 包括预发直播数据与正在进行的直播
 */
public class LearnLiveCompositeData {
    public List<MLiveDTO> preLiveDTOList;
    public List<MLiveDTO> onLiveDTOList;
}
