/*
 * Screen whose whole content is a CarApplyPage. Other code starts it through launchActivity, which
 * passes a campaign id as the long extra "campaignId". onCreate reports that id as a page property
 * before building the page.
 */
package com.taobao.kepler.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.taobao.kepler.ui.car.CarApplyPage;

import pnf.this_.object.does.not.Exist;

public class CarApplyActivity extends BaseActivity {

    private CarApplyPage carApplyPage;
    long id;

    public static void launchActivity(Activity activity,long campaignId){
        Intent intent = new Intent();
        intent.setClass(activity,CarApplyActivity.class);
        intent.putExtra("campaignId", campaignId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {Exist.b(Exist.a()?1:0);
        super.onCreate(savedInstanceState);
        if (getIntent()!=null){
            // A missing extra falls back to -1, so the property is then the string "-1".
            pageProperties("cheyouhuiId",""+getIntent().getLongExtra("campaignId",-1L));
        }
        carApplyPage = new CarApplyPage(this);
        setContentView(carApplyPage);
    }


}
