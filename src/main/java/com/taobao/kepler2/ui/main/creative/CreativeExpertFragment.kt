/*
 * Hosts an embedded TMS web page inside the fragment and shows an animated GIF loading overlay
 * until the embed reports a render success, render failure or JS exception. Once the view is
 * ready, initViewFinish starts the embed with a URL queued by an earlier loadUrl call, or with a
 * default one. Later loadUrl calls either reload through the WebView held in
 * TMSManifestImpl.currentWebView or tear down and rebuild the embed. The fragment's lifecycle
 * callbacks are forwarded to the embed, and onDestroyView destroys it and clears the shared
 * WebView reference.
 */
package com.taobao.kepler2.ui.main.creative

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.taobao.kepler.R
import com.taobao.kepler.databinding.FragmentCreativeExpertBinding
import com.taobao.kepler2.common.base.BaseFragment
import com.taobao.kepler2.tms.TMSManifestImpl
import com.taobao.themis.external.embed.TMSEmbed
import com.taobao.themis.external.embed.WebStartParams
import com.uc.webview.export.WebView
import abilityhub.AbilityHubHolder

/**
 * 创意专家页面Fragment
 * 包含TMS嵌入式页面
 */
class CreativeExpertFragment : BaseFragment<FragmentCreativeExpertBinding>() {

    companion object

    private var embedInstance: TMSEmbed? = null
    private var embedContainer: FrameLayout? = null
    private var loadingContainer: FrameLayout? = null
    /**
     * Holds a URL requested by loadUrl while no embed exists; initViewFinish uses it once and then
     * clears it.
     */
    private var pendingUrl: String? = null
    
    override fun initViewFinish() {
        Log.d("CreativeExpertFragment", "initViewFinish, pendingUrl=$pendingUrl")
        
        // 获取容器引用
        embedContainer = mViewBinding?.embedContainer
        loadingContainer = mViewBinding?.loadingContainer
        
        // 加载GIF动画
        mViewBinding?.ivLoading?.let { ivLoading ->
            Glide.with(this)
                .asGif()
                .load(R.drawable.ic_wanxiang_load)
                .into(ivLoading)
        }
        
        // 如果有待加载的URL，立即加载；否则使用默认URL
        val urlToLoad = pendingUrl ?: "https://assistant.example/mobile/agent"
        // A queued URL takes precedence over the default. Clearing pendingUrl afterwards stops a
        // later view creation from loading it again.
        initEmbed(urlToLoad)
        pendingUrl = null
    }
    
    /**
     * 初始化嵌入式主体
     */
    fun initEmbed(url: String) {
        // If the fragment is not attached, activity is null and no embed is created. embedInstance
        // then stays null, so later loadUrl calls only queue their URL.
        activity?.let { activity ->
            try {
                AbilityHubHolder.getAbilityHub()
                embedInstance = TMSEmbed(activity)
                
                val startParams = WebStartParams().apply {
                    this.url = url
                }
                
                Log.d("CreativeExpertFragment", "initEmbedInstance with url: $url")

                // Render success, render failure and JS exceptions all hide the overlay, so the
                // GIF is dismissed whatever the outcome. The launch and render-start callbacks
                // only delegate to the base class.
                embedInstance?.apply {
                    // 注册渲染监听器
                    registerRenderListener(object : TMSEmbed.RenderListener() {
                        override fun onJSException(errorCode: String, errorMsg: String) {
                            super.onJSException(errorCode, errorMsg)
                            Log.e("CreativeExpertFragment", "onJSException: errorCode=$errorCode, errorMsg=$errorMsg")
                            hideLoading()
                        }

                        override fun onRenderFailed(errorCode: String, errorMsg: String) {
                            super.onRenderFailed(errorCode, errorMsg)
                            Log.e("CreativeExpertFragment", "onRenderFailed: errorCode=$errorCode, errorMsg=$errorMsg")
                            hideLoading()
                        }

                        override fun onRenderSuccess() {
                            super.onRenderSuccess()
                            hideLoading()
                        }

                        override fun onLaunchFinish() {
                            super.onLaunchFinish()
                        }

                        override fun onLaunchStart() {
                            super.onLaunchStart()
                        }

                        override fun onRenderStart() {
                            super.onRenderStart()
                        }
                    })
                    
                    // The listener is registered before init and render are called, so it is in
                    // place when rendering begins.
                    init(startParams)
                }
                
                // The root view fills the container. If rootView is null, nothing is attached, but
                // render is still called.
                embedInstance?.rootView?.let { rootView ->
                    embedContainer?.addView(rootView, FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, 
                            FrameLayout.LayoutParams.MATCH_PARENT))
                }
                
                // 开始渲染
                embedInstance?.render()
                
            } catch (e: Exception) {
                Log.e("CreativeExpertFragment", "Failed to initialize TMSEmbed", e)
            }
        }
    }
    
    /**
     * 隐藏加载动画
     */
    fun hideLoading() {
        try {
            // Going through runOnUiThread lets the render callbacks call this method from any
            // thread. If the fragment is detached, activity is null and the overlay is left as it
            // is.
            activity?.runOnUiThread {
                loadingContainer?.visibility = View.GONE
            }
        } catch (e: Exception) {
            Log.e("CreativeExpertFragment", "Failed to hide loading", e)
        }
    }
    
    /**
     * 加载指定URL
     */
    fun loadUrl(url: String) {
        try {
            // The WebView reused here is read from TMSManifestImpl, not from embedInstance.
            val currentWebView: WebView? = TMSManifestImpl.currentWebView
            Log.d("CreativeExpertFragment", "加载指定URL: $url, embedInstance=$embedInstance")
            
            // There are three cases. If both an embed and a WebView exist, the page reloads in
            // place. If only the embed exists, it is destroyed and rebuilt through initEmbed. If
            // there is no embed, for example when this is called before the view is created, the
            // URL is stored for initViewFinish.
            if (embedInstance != null) {
                if (currentWebView != null) {
                    // 复用现有WebView重新加载
                    loadingContainer?.visibility = View.VISIBLE
                    currentWebView.loadUrl(url)
                } else {
                    // 没有现有WebView，重新创建并加载
                    loadingContainer?.visibility = View.VISIBLE
                    // The old root view is removed first, so the rootView added by initEmbed
                    // becomes the container's only child.
                    embedContainer?.removeAllViews()
                    embedInstance?.destroy()
                    embedInstance = null
                    initEmbed(url)
                }
            } else {
                pendingUrl = url
            }
            
        } catch (e: Exception) {
            Log.e("CreativeExpertFragment", "Failed to load URL: $url", e)
            // On failure the overlay is hidden so that it is not left showing.
            hideLoading()
        }
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // 清理资源
        embedInstance?.destroy()
        embedInstance = null
        embedContainer = null
        loadingContainer = null
        // Clearing the shared reference stops a later loadUrl from reloading through a WebView
        // that belonged to the destroyed embed.
        TMSManifestImpl.currentWebView = null
    }
    
    override fun getLayoutId(): Int = R.layout.fragment_creative_expert

    /**
     * Activity状态流转
     */
    override fun onResume() {
        super.onResume()
        // Resume and appear are forwarded together; onPause mirrors this with pause and disappear.
        embedInstance?.onActivityResume()
        embedInstance?.onViewAppear()
    }
    
    override fun onPause() {
        super.onPause()
        embedInstance?.onActivityPause()
        embedInstance?.onViewDisappear()
    }
    
    override fun onStart() {
        super.onStart()
        embedInstance?.onActivityStart()
    }
    
    override fun onStop() {
        super.onStop()
        embedInstance?.onActivityStop()
    }
}
