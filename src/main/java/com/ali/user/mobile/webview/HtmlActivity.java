/*
 * Shows a web page in a full-screen WebView under a title bar, taking the address and an optional
 * title from the launching Intent's extras keyed by URL and TITLE. onCreate builds the views, then
 * initWebView adds the WebView to the layout, sets it up and installs a navigation client and a
 * chrome client that drives the progress bar. Each link the WebView is asked to follow passes
 * through processCustomLogic, which hands non-web schemes to another app. The back button walks
 * the page history before finishing, and onDestroy tears down the WebView and clears the field.
 */
package com.ali.user.mobile.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUTitleBar;

public class HtmlActivity extends Activity{
	
	/**url*/
	public static String URL = "url";
	/**
	 * Intent extra key for the title; a missing or empty value leaves the title bar text as it is.
	 */
	public static String TITLE = "title";
	
	/**
	 * Created in code in onCreate rather than inflated, and set to null in onDestroy, so later
	 * callbacks must check it for null.
	 */
	protected WebView webView;
	
	protected RelativeLayout mAPRelativeLayout; 
	
	protected AUTitleBar mTitleBar;
	
	protected ProgressBar mProgressBar;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);

        setContentView(R.layout.htmlwapactivity);
        
        mAPRelativeLayout = (RelativeLayout) this.findViewById(R.id.relativeLayout_webview);
        
        mTitleBar = (AUTitleBar) this.findViewById(R.id.title_bar);
        
        Intent intent = getIntent();
        if(intent != null){
        	String title = intent.getStringExtra(TITLE);
        	// Only a non-empty title replaces the title bar text.
        	if(!TextUtils.isEmpty(title)){
        		mTitleBar.setTitleText(title);
        	}
        }
        mTitleBar.setVisibility(View.VISIBLE);
        // The right button always closes the page, whatever the history, unlike the back button.
        mTitleBar.setRightButtonListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				HtmlActivity.this.finish();
			}});
        
        mProgressBar = (ProgressBar) this.findViewById(R.id.progress_bar);
        
        //webview处理触摸事件
        webView = new WebView(this){
			@Override
			public boolean onTouchEvent(MotionEvent event) {
			      // On each touch-down, reports a zero-distance scroll at the current offsets
			      // before normal touch handling.
			      if(event.getAction() == MotionEvent.ACTION_DOWN){   
			            int initX = HtmlActivity.this.webView.getScrollX();
			            int initY = HtmlActivity.this.webView.getScrollY();   
			            onScrollChanged(initX, initY, initX, initY);   
			        }   
					return super.onTouchEvent(event);
			}
			
        };
        
        /**fill the parent layout
         * 
         */
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT in both directions makes the WebView fill the layout it is added to.
        webView.setLayoutParams(params);
        
        // Must run before loadUrl so the settings and clients apply to the first load.
        initWebView();
        
        webView.loadUrl(getIntent().getStringExtra(URL));
        
        mTitleBar.setBackButtonListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The null check covers a tap arriving after onDestroy has cleared the field.
				if (webView != null && webView.canGoBack()) {
					webView.goBack();
				}else{
					HtmlActivity.this.finish();
				}
			}
			
		});
    }
    
    /**
     * set chrome client that shows the loading progress
     */
    protected void setWebChromeClient(){
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Only defers to the base class, so page titles never change the title bar.
                super.onReceivedTitle(view, title);
            }
            
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            	// Progress 0 to 99 shows the bar at that value; 100, or any value out of range,
            	// hides it. For example, 45 shows the bar at 45, and 100 hides it.
            	if(0 <= newProgress && newProgress < 100){
            		mProgressBar.setVisibility(View.VISIBLE);
            		mProgressBar.setProgress(newProgress);
            	}else{
            		mProgressBar.setVisibility(View.GONE);
            	}
            }
        });
    }
    
    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	protected void initWebView() {

        mAPRelativeLayout.addView(webView);
        
        webView.setVerticalScrollBarEnabled(false);
        
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(false); //不支持缩放
        webSettings.setSavePassword(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        registerShouldOverrideUrlLoading();
        setWebChromeClient();

        // Failures here are printed and ignored, so setup still completes.
        try {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
    /**
     * redirect url handlerUrl procedure
     * 重定向url处理程序
     */
	protected void registerShouldOverrideUrlLoading() {
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// True means the WebView does not load the url itself; false leaves loading to the
				// default handling.
				boolean handlerUrl = processCustomLogic(view, url);
				if (!handlerUrl) {
					return super.shouldOverrideUrlLoading(view, url);
				} else {
					return handlerUrl;
				}
			}
		});
	}

	/**
     * open urls whose scheme is not http, https or file with an external app
     * 
     * @return true for such a url; the page closes only when an app takes it
     */
    protected boolean processCustomLogic(final WebView view, final String url) {
        Uri requestUri = Uri.parse(url);
        if(null != requestUri){
        	
            if(null != requestUri && !requestUri.getScheme().equals("http") 
            		&& !requestUri.getScheme().equals("https") 
            		&& !requestUri.getScheme().equals("file")) {
            	try{
            		Intent intent = new Intent(android.content.Intent.ACTION_VIEW, requestUri);
                    startActivity(intent);
                    // Reached only when startActivity did not throw, so the page closes only if an
                    // app took the url.
                    closeWebView();
            		return true;
            	} catch (Exception e) {
            		e.printStackTrace();
            		// Still returns true, so the WebView skips the url but the page stays open.
            		return true;
    			}
            }
        }
        
        return false;
    }
    
    /**
     * if string arg is Empty return true
     */
    protected boolean isEmpty(String str){
        // True for null and for "", but not for whitespace-only strings.
        return null == str || "".equals(str);
    }
    
    /**
     * set title
     */
    protected void setTitles(String titleName){
    	mTitleBar.setTitleText(titleName);
    }
    
    protected String getParam(final Uri uri, final String storeName, final String defaultValue) {
        String param = uri.getQueryParameter(storeName);
        // A missing or empty parameter gives the default; for example, "?a=" asked for "a" returns
        // defaultValue.
        if (param == null || param.length() == 0) {
            param = defaultValue;
        }
        return param;
    }
    
    @Override
    protected void onDestroy() {
        try {
            // The inner catch keeps a teardown failure from skipping super.onDestroy, which the
            // finally block always runs.
            try {
                if (webView != null) {
                    // Removes child views and hides the view before destroy, then nulls the field
                    // so later callbacks see null.
                    webView.removeAllViews();
                    webView.setVisibility(View.GONE);
                    webView.destroy();
                    webView = null;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } finally {
            super.onDestroy();
        }
    }
    
    /**
     * finish the page on the ui thread
     */
    protected void closeWebView() {
        // Finishing is posted to the UI thread because this can be called from the WebView's url
        // callback.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
            	finish();
            }
        });
    }
}
