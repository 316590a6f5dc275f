/*
 * Displays rich-text HTML in a WebView and opens a tapped image full screen. loadHtmlBody wraps
 * the body in a page whose style fits images to the width. When a page finishes loading, the
 * client injects a script that sends each img click to the imageListener bridge. The bridge posts
 * to the UI thread and shows a popup, where Glide loads the image and PhotoViewAttacher makes it
 * zoomable. Link taps are offered to UrlNavigator first, and mPopupWindow holds the popup
 * currently open.
 */
package com.taobao.kepler.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.taobao.kepler.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import navigation.UrlNavigator;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * webView的rich text内容显示
 */
public class LearningRichTextView extends WebView {

    /**
     * Replaced on every image open and set to null when a tap closes the popup; the static getter
     * and setter expose it to other code.
     */
    private PopupWindow mPopupWindow;

    public LearningRichTextView(Context context) {
        super(context);
        init();
    }

    public LearningRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LearningRichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("JavascriptInterface")
    public void init() {
        setScrollContainer(false);

        setScrollbarFadingEnabled(false);
        WebSettings webSettings = this.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        // 设置是否支持java script
        webSettings.setJavaScriptEnabled(true);
        // The name must match the window.imageListener object that the injected script calls.
        addJavascriptInterface(new ImageJsBridge(), "imageListener");

        setWebViewClient(new ImageLoadingWebClient());

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
    }

    public void loadHtml(String html) {
        // The content is passed as UTF-8 HTML text with an empty base URL and history URL.
        loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }

    /**
     * 通过url加载图片内容
     *
     * @throws java.io.IOException
     */
    public Bitmap loadImageFromUrl(String str) throws IOException {
        URL url = new URL(str);
        InputStream stream = (InputStream) url.getContent();
        try {
            Drawable d = Drawable.createFromStream(stream, "src");
            return ((BitmapDrawable) d).getBitmap();
        } finally {
            stream.close();
        }
    }

    /**
     * Detaches the view from its parent before destroying it, so the view must have a parent when
     * this is called.
     */
    public void onDestroy(){
        ((ViewGroup)this.getParent()).removeView(this);
        this.destroy();
    }

    /**
     * 点击之后的弹出图片额处理
     */
    private void PopupWindowMethod(String url) {
        // A fresh popup and image view are built on every tap; the popup is shown before Glide
        // delivers the bitmap, so it starts out empty.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_webview_image_layout, null);
        final ImageView mImageView = (ImageView) view.findViewById(R.id.photo);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        final PhotoViewAttacher attacher = new PhotoViewAttacher(mImageView);
        attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

            @Override
            public void onViewTap(View view, float x, float y) {
                 // Tapping the image closes the popup and clears the field.
                 if(mPopupWindow!=null&&mPopupWindow.isShowing()){
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
            }
        });

        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable is set alongside outside touch so that taps outside the popup can
        // dismiss it.
        Drawable transparent = ContextCompat.getDrawable(getContext(), android.R.color.transparent);
        mPopupWindow.setBackgroundDrawable(transparent);
        mPopupWindow.setAnimationStyle(R.style.imageFullScreenPopupStyle);

        mPopupWindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);

        GlideLoad(url, attacher, mImageView);
    }

    /**
     * 使用Glide加载图片
     */
    private void GlideLoad(String url, final PhotoViewAttacher attacher, final ImageView imageView) {
        Glide.with(getContext())
                .asBitmap()
                .load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(bitmap);
                // The attacher is refreshed after the bitmap is set, so zooming matches the new
                // image.
                attacher.update();
            }
        });
    }

    public void loadHtmlBody(String html){
        loadHtml(wrapHtmlData(html));
    }
    /**
     * 包装详情的String内容，让其中的图片自适应宽度
     */
    private String wrapHtmlData(String htmlBody) {
        // The viewport blocks user scaling, and the max-width rule keeps images within the screen
        // width.
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head>");
        sb.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">");
        sb.append(" <style>");
        sb.append("img{max-width: 100%; width:auto; height:auto;} span,body,div,p{text-align:justify; line-height:1.5em; color:#666666;}");
        sb.append("</style>");
        sb.append("</head><body>");

        sb.append(htmlBody);
        sb.append("</body></html>");
        return sb.toString();
    }

    /**
     * Called by the web client after each page load.
     */
    public static void bindImageClickListeners(LearningRichTextView webview) {
        webview.addEachImagesClickListener();
    }

    /***
     * 对webView内容添加每个图片的点击处理
     */
    private void addEachImagesClickListener() {
       // The script sets onclick on every img that exists when it runs, so it must run again after
       // each page load; images added later get no handler.
       loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imageListener.openImagePop(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    /**
     * Java 给 Javascript 暴露一个接口列表, 提供回调的事件
     */
    public class ImageJsBridge {
        @JavascriptInterface
        public void openImagePop(final String url) {
            // Bridge calls arrive off the UI thread, so the popup is built through post.
            post(new Runnable() {
                @Override
                public void run() {
                   openPopupImage(LearningRichTextView.this, url);
                }
            });
        }
    }

    public class ImageLoadingWebClient extends WebViewClient{
        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is enabled again both when a page starts and when it finishes.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // Binding here, after the page has finished, means all of its img elements already
            // exist.
            bindImageClickListeners(LearningRichTextView.this);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // If UrlNavigator handles the URL, true stops the WebView from loading it; otherwise
            // the default handling applies.
            if (UrlNavigator.UnifiedNavigation(getContext(), url, null, () -> {
            })) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public static void openPopupImage(LearningRichTextView webView, String url) {
        webView.PopupWindowMethod(url);
    }

    public static PopupWindow getPopupWindow(LearningRichTextView webView) {
        return webView.mPopupWindow;
    }

    public static void setPopupWindow(LearningRichTextView webView, PopupWindow popupWindow) {
        webView.mPopupWindow = popupWindow;
    }
}
