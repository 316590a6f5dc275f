/*
 * Implements SessionClient around a mission, a context, a typeface resolver and a MediaFactory.
 * The project is built from an intent document, installed by setProject or created empty on the
 * first getProject, and each getProject call points it at cacheDir/drabelor. Closeable helpers
 * registered with addSharedInstance are closed together by close. A StageRenderer, wrapped by a
 * CompositorCollector, exists only when the object is built on the main thread with render cost
 * optimization off, and the pause, resume and video size calls reach it only then.
 */
package app.export2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.session.SubMission;
import com.taobao.taopai.tracking.MissionInfo;
import com.taobao.drabelor.tracking.TrackerRegistry;
import com.taobao.tixel.api.session.SessionUsage;
import com.taobao.tixel.dom.nle.impl.DefaultTixelDocument;
import com.taobao.tixel.dom.v1.TixelDocument;
import com.taobao.tixel.nle.DefaultProject;

import app.common.StageRenderer;
import app.config3.DrabelorConfig;
import font.FontRegistrar;
import app.log.Logger;
import ui.UiThreadPoster;
import typeface.TypefaceResolver;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class SessionClientImpl implements SessionClient {
    public final TypefaceResolver typefaceResolver;
    public StageRenderer renderer = null;
    public final ArrayList<Closeable> sharedInstances = new ArrayList<Closeable>();
    public DefaultProject project;
    public Map<String,String> bizInfo;

    /**
     * Otherwise renderer and compositorCollector stay null, the methods that use the renderer do
     * nothing, and getCompositorCollector returns null.
     */
    public SessionClientImpl(Context context,
                             MissionInfo mission,
                             TypefaceResolver fontRegistrar,
                             MediaFactory bootstrap) {
        this.mission = mission;
        this.context = context;
        this.bootstrap = bootstrap;
        typefaceResolver = fontRegistrar;
        if (!DrabelorConfig.isOpenRenderCostOptimize() && UiThreadPoster.isMainThread()){
            renderer = new StageRenderer(mission.id);
            compositorCollector = new CompositorCollector(renderer);
        }
    }

    public static File getCacheRoot(final Context context) {
        return context.getCacheDir();
    }

    /**
     * Sessions and projects share one directory, cacheDir/drabelor. Nothing here creates it.
     */
    public static File getSessionDir(final Context context) {
        final File base = getCacheRoot(context);
        return new File(base, "drabelor");
    }

    public static File getProjectDir(final Context context) {
        return getSessionDir(context);
    }

    @Override
    public void close() {
        // A failing close is logged and reported with error code 0, and the loop moves on so the
        // remaining instances still get closed; clearing afterwards makes a second close do
        // nothing.
        for (final Closeable shared : sharedInstances) {
            try {
                shared.close();
            } catch (final Exception e) {
                Logger.e("SessionClient", "", e);
                TrackerRegistry.sendError(0, e);
            }
        }
        sharedInstances.clear();
    }

    @SuppressWarnings("unchecked")
    public <T extends Closeable> T getSharedInstance(final Class<T> sharedClass) {
        for (final Closeable shared : sharedInstances) {
            if (sharedClass.isInstance(shared)) {
                return sharedClass.cast(shared);
            }
        }
        return null;
    }


    @Override
    public void fillSessionData(Intent result) {
        getProject().fillSessionData(result);
        result.putExtra("drabelor-mission-id", mission.id);
        result.putExtra("drabelor-mission-seq", mission.getSequence());
    }

    @Override
    public void initialize(Intent intent) {
        // A missing extra yields a null document, which gives the same empty project as
        // initialize(); an extra of another type fails the cast with ClassCastException.
        final DefaultTixelDocument document = (DefaultTixelDocument) intent.getSerializableExtra("drabelor_document");
        this.project = new DefaultProject(document);
    }

    @Override
    public void onPause() {
        if (null != renderer) {
            renderer.stop();
        }
    }

    @Override
    public void onResume() {
        if (null != renderer) {
            renderer.start();
        }
    }

    @Override
    public void setSubMission(SubMission mission) {
        // The hint is set only while it is still UNSPECIFIED, so the first sub-mission wins:
        // VIDEOEDIT followed by RECORE leaves VIDEO_EDIT, while subMission becomes RECORE. Values
        // not listed leave the hint as it is.
        if (null != mission && SessionUsage.UNSPECIFIED == usageHint) {
            switch (mission) {
                case IMAGEEDIT:
                case IMAGEMERGE:
                    setUsageHint(SessionUsage.IMAGE_EDIT);
                    break;
                case VIDEOEDIT:
                case PUBLISH:
                case VIDEOMERGE:
                    setUsageHint(SessionUsage.VIDEO_EDIT);
                    break;
                case RECORE:
                    setUsageHint(SessionUsage.VIDEO_CAPTURE);
                    break;

                case CLIPLOCAL:
                    setUsageHint(SessionUsage.VIDEO_IMPORT);
                    break;

                case IMPORT:
                    setUsageHint(SessionUsage.VIDEO_IMPORT);
                    break;
            }
        }

        this.subMission = mission;
    }

    @Override
    public void setVideoInfo(int width, int height, int rotation) {
        if (null != renderer) {
            renderer.setVideoSize(width, height, rotation);
        }
    }

    @Override
    public DefaultProject createProject(TixelDocument document) {
        // The document must be a DefaultTixelDocument or null; the new project is returned without
        // replacing the session's own.
        return new DefaultProject((DefaultTixelDocument) document);
    }

    @Override
    public DefaultProject getProject() {
        // Lazily creates an empty project, and on every call resets its directory, overriding any
        // directory set on a project passed to setProject.
        if (null == this.project) {
            initialize();
        }

        final File projectDirectory = getProjectDir(context);
        this.project.setProjectDir(projectDirectory);
        return project;
    }

    @Override
    public void initialize() {
        // Replaces any current project.
        this.project = new DefaultProject(null);
    }

    public Context context;

    public SubMission subMission;

    public @NonNull SessionUsage getUsageHint() {
        return this.usageHint;
    }

    public SessionUsage usageHint = SessionUsage.UNSPECIFIED;

    @Override
    public void fillSessionData(final Bundle result) {
        getProject().fillSessionData(result);
        result.putString("drabelor-mission-id", mission.id);
        result.putInt("drabelor-mission-seq", mission.getSequence());
    }

    /**
     * Duplicates are kept, so an instance added twice is closed twice; remove drops only the first
     * matching entry.
     */
    public void addSharedInstance(final Closeable shared) {
        sharedInstances.add(shared);
    }

    public void removeSharedInstance(final Closeable shared) {
        sharedInstances.remove(shared);
    }

    public CompositorCollector getCompositorCollector() {
        return compositorCollector;
    }

    public Context getContext() {
        return context;
    }

    public MissionInfo getMission() {
        return this.mission;
    }

    public TypefaceResolver getTypefaceResolver() {
        return this.typefaceResolver;
    }

    public Map<String, String> getBizInfo() { return bizInfo; }

    @Override
    public FontRegistrar getFontRegistrar() {
        // The same resolver serves both getters, since TypefaceResolver is a FontRegistrar.
        return this.typefaceResolver;
    }

    @Override
    public MediaFactory getBootstrap() {
        return this.bootstrap;
    }

    @Override
    public String getId() {
        return getMission().id;
    }

    @Override
    public boolean isBroken() {
        return false;
    }

    @Override
    public void notifyTimelineChanged() {
    }

    @Override
    public void onStart() {
        this.mission.increase();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void setUsageHint(SessionUsage sessionUsage) {
        // A null hint is stored as UNSPECIFIED, which lets a later setSubMission set it again.
        this.usageHint = (null == sessionUsage
            ? SessionUsage.UNSPECIFIED
            : sessionUsage);
    }

    @Override
    public void setBizInfo(Map<String, String> bizInfo) {
        this.bizInfo = bizInfo;
    }

    @Override
    public void setProject(final Project project) {
        // The project must be a DefaultProject or null, or the cast throws.
        this.project = (DefaultProject) project;
    }

    public SubMission getSubMission() { return subMission; }

    public final MediaFactory bootstrap;

    public CompositorCollector compositorCollector;

    public final MissionInfo mission;
}
