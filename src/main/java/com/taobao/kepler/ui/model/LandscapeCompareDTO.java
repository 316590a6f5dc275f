/*
 * Serializable view model for ad group comparison rows, built either as a bare placeholder of a
 * given type or from title, plan, price and id strings; from turns a list of AdgDTO into these
 * rows.
 */
package com.taobao.kepler.ui.model;

import com.taobao.kepler.network.model.AdgDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LandscapeCompareDTO implements Serializable {

    public String title;

    public String plan;

    public String defaultPrice;

    public String adgroupId;

    public String campaignId;

    public String imgUrl;

    public int id;
    /**
     * Every constructor that takes ad group data sets type to 0; only the single-argument
     * constructor can give another value.
     */
    public int type = 0;

    public LandscapeCompareDTO(int type) {
        this.type = type;
    }

    /**
     * imgUrl stays null in this form, and id stays 0 in every constructor.
     */
    public LandscapeCompareDTO(String title, String plan, String defaultPrice, String adgroupId, String campaignId) {
        this.title = title;
        this.plan = plan;
        this.defaultPrice = defaultPrice;
        this.type = 0;
        this.adgroupId = adgroupId;
        this.campaignId = campaignId;
    }

    public LandscapeCompareDTO(String title, String plan, String defaultPrice, String adgroupId, String campaignId, String imgUrl) {
        this.title = title;
        this.plan = plan;
        this.defaultPrice = defaultPrice;
        this.type = 0;
        this.adgroupId = adgroupId;
        this.campaignId = campaignId;
        this.imgUrl = imgUrl;
    }


    /**
     * Returns null for null input; otherwise one row per AdgDTO, in the same order, and an empty
     * list for empty input.
     */
    public static List<LandscapeCompareDTO> from(List<AdgDTO> adgroups) {
        if(adgroups == null) {
            return null;
        }

        // Sized to the input so adding each row needs no regrowth.
        List<LandscapeCompareDTO> viewModels = new ArrayList<>(adgroups.size());

        for(int i=0; i<adgroups.size(); i++) {
            AdgDTO adgDto = adgroups.get(i);
            // adgroupName becomes title and campaignName becomes plan; String.valueOf renders each
            // id as text, so a numeric id 123 becomes "123".
            LandscapeCompareDTO vm = new LandscapeCompareDTO(adgDto.adgroupName, adgDto.campaignName, adgDto.defaultPrice,
                                                             String.valueOf(adgDto.adgroupId), String.valueOf(adgDto.campaignId), adgDto.imgUrl);
            viewModels.add(vm);
        }
        return viewModels;
    }
}
