/*
 * Base activity that owns an ActivityUIHelper for alerts, toasts and progress dialogs, and shows
 * the soft keyboard only once its window has focus. showInputMethodPannel either shows the
 * keyboard at once or records the view until onWindowFocusChanged reports focus. When
 * isLoginObserver is true as onCreate runs, the activity also finishes itself on a local
 * login-success broadcast and unregisters that receiver in onDestroy. A touch-down that reaches
 * the activity hides the keyboard.
 */
package com.ali.user.mobile.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ali.user.mobile.base.helper.ActivityUIHelper;

public  class BaseFragmentActivity extends FragmentActivity{
	private ActivityUIHelper mActivityHelper;
	/**
	 * Read only in onCreate, so a subclass must set it before super.onCreate runs, for example in
	 * a field initializer.
	 */
	public boolean isLoginObserver;
	private BroadcastReceiver mLoginReceiver;


	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        mActivityHelper = new ActivityUIHelper(this);

	        if (isLoginObserver){
				mLoginReceiver = new BroadcastReceiver() {
					@Override
					public void onReceive(Context context, Intent intent) {
						if ("com.ali.user.sdk.login.SUCCESS".equals(intent.getAction())){
							BaseFragmentActivity.this.finish();
						}
					}
				};
				// Registered with the local broadcast manager, so only broadcasts sent inside this
				// process reach it.
				LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mLoginReceiver, new IntentFilter("com.ali.user.sdk.login.SUCCESS"));
			}
	    }
	 
		 	
	    @Override
	    public void onWindowFocusChanged(boolean hasFocus) {
	    	super.onWindowFocusChanged(hasFocus);
	        this.hasFocus = hasFocus;
	        // Delivers a keyboard request that arrived before focus. waitForFocus is cleared only
	        // when the posted runnable runs.
	        if (hasFocus && waitForFocus) {
	            invokeInputMethod(waitForFocusView);
	        }
	    }
	    
	    private boolean waitForFocus;
	    private boolean hasFocus;
	    private View waitForFocusView;
	    protected void showInputMethodPannel(View view) {
	        if (hasFocus) {
	            invokeInputMethod(view);
	        } else {
	            // Only the latest view is kept, so an earlier pending request is replaced.
	            this.waitForFocus = true;
	            this.waitForFocusView = view;
	        }
	    }
	    
	    private void invokeInputMethod(final View view){
	    	// Posted to the decor view, so focus and showSoftInput run on the UI thread after work
	    	// already queued there.
	    	getWindow().getDecorView().post(new Runnable() {
				
				@Override
				public void run() {
					try {
						view.requestFocus();
						InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.showSoftInput(view, 0);
						waitForFocus = false;
						// Any open alert is closed as the keyboard appears, matching what
						// BaseFragment's layout listener does.
						dismissAlertDialog();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
	    }
	    
	    public void alert(String title, String message, String positiveText, final DialogInterface.OnClickListener positiveListener,
	                final String negativeText, final DialogInterface.OnClickListener negativeListener){
	    	mActivityHelper.alert(title, message, positiveText, positiveListener, negativeText, negativeListener);
	    }  
	    
	    public void toast(String msg, int duration) {
	    	mActivityHelper.toast(msg, duration);
	    }
	    
	    public void showProgress( String msg) {
	    	mActivityHelper.showProgress( msg);
	    }
	    
	    public void dismissProgressDialog() {
	        mActivityHelper.dismissProgressDialog();
	    }
	    
	    public void dismissAlertDialog() {
	        mActivityHelper.dismissAlertDialog();
	    }
	    
	    @Override
	    public void onDestroy() {
	        // mActivityHelper is null if onCreate never reached the point where it is created.
	        if(mActivityHelper != null){
	        	 mActivityHelper.finish();
	        }
	        if(waitForFocusView != null){
	        	waitForFocusView = null;
	        }
	        super.onDestroy();
			// mLoginReceiver is non-null only if isLoginObserver was true in onCreate. It is
			// unregistered after super.onDestroy.
			if(mLoginReceiver != null){
				LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mLoginReceiver);
			}
	    }
	    
	    @Override
		public boolean onTouchEvent(MotionEvent event) {
			// onTouchEvent only sees touches that no child view consumed. On each such touch-down,
			// the keyboard attached to the focused view's window is hidden.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (getCurrentFocus() != null
						&& getCurrentFocus().getWindowToken() != null) {
					InputMethodManager manager = ((InputMethodManager) this
							.getSystemService(Context.INPUT_METHOD_SERVICE));
					if(manager != null){
						manager.hideSoftInputFromWindow(getCurrentFocus()
								.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
			}
			return super.onTouchEvent(event);
		}

}
