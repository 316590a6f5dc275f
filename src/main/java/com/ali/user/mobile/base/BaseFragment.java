/*
 * Base fragment that routes alerts, toasts, progress dialogs and keyboard requests to its host. On
 * attach it keeps the activity, casts it to BaseFragmentActivity when it can, and builds its own
 * ActivityUIHelper. Each UI call prefers the host activity's method and falls back to the helper
 * otherwise. It also watches the content view's layout so that a visible soft keyboard dismisses
 * any open alert, and it removes that listener on detach. Subclasses supply initPageViews, which
 * afterViews runs.
 */
package com.ali.user.mobile.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.ali.user.mobile.base.helper.ActivityUIHelper;

public abstract class BaseFragment extends Fragment{
	protected Activity attachedAtcitity;
	public BaseFragmentActivity mAttachedActivity;
	public ActivityUIHelper mActivityHelper;
	/**
	 * Kept so that onDetach can remove the same listener instance from the view tree.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;
	
	  @Override
	    public void onAttach(Activity activity) {
	        super.onAttach(activity);
	        
	        this.attachedAtcitity = activity;
	        if(activity instanceof BaseFragmentActivity){
	        	mAttachedActivity = (BaseFragmentActivity)activity;
	        }
	        // The helper is created even when the host is a BaseFragmentActivity, so that
	        // onDestroy can always finish it.
	        mActivityHelper = new ActivityUIHelper(activity);
	    	// This must run after attachedAtcitity is assigned, because it reads that field to
	    	// reach the window.
	    	setListenerToRootView();
	        }
	 
    protected abstract void initPageViews();

	  protected void afterViews() {
	    	initPageViews();
	    }
	    
	   
	    public void alert(String title, String message, String positiveText, final DialogInterface.OnClickListener positiveListener,
	                final String negativeText, final DialogInterface.OnClickListener negativeListener){

	    	if(mAttachedActivity != null){
	    		mAttachedActivity.alert(title, message, positiveText, positiveListener, negativeText, negativeListener);
	    	}else{
	    		mActivityHelper.alert(title, message, positiveText, positiveListener, negativeText, negativeListener);
	    	}
	    }  
	    
	    protected void toast(String msg, int duration) {
	    	if(mAttachedActivity != null){
	    		mAttachedActivity.toast(msg, duration);
	    	}else{
	    		mActivityHelper.toast(msg, duration);
	    	}
	    }
	    
	    public void showProgress( String msg) {
	    	if(mAttachedActivity != null){
	    		mAttachedActivity.showProgress(msg);
	    	}else{
	    		mActivityHelper.showProgress(msg);
	    	}
	    }
	    
	    public void dismissProgress() {
	    	if(mAttachedActivity != null){
	    		mAttachedActivity.dismissProgressDialog();
	    	}else{
	    		mActivityHelper.dismissProgressDialog();
	    	}
	    }
	    
	    public void dismissAlertDialog() {
	    	if(mAttachedActivity != null){
	    		mAttachedActivity.dismissAlertDialog();
	    	}else{
	    		mActivityHelper.dismissAlertDialog();
	    	}
	    }
	    
	    /**
	     * Records whether the keyboard was judged visible on the last layout pass.
	     */
	    boolean isOpened = false;
	    public void setListenerToRootView(){
	    	final View activityRootView = attachedAtcitity.getWindow().getDecorView().findViewById(android.R.id.content);
	    	mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener (){
	    	    @Override
	    	    public void onGlobalLayout() {
	    	    	// A height gap over 100px between root and content view means the soft keyboard is shown
	    	    	int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
	    	    	// For example, a root height of 1920 and a content height of 1100 give 820,
	    	    	// which is over 100, so any open alert is dismissed. This happens on every
	    	    	// such layout pass, not only the first.
	    	    	if( heightDiff> 100){
	    	    		dismissAlertDialog();
						boolean wasOpened = isOpened;
	    	    		isOpened = true;
	    	    	}else if(isOpened){
	    	    		isOpened = false;
	    	    	}
	    	    }
	    	};
	    	activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
	    }
	   
	    public void showInputMethodPannel(final View view){
			if(mAttachedActivity != null){
				mAttachedActivity.showInputMethodPannel(view);
			}else{
				// Without a BaseFragmentActivity host there is no focus tracking, so the keyboard
				// request is delayed a fixed 600 ms instead of waiting for window focus.
				attachedAtcitity.getWindow().getDecorView().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						try {
							view.requestFocus();
							InputMethodManager inputManager = (InputMethodManager) attachedAtcitity.getSystemService(Context.INPUT_METHOD_SERVICE);
							inputManager.showSoftInput(view, 0);
							mActivityHelper.dismissAlertDialog();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, 600);
			}
		}
	    
	    public void closeInputMethod(View view){
			try {
				// Exceptions, such as a null view or a null activity before attach, are printed
				// rather than thrown.
				InputMethodManager imm = (InputMethodManager)attachedAtcitity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	    
	    @Override
    public void onDetach() {
        super.onDetach();
        try {
        	// Removes the listener added in onAttach. Failures are swallowed, for example when no
        	// activity was ever attached.
        	attachedAtcitity.getWindow().getDecorView().findViewById(android.R.id.content).getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
        	mOnGlobalLayoutListener = null;
		} catch (Exception ignoree) {
		}
    }
	    
	    @Override
	    public void onDestroy() {
	        // Relies on mActivityHelper having been set in onAttach.
	        mActivityHelper.finish();
	        super.onDestroy();
	    }

}
