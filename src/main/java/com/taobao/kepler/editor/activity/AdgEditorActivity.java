/*
 * Shows the ad group editor page, built on this activity, and gives callers launchActivity to open
 * it with the ad group and campaign ids stored as long extras.
 */
package com.taobao.kepler.editor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.taobao.kepler.editor.ui.AdgEditorPage;
import com.taobao.kepler.ui.activity.BaseActivity;

public class AdgEditorActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new AdgEditorPage(this));
    }

    public static void launchActivity(Context context,long adgId,long campId) {
        Intent intent = new Intent();
        intent.setClass(context, AdgEditorActivity.class);
        // Both ids are stored as long extras under these exact keys, so whatever reads them must
        // use the same keys and a long getter.
        intent.putExtra("adgroupId",adgId);
        intent.putExtra("campaignId",campId);
        context.startActivity(intent);
    }
}
