/*
 * Static entry points that assemble what a session needs: empty projects and documents, document
 * drawables, camera and composition clients, and the bootstrap that yields a MediaFactory. Camera
 * creation and bootstrap both build a session description map of device and session data, plus a
 * configuration factory over a chain of string sources. The camera path applies the configuration
 * at once to choose camera policies, while bootstrap hands both to a StageBootstrapFactory.
 * newParserConfig prepares the JSON parser so abstract document types and style values can be
 * deserialized.
 */
package app.export2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.parser.ParserConfig;
import com.ta.utdid2.device.UTUtdid;
import com.taobao.taopai.business.project.Project;
import com.taobao.drabelor.tracking.AbstractTracker;
import com.taobao.drabelor.tracking.TrackerRegistry;
import com.taobao.tixel.dom.impl.graphics.AbstractDrawing2D;
import com.taobao.tixel.dom.nle.impl.AbstractTrack;
import com.taobao.tixel.dom.nle.impl.DefaultTimeRangeTimeEdit;
import com.taobao.tixel.dom.nle.impl.DefaultTixelDocument;
import com.taobao.tixel.dom.text.TextTransform;
import com.taobao.tixel.dom.v1.TixelDocument;
import com.taobao.tixel.dom.v1.Track;
import com.taobao.tixel.nle.DefaultProject;
import com.taobao.tixel.nle.ConverterDeserializer;
import com.taobao.tixel.nle.TypeMapInterceptor;

import java.util.HashMap;
import java.util.Map;

import java.util.function.Consumer;
import java.util.function.Function;

import timing.TimingFunction;
import camera.AutoFocusController;
import app.camera.CameraClient;
import app.camera.CameraUtils;
import editor.composition.Composer;
import compositor.ContentListener;
import compress.CompressLoader;
import config.ConfigurationFactory;
import app.analytics.DeviceDescriptions;
import drawable.DocumentDrawable;
import font.FontRegistrar;
import graphics.Drawing2D;
import render.DefaultDocumentDrawable;
import app.devicereport.CameraReport;
import source.JointSource;
import app.strings2.StringProvider;
import dom.style.StyleValueParser;
import edit.TimeRangeEdit;
import typeface.DefaultTypefaceResolver;
import typeface.TypefaceResolver;
import variable.ColorVariable;
import variable.StringVariable;

public class SessionFactory
{
    static {
        // Runs on first use of the class, so CompressLoader is initialized before any factory
        // method runs.
        CompressLoader.initialize();
    }

    public static void initialize()
    {
        // A first call here triggers the static block too, so CompressLoader.initialize runs there
        // and then once more here.
        CompressLoader.initialize();
    }

    // nle

    @Deprecated
    public static TixelDocument newDocument()
    {
        return new DefaultTixelDocument(null);
    }

    public static Project newProject() { return new DefaultProject(null);}

    @Deprecated
    public static DocumentDrawable newDocumentDrawable()
    {
        return new DefaultDocumentDrawable();
    }

    public static DocumentDrawable newDocumentDrawable(final Context context)
    {
        return new DefaultDocumentDrawable();
    }

    public static DocumentDrawable newDocumentDrawable(final Context context, @Nullable final FontRegistrar typefaceResolver)
    {
        final DefaultDocumentDrawable document = new DefaultDocumentDrawable();
        // A non-null resolver must also implement TypefaceResolver or the cast throws
        // ClassCastException; null is passed on unchanged.
        document.setTypefaceResolver((TypefaceResolver) typefaceResolver);

        return document;
    }

    /**
     * The project must be a DefaultProject; any other implementation throws ClassCastException.
     */
    public static void fillSessionData(final Intent intent, final Project project)
    {
        ((DefaultProject) project).fillSessionData(intent);
    }

    public static AutoFocusController newCameraClient(final Context context, final AutoFocusController.CameraStateListener autoFocusCallback, final boolean multiCamera, final boolean beautyCameraPolicy)
    {
        // Passes flavor 1; every shorter overload reaches the full overload through this one.
        return newCameraClient(context, autoFocusCallback, multiCamera, beautyCameraPolicy, 1);
    }

    public static AutoFocusController newCameraClient(
            final Context context,
            final AutoFocusController.CameraStateListener autoFocusCallback,
            final boolean multiCamera,
            final boolean beautyCameraPolicy,
            int flavor)
    {
        // The handler is bound to the main looper whatever thread calls this.
        final Handler handler = new Handler(Looper.getMainLooper());
        final AbstractTracker tracker = TrackerRegistry.TRACKER;
        // Reports the active camera characteristics through the shared tracker for this context.
        final Consumer<AutoFocusController> cameraReporter = controller -> sendCameraReport(context, tracker, controller);

        // No Intent and no explicit provider are passed, so the description holds only device data
        // and the configuration comes from sConfiguration or the fallback resolver.
        final Map<String, Object> desc = createSessionDescription(context, null, tracker);
        final Function<Map<String, Object>, SessionConfig> config = createConfigurationFactory(context, null);

        // The configuration is applied once, here, to turn the flags into a policy set; the camera
        // client receives only the resulting int.
        int policies = CameraUtils.getCameraPolicySet(config.apply(desc), multiCamera, beautyCameraPolicy);
        final AutoFocusController cameraClient = new CameraClient(context, handler, policies, cameraReporter, flavor);
        cameraClient.setCallback(autoFocusCallback);

        return cameraClient;
    }

    public static AutoFocusController newCameraClient(final Context context, final AutoFocusController.CameraStateListener autoFocusCallback, final boolean multiCamera)
    {
        return newCameraClient(context, autoFocusCallback, multiCamera, false);
    }

    public static AutoFocusController newCameraClient(final Context context, final AutoFocusController.CameraStateListener autoFocusCallback)
    {
        return newCameraClient(context, autoFocusCallback, false);
    }

    public static AutoFocusController newCameraClient(final Context context, final boolean multiCamera)
    {
        return newCameraClient(context, null, multiCamera);
    }

    public static AutoFocusController newCameraClient(final Context context)
    {
        // Every shorter overload fills in null for the callback and false for multiCamera and
        // beautyCameraPolicy.
        return newCameraClient(context, null, false);
    }

    public static void sendCameraReport(final Context context, final AbstractTracker tracker, final AutoFocusController factory)
    {
        CameraReport.sendCameraReport(context, tracker, factory.getActiveCameraCharacteristicSet());
    }

    public static ContentListener newCompositionClient(final Context context)
    {
        final AbstractTracker tracker = TrackerRegistry.TRACKER;

        final DefaultTypefaceResolver typefaceResolver = new DefaultTypefaceResolver(context, tracker);
        // The Composer is returned through its ContentListener type, with a typeface resolver that
        // reports to the shared tracker.
        final Composer composer = new Composer(typefaceResolver);

        return composer;
    }

    public static MediaFactory bootstrap(final @NonNull Context context, final @NonNull Intent intent, final @Nullable Bundle savedInstanceState)
    {
        return bootstrap(context, intent, savedInstanceState, null);
    }

    public static MediaFactory bootstrap(final @NonNull Activity context, final @Nullable Bundle savedInstanceState)
    {
        // Uses the Activity's own launch Intent as the session description.
        return bootstrap(context, context.getIntent(), savedInstanceState);
    }

    public static MediaFactory bootstrap(final @NonNull Context context, final @NonNull Intent sessionDescription, final @Nullable Bundle savedInstanceState, final @Nullable StringProvider configurationProvider)
    {
        // Passes a null tracker, which the full overload replaces with TrackerRegistry.TRACKER.
        return bootstrap(context, sessionDescription, savedInstanceState, configurationProvider, null);
    }

    /**
     * Process-wide provider used whenever no provider is passed, including by every camera client;
     * it is read on each call, so setting it affects only factories created afterwards.
     */
    public static StringProvider sConfiguration;

    public static Function<Map<String, Object>, SessionConfig> createConfigurationFactory(
            final Context context,
            @Nullable final StringProvider configurationProvider) {
        // Precedence: an explicit provider, then sConfiguration, then OrangeConfigResolver;
        // EncoderConfigResolver is always the second source.
        final StringProvider configuration = configurationProvider != null ? configurationProvider : sConfiguration;
        final Function<String, String> provider = configuration != null ? (key) -> getConfigValue(configuration, key) : null;

        final Function<String, String>[] sources = new Function[]{
                provider != null ? provider : new OrangeConfigResolver(),
                new EncoderConfigResolver(),
        };

        // The sources go to JointSource in this order, and the ConfigurationFactory is returned as
        // the function from a session description map to a SessionConfig.
        final JointSource jointFactory = new JointSource(sources);
        return new ConfigurationFactory(jointFactory);
    }

    public static MediaFactory bootstrap(final @NonNull Context context, final @NonNull Intent sessionDescription, final @Nullable Bundle savedInstanceState, final @Nullable StringProvider configurationProvider, final @Nullable AbstractTracker tracker)
    {
        // A null tracker falls back to TrackerRegistry.TRACKER, which then also receives any
        // errors from building the description.
        final AbstractTracker resolvedTracker = null == tracker ? TrackerRegistry.TRACKER : tracker;

        final Function<Map<String, Object>, SessionConfig> factory = createConfigurationFactory(context, configurationProvider);

        final Map<String, Object> session = createSessionDescription(context, sessionDescription, resolvedTracker);

        // Nothing is started here; the stage factory only receives the context, Intent, saved
        // state, description map, configuration factory and tracker.
        final StageBootstrapFactory stageFactory = new StageBootstrapFactory(context, sessionDescription, savedInstanceState, session, factory, resolvedTracker);

        return stageFactory;
    }

    public static String getConfigValue(final StringProvider configurationProvider, final String key)
    {
        return configurationProvider.getString(key);
    }

    public static Map<String, Object> createSessionDescription(final Context context, @Nullable final Intent intent, final AbstractTracker tracker)
    {
        final Map<String, Object> session = new HashMap<>();

        // The two blocks fail independently: an error filling session or device data still lets
        // the device identity be added. Either error goes to the tracker instead of propagating,
        // so the map may be partial but is never null; the intent may be null, as on the camera
        // path.
        try {
            DeviceDescriptions.fillSessionDescription(session, intent);
            DeviceDescriptions.fillDeviceDescription(session);
        } catch (Throwable throwable) {
            tracker.sendError(throwable);
        }

        try {
            final String utdid = UTUtdid.instance(context).getValue();
            DeviceDescriptions.fillDeviceIdentity(session, utdid);
        } catch (Throwable throwable) {
            tracker.sendError(throwable);
        }

        return session;
    }

    @SuppressWarnings("unchecked")
    public static <T> T newInstance(final Class<T> type)
    {
        // Only TimeRangeEdit is supported; any other type yields null.
        if (TimeRangeEdit.class == type) {
            return (T) new DefaultTimeRangeTimeEdit();
        }
        return null;
    }

    public static ParserConfig newParserConfig()
    {
        // nle

        final Map<Class, Class> nleObjectMap = new HashMap<Class, Class>(3);
        // Maps abstract document types to implementations, so the parser can build a concrete
        // class for a Track or Drawing2D field.
        nleObjectMap.put(Track.class, AbstractTrack.class);
        nleObjectMap.put(Drawing2D.class, AbstractDrawing2D.class);
        final TypeMapInterceptor nleIntercepter = new TypeMapInterceptor(nleObjectMap);

        // dom

        final Map<Class, Function<String, ?>> converterMap = new HashMap<>(4);

        // Converters turn style strings into these value types during deserialization, e.g. a
        // ColorVariable field is read from its string form by parseColorValue.
        converterMap.put(TimingFunction.class, StyleValueParser::parseAnimationTimingFunction);
        converterMap.put(ColorVariable.class, StyleValueParser::parseColorValue);
        converterMap.put(StringVariable.class, StyleValueParser::parseStringValue);
        converterMap.put(TextTransform.class, StyleValueParser::parseTextTransform);

        final ConverterDeserializer converterIntercepter = new ConverterDeserializer(converterMap);

        final ParserConfig parserConfig = new ParserConfig();

        // Both interceptors register on the same fresh ParserConfig, so each call returns an
        // independent configuration.
        nleIntercepter.apply(parserConfig);
        converterIntercepter.apply(parserConfig);

        return parserConfig;
    }
}
