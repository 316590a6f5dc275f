/*
 * Serves as a pass-through entry screen that never stays open. On creation it starts MainActivity
 * if none is alive. If an account is active, it hands the intent's data uri to UriProcessor, and
 * otherwise it falls back to MainActivity. It finishes in every case. MainActivity reports itself
 * through the static register and unregister methods, which keeps sMainInstance current.
 */
package com.taobao.kepler.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.kepler.account.AccountManager;
import com.taobao.kepler.router.UriProcessor;

public class NavActivity extends BaseActivity {

    /**
     * Null or finishing means no usable MainActivity exists, so onCreate must launch one.
     */
    private static MainActivity sMainInstance;
    private TextView mInfo;
    private LinearLayout mContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracks whether MainActivity was already launched, so later fallback branches do not
        // start it a second time.
        boolean mainStarted = false;
        if(sMainInstance == null || sMainInstance.isFinishing()) {
            startActivity(new Intent(this, MainActivity.class));
            mainStarted = true;
        }

        // Without any account or an active one, no uri is dispatched at all.
        if(AccountManager.getInstance().getAccountCount() == 0 || AccountManager.getInstance().getActiveAccount() == null) {
            if(!mainStarted) {
                startActivity(new Intent(this, MainActivity.class));
            }
        } else {
            try {
                Uri uri = getIntent().getData();
                if(uri != null) {
                    String uriString = "invoke url : " + uri.toString();
                    Uri handledUri = uri;
                    boolean handled = false;
                    // An "alimama" uri the processor cannot handle is retried as plain http
                    if(TextUtils.equals("alimama", uri.getScheme())) {
                        handled = UriProcessor.getProcessor().invokeUri(this, uri);
                        if(!handled) {
                            handledUri = uri.buildUpon().scheme("http").build();
                        }
                    }
                    // Runs for every non-null uri, except an "alimama" uri that invokeUri
                    // already accepted.
                    if(!handled) {
                        UriProcessor.getProcessor().invokeUriWithDefaultHandler(this, handledUri);
                    }
                } else if(!mainStarted) {
                    startActivity(new Intent(this, MainActivity.class));
                }
            } catch (Exception e) {
                if(!mainStarted) {
                    startActivity(new Intent(this, MainActivity.class));
                }
            }
        }
        // Reached on every path, including after a caught exception, so this activity closes right
        // after routing.
        finish();
    }

    public static void registMainInstance(MainActivity instance) {
        sMainInstance = instance;
    }

    public static void unregistMainInstance(MainActivity instance) {
        // Clears the reference only when it is the instance passed.
        if(sMainInstance == instance) {
            sMainInstance = null;
        }
    }

    /**
     * The button's label is "key - sub" and its tag holds sub alone, which the click listener
     * later parses as the uri.
     */
    private Button createInvokeBtn(String key, String sub) {
        Button btn = new Button(this);
        btn.setText(key + " - " + sub);
        btn.setTag(sub);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 30;
        params.rightMargin = 30;
        btn.setLayoutParams(params);
        btn.setOnClickListener(new UriClickListener());
        return btn;
    }

    private class UriClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Expects the tag to be a String uri, as createInvokeBtn sets it; any other tag type
            // throws ClassCastException.
            UriProcessor.getProcessor().invokeUri(NavActivity.this, Uri.parse((String) v.getTag()));
        }
    }
}
