/*
 * Shows the campaign editor page, built on this activity, and gives callers launchActivity to open
 * it with the campaign id stored as a long extra.
 */
package com.taobao.kepler.editor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.taobao.kepler.editor.ui.CampEditorPage;
import com.taobao.kepler.ui.activity.BaseActivity;

public class CampEditorActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(new CampEditorPage(this));
        init();
    }

    private void init() {

    }

    public static void launchActivity(Context context,long campId) {
        Intent intent = new Intent();
        intent.setClass(context, CampEditorActivity.class);
        // The id goes in as a long under this key, so a reader must use the same key and a long
        // getter.
        intent.putExtra("campaignId",campId);
        context.startActivity(intent);
    }
}
