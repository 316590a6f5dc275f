/*
 * Opens the detail screen that matches a model object's runtime type. A caller wraps a Context
 * with build, then calls navTo with a model and a TimeRangeParams. navTo resolves the base
 * activity from the stored context and passes it the target activity class, the model and the time
 * range through launchDTO. A model of an unlisted type, or null, fails every instanceof test and
 * opens nothing.
 */
package com.taobao.kepler.zuanzhan.e;

import android.content.Context;

import com.taobao.kepler.widget.base.ActivityUtils2;
import com.taobao.kepler.zuanzhan.activity.ZzAdgroupActivity;
import com.taobao.kepler.zuanzhan.activity.ZzAdzoneHmDetailActivity;
import com.taobao.kepler.zuanzhan.activity.ZzCampaignActivity;
import com.taobao.kepler.zuanzhan.activity.ZzCreativeDetailActivity;
import com.taobao.kepler.zuanzhan.activity.ZzCrowdHmDetailActivity;
import com.taobao.kepler.zuanzhan.activity.ZzCrowdXAdzoneEffectActivity;
import com.taobao.kepler.zuanzhan.network.model.AdgroupDTO;
import com.taobao.kepler.zuanzhan.network.model.AdzoneCrowdHmDTO;
import com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO;
import com.taobao.kepler.zuanzhan.network.model.CampaignDTO;
import com.taobao.kepler.zuanzhan.network.model.CreativeDTO;
import com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO;
import com.taobao.kepler.zuanzhan.network.model.CrowdXAdzoneEffectDTO;
import com.taobao.kepler.zuanzhan.ui.common.TimeRangeParams;

public class ZzNavigator {

    /**
     * Kept for the navigator's lifetime and turned into a base activity again on every navTo call.
     */
    private Context context;

    private ZzNavigator(Context context) {
        this.context=context;
    }

    /**
     * This is the only way to get an instance because the constructor is private, and each call
     * returns a new navigator.
     */
    public static ZzNavigator build(Context context){
        return new ZzNavigator(context);
    }

    /**
     * Every branch passes the model and the time range unchanged; only the target activity
     * differs. None of the shown model types extends another, so the order of the branches does
     * not change which screen opens.
     */
    public void navTo(Object dtoModel,TimeRangeParams timeRangeParams){
        if (dtoModel instanceof CampaignDTO) {
            ActivityUtils2.getBaseActivity(context).launchDTO(ZzCampaignActivity.class,dtoModel,timeRangeParams);
        }else if (dtoModel instanceof AdgroupDTO){
            ActivityUtils2.getBaseActivity(context).launchDTO(ZzAdgroupActivity.class,dtoModel,timeRangeParams);
        }else if (dtoModel instanceof CrowdHmDTO){
            ActivityUtils2.getBaseActivity(context).launchDTO(ZzCrowdHmDetailActivity.class,dtoModel,timeRangeParams);
        }else if (dtoModel instanceof AdzoneHmDTO){
            ActivityUtils2.getBaseActivity(context).launchDTO(ZzAdzoneHmDetailActivity.class,dtoModel,timeRangeParams);
        }else if(dtoModel instanceof CreativeDTO){
            ActivityUtils2.getBaseActivity(context).launchDTO(ZzCreativeDetailActivity.class,dtoModel,timeRangeParams);
        }else if (dtoModel instanceof CrowdXAdzoneEffectDTO){
            ActivityUtils2.getBaseActivity(context).launchDTO(ZzCrowdXAdzoneEffectActivity.class,dtoModel,timeRangeParams);
        }else if (dtoModel instanceof AdzoneCrowdHmDTO){
            ActivityUtils2.getBaseActivity(context).launchDTO(ZzCrowdXAdzoneEffectActivity.class,dtoModel,timeRangeParams);
        }
    }
}
