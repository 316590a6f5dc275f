/*
 * Runs a debug tool for hot replacement: onCreate accepts only a "type" extra equal to
 * "hotChange", creates a HotChangeDebugHandler as its DebugController and attaches it together
 * with a DebugHandler bound to this activity. The controller builds progress Messages with
 * createMessage for that handler, whose handleMessage hides the loading view, shows a toast and,
 * unless told otherwise, finishes the activity.
 */
package com.alibaba.triver.tools.debug;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.triver.TriverIds;

import debug.hotchange.HotChangeDebugHandler;

import app.utils.StyleHelper;
import app.utils.WidgetToastHelper;

public class GarberoDebugActivity extends AppCompatActivity {

    private DebugController mDebugControllor;

    private View mLoadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StyleHelper.changeStyle(this, true);
        // Created on the main thread here, so the Handler is tied to that thread's Looper and its
        // handleMessage may touch views.
        DebugHandler debugHandler = new DebugHandler(this);

        String type = getIntent().getStringExtra("type");
        // Any other type, including a missing extra, shows a toast and closes without creating a
        // controller.
        if(!"hotChange".equals(type)) {
            WidgetToastHelper.showToast(this, "当前debug工具只支持热替换，其他类型暂不支持");
            finish();
            return;
        } else {
            mDebugControllor = new HotChangeDebugHandler();
        }
        mDebugControllor.attach(this, debugHandler);
        // Looked up only after attach; until then mLoadingView is null and showLoading does
        // nothing.
        mLoadingView = findViewById(TriverIds.loading);
    }


    // 显示loading界面
    public void showLoading(boolean show) {
        if(mLoadingView == null)  return;
        if(show) {
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * TODO: 如果想要接入其他类型的热更新，则需要实现此类
     */
    public static abstract class DebugController {

        public Handler handler;

        public GarberoDebugActivity activity;

        /**
         * Fields are set before setUp so a subclass can already call createMessage or getHandler
         * from inside setUp.
         */
        public void attach(GarberoDebugActivity activity, Handler handler) {
            this.activity = activity;
            this.handler = handler;
            this.setUp(activity, handler);
        }

        public abstract void setUp(GarberoDebugActivity activity, Handler handler);

        /**
         * Needs attach to have run, since handler is read here. what is 1 for success and 0 for
         * failure; extraBundle keys are copied last, so an extra named "message" or "autoClose"
         * overrides the two set here.
         */
        public Message createMessage(boolean success, boolean autoClose, String message, Bundle extraBundle) {
            Message msg = handler.obtainMessage();
            if(success) {
                msg.what = 1;
            } else {
                msg.what = 0;
            }
            Bundle bundle = new Bundle();
            bundle.putString("message", message);
            bundle.putBoolean("autoClose", autoClose);
            if(extraBundle != null) bundle.putAll(extraBundle);
            msg.setData(bundle);
            return msg;
        }

        public GarberoDebugActivity getActivity() {
            return this.activity;
        }

        public Handler getHandler() {
            return this.handler;
        }

    }

    /**
     * 重要：如果有热更进展更新，可以调用此handler刷新进度
     */
    public static class DebugHandler extends Handler {

        public GarberoDebugActivity activity;

        public DebugHandler(GarberoDebugActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            if(data == null) {
                data = new Bundle();
            }
            // autoClose defaults to true, so a message without data closes the activity. Example:
            // createMessage(true, false, "done", null) hides loading, shows a long toast and
            // leaves the activity open.
            boolean autoClose = data.getBoolean("autoClose", true);
            String message = data.getString("message");
            // 更新UI界面
            switch (msg.what) {
                case 0:
                    activity.showLoading(false);
                    WidgetToastHelper.showToast(activity, message);
                    break;
                case 1:
                    activity.showLoading(false);
                    WidgetToastHelper.showLongToast(activity, message);
                    break;
            }

            if(autoClose) {
                activity.finish();
            }
        }
    }
}
