// Stand-in for the media SDK's base page (ShareBaseActivity): an AppCompat page with a toolbar whose back arrow closes it.
package com.taobao.drabelor.business;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class ShareBaseActivity extends AppCompatActivity {

    /** Titles the toolbar with the given text and lets its navigation button go back. */
    public void initToolbar(int toolbarId, int titleId, String title) {
        View toolbar = findViewById(toolbarId);
        TextView titleView = findViewById(titleId);
        if (titleView != null) {
            titleView.setText(title);
        }
        if (toolbar instanceof Toolbar) {
            ((Toolbar) toolbar).setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }
}
