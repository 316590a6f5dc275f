/*
 * Serves as the core factory handed to the SDK: it builds WebViewAdapter2 views and returns the
 * singleton adapters for cookies, geolocation, MIME types, service workers, storage and the web
 * view database. Loading the class logs and records the core version and revision and creates the
 * CoreVersionImpl singleton, so version info is registered before any factory call. The shared
 * instance comes from CoreFactoryHolder through instance(), the reflective entry point.
 */
package com.uc.sdk_glue.extension;

import android.content.Context;
import android.util.AttributeSet;

import com.uc.core.rename.com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.uc.sdk_glue.webkit.CookieManagerAdapter;
import com.uc.sdk_glue.webkit.GeolocationPermissionsImpl;
import com.uc.sdk_glue.webkit.MimeTypeMapImpl;
import com.uc.sdk_glue.webkit.ServiceWorkerControllerAdapter;
import com.uc.sdk_glue.webkit.WebStorageImpl;
import com.uc.sdk_glue.webkit.WebViewAdapter2;
import com.uc.sdk_glue.webkit.WebViewDatabaseImpl;
import com.uc.webview.base.Log;
import com.uc.webview.base.annotations.Reflection;
import com.uc.webview.internal.interfaces.ICookieManager;
import com.uc.webview.internal.interfaces.ICoreFactory;
import com.uc.webview.internal.interfaces.IGeolocationPermissions;
import com.uc.webview.internal.interfaces.IMimeTypeMap;
import com.uc.webview.internal.interfaces.ISdk2Core;
import com.uc.webview.internal.interfaces.IServiceWorkerController;
import com.uc.webview.internal.interfaces.IWebStorage;
import com.uc.webview.internal.interfaces.IWebView;
import com.uc.webview.internal.interfaces.IWebViewDatabase;

import java.util.Arrays;
import java.util.Map;

import org.chromium.base.KLogImpl;

public class CoreFactoryImpl implements ICoreFactory {
   /**
    * The int argument is ignored and the call goes straight to the private constructor.
    */
   public CoreFactoryImpl(int i) {
      this();
   }

   /**
    * Marks the current process as the browser process for KLogImpl each time a factory is built.
    */
   private CoreFactoryImpl() {
      KLogImpl.markBrowserProcess();
   }

   @Reflection
   public static CoreFactoryImpl instance() {
      return CoreFactoryHolder.INSTANCE;
   }

   @Override
   public final IWebView createWebView(Context context) {
      // Passes null for both attributes and map, the same as calling the three-argument overload
      // with both empty.
      return new WebViewAdapter2(context, null, null);
   }

   @Override
   public final IWebView createWebView(Context context, AttributeSet attrs, Map map) {
      return new WebViewAdapter2(context, attrs, map);
   }

   @Override
   public final ICookieManager getCookieManager() {
      return CookieManagerAdapter.getInstance();
   }

   @Override
   public final int getCoreType() {
      return 3;
   }

   @Override
   public final IGeolocationPermissions getGeolocationPermissions() {
      return GeolocationPermissionsImpl.getInstance();
   }

   @Override
   public final IMimeTypeMap getMimeTypeMap() {
      return MimeTypeMapImpl.getInstance();
   }

   @Override
   public final ISdk2Core getSdk2CoreHost() {
      // reading the field makes sure Sdk2CoreHostImpl is initialized first
      int initMarker = Sdk2CoreHostImpl.INIT_MARKER;
      return Sdk2CoreHostHolder.INSTANCE;
   }

   @Override
   public final IServiceWorkerController getServiceWorkerController() {
      return ServiceWorkerControllerAdapter.getInstance();
   }

   @Override
   public final IWebStorage getWebStorage() {
      return WebStorageImpl.getInstance();
   }

   @Override
   public final IWebViewDatabase getWebViewDatabase(Context context) {
      return WebViewDatabaseImpl.getInstance(context);
   }

   @Override
   public final Object invoke(int id, Object[] params) {
      // Every id is only logged and answered with null; no id is dispatched.
      Log.d("CoreFactoryImpl", "invoke.case.id: " + id + " params: " + Arrays.toString(params));
      return null;
   }

   static {
      // Builds the label as version, underscore, build stamp; the log line then appends another
      // underscore and the revision.
      String version = String.format("%s_%s", "5.12.9.0", "241129231456");
      Log.rInfo("CoreFactoryImpl", "ucCoreImplVersion: " + version + "_" + "aaf5400d93bb6fc6319dcaaa2b725527b5b09093");
      // Creating the CoreVersionImpl singleton runs its constructor, which publishes it through
      // ICoreVersion.Instance.set.
      CoreVersionImpl.instance();

      // Failures while recording the two values are caught and passed to ThrowableExtension.a, so
      // they never abort class initialization.
      try {
         org.chromium.base.e0_2.a("ucCoreImplVersion", version);
         org.chromium.base.e0_2.a("ucCoreImplRevision", "aaf5400d93bb6fc6319dcaaa2b725527b5b09093");
      } catch (Throwable e) {
         ThrowableExtension.a(e);
      }

   }
}
