// Stand-in for the media SDK's base page (ShareBaseActivity): an AppCompat page with a toolbar whose back arrow closes it.
package com.taobao.drabelor.business;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Map;

public class ShareBaseActivity extends AppCompatActivity {

    /** What a web page in the flow tells its host page. */
    public interface JsCallback {
        void jsBack();

        void jsFinished(Map<String, String> data);
    }

    /** Whether this device can run the page; subclasses decide. */
    public boolean supported;

    public JsCallback jsCallback;

    private ProgressDialog progress;

    /** Locks the page's orientation (portrait, or free on a fold/tablet when allowed); set on create. */
    public void setOrientation() {
        media.cover.OrientationHelper.setOrientation(this);
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOrientation();
    }

    /** A modal spinner over the page until dismissProgress. */
    public void showProgress() {
        if (progress == null) {
            progress = new ProgressDialog(this);
            progress.setCancelable(false);
        }
        if (!isFinishing()) {
            progress.show();
        }
    }

    public void dismissProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    /** Lets the toolbar's navigation button go back, keeping the title the layout gives. */
    public void initToolbar(int toolbarId, int titleId) {
        initToolbar(toolbarId, titleId, null);
    }

    /** Titles the toolbar with the given text (none keeps the layout's) and lets its navigation button go back. */
    public void initToolbar(int toolbarId, int titleId, String title) {
        View toolbar = findViewById(toolbarId);
        TextView titleView = findViewById(titleId);
        if (titleView != null && title != null) {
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
