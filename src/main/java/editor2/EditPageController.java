/*
 * Sets up and drives the video edit page. The constructor stores the session, params and player
 * factory and builds a hub manager; create() then builds the preview surface, the player and its
 * callback hub, and wires an editor session factory with three plugins. updateLayout sizes the
 * preview from the project's aspect ratio, the screen size and the current orientation, and runs
 * again when the orientation or the video size changes. The page lifecycle calls pause, resume,
 * start and stop, which reach the player only once create has run, and destroy tears down the
 * player, editor, session and hub in that order.
 */
package editor2;

import control.PlayerTrackAdapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import app.common.ScreenUtils2;
import app.export2.MediaFactory;
import app.export2.SessionClient;
import app.media3.VideoPlayer;
import app.util.android.MathUtils2;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.DimenRes2;
import com.taobao.taopai.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.session.SubMission;
import com.taobao.taopai.container.edit.MediaEditorSessionFactory;
import com.taobao.taopai.container.edit.comprovider.ProviderDelegate;

import app.customizer3.CustomizerManager;

import editor.AspectRatioHelper;

import hub.HubManager;

import plugin.ActionPlugin;
import plugin.ContainerPlugin;
import plugin.HubPlugin;

import project.compat.ProjectCompat;

import render.surface.TextureViewSurfaceHolder;

public class EditPageController {

    public final SessionClient session;
    public final MediaFactory playerFactory;
    public final FragmentManager fragmentManager;
    public Activity activity;

    public final DrabelorParams params;

    public PlayerCallbackHub playerHub;
    public MediaEditorSessionFactory editManager;
    public EditActions actions;

    public AspectRatioHelper previewView;
    public SurfaceHolder surfaceHolder;
    public View containerView;
    public FrameLayout editContainer;
    public View overlayView;

    /**
     * Starts as portrait and is changed only by updateOrientation; updateLayout reads it to choose
     * the preview width.
     */
    public int orientation = Configuration.ORIENTATION_PORTRAIT;

    public final HubManager hubManager;

    /**
     * The params are pushed into the process-wide CustomizerManager singleton here and cleared
     * again in destroy, so that state lasts for this controller's lifetime.
     */
    public EditPageController(Activity activity, FragmentManager fragmentManager, SessionClient session, DrabelorParams params, MediaFactory playerFactory, EditActions listener) {
        this.actions = listener;
        this.session = session;
        this.params = params;
        this.playerFactory = playerFactory;
        this.fragmentManager = fragmentManager;
        this.activity = activity;

        CustomizerManager.getInstance().setDrabelorParameters(params);

        hubManager = new HubManager(fragmentManager, activity);
    }

    public interface EditActions {

        void gotoMergeActivity();

        void finish();

        void openSelectCover();
    }

    /**
     * Needs previewView from initPlayer, since it is dereferenced without a null check. The
     * surface buffer gets the project's pixel size, while the on-screen box gets the width,
     * margins and gravity worked out below.
     */
    public final void updateLayout() {
        final Project project = session.getProject();
        if (null != surfaceHolder) {
            surfaceHolder.setFixedSize(project.getWidth(), project.getHeight());
        }

        float aspectRatio = ProjectCompat.getAspectRatio(project);
        View previewParent = (View)this.previewView.getView();
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams)previewParent.getLayoutParams();
        int width = ScreenUtils2.getScreenWidth(activity);
        int height = ScreenUtils2.getScreenHeight(activity);
        // The integer screen size is cast first so the ratio keeps its fraction.
        float screenRatio = ((float)width) / height;

        // Exact float equality with this constant, together with a project taller than wide, picks
        // the same narrow box as landscape.
        boolean isEditPictureThinRatio = screenRatio == 0.88709676f && aspectRatio < 1.0f;

        // Worked example: landscape on a 1920x1080 screen gives a width of 1080*9/16 = 607
        // (integer division) and a left margin of (1920-607)/2 = 656, which centres a 9:16 box.
        // Any orientation other than these two leaves width and margin untouched.
        if (this.orientation == Configuration.ORIENTATION_LANDSCAPE || isEditPictureThinRatio) {
            int screenThinWidth =  height * 9 / 16;
            marginLayoutParams.width = screenThinWidth;
            marginLayoutParams.leftMargin = (width - screenThinWidth) / 2;
        } else if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
            marginLayoutParams.width = width;
            marginLayoutParams.leftMargin = 0;
        }

        //16:9
        if (aspectRatio > 1.0f) {
            marginLayoutParams.topMargin = activity.getResources().getDimensionPixelOffset(DimenRes2.drabelor_share_video_16_9_margin_top);
            previewView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }
        //1:1
        else if (aspectRatio == 1.0f) {
            marginLayoutParams.topMargin = activity.getResources().getDimensionPixelOffset(DimenRes2.drabelor_share_video_1_1_margin_top);
            previewView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        } else if (MathUtils2.isFloatEqual(aspectRatio, 0.75f) || MathUtils2.isFloatEqual(aspectRatio, 9f / 16f)) {
            previewView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        } else {
            marginLayoutParams.topMargin = 0;
            previewView.setGravity(Gravity.CENTER);
        }

        // Writes the edited params back to the parent view, then hands the ratio to the helper.
        previewParent.setLayoutParams(marginLayoutParams);
        previewView.setAspectRatio(aspectRatio);
    }

    /**
     * Marks the session as a video-edit sub-mission, binds the TextureView through a SurfaceHolder
     * adapter, and makes the player and its hub. It then lays out the preview before giving the
     * player the project.
     */
    public final void initPlayer() {
        session.setSubMission(SubMission.VIDEOEDIT);

        final Project project = session.getProject();
        // create the preview screen
        overlayView = activity.findViewById(IdRes2.ly_drabelor_preview_overlay_container);
        previewView = new AspectRatioHelper(overlayView);
        TextureView screen = (TextureView) activity.findViewById(IdRes2.drabelor_share_surface);
        TextureViewSurfaceHolder textureHolder = new TextureViewSurfaceHolder(screen);
        surfaceHolder = textureHolder;

        VideoPlayer player = playerFactory.createPlayer(session, textureHolder);
        playerHub = new PlayerCallbackHub(player);

        // Must come after previewView and surfaceHolder are assigned above, or it fails on
        // previewView.
        updateLayout();
        playerHub.getPlayer().setProject(project);
    }

    /**
     * initPlayer must run first, because the track adapter wraps playerHub.
     */
    public final void create() {
        // init player
        initPlayer();

        // plugin
        this.editContainer = activity.findViewById(IdRes2.edit_container);

        PlayerTrackAdapter adapter = new PlayerTrackAdapter(playerHub);

        ProviderDelegate providerDelegate = new ProviderDelegate();
        providerDelegate.setSupply(adapter);
        // Lets the editor trigger a relayout when the video size changes.
        providerDelegate.setVideoSizeChangedCallback(() -> updateLayout());

        this.editManager = new MediaEditorSessionFactory(session, session.getProject(), providerDelegate);

        // The hub manager gets the editor factory before initHub, and before the HubPlugin that
        // wraps it is registered.
        hubManager.setMediaEditManager(editManager,params);
        hubManager.initHub();

        // Plugins register in this order: container, then hub, then action.
        ContainerPlugin containerPlugin = new ContainerPlugin(editContainer);
        editManager.registerPlugin(containerPlugin);

        HubPlugin hubPlugin = new HubPlugin(hubManager);
        editManager.registerPlugin((hubPlugin));

        ActionPlugin actionPlugin = new ActionPlugin(actions);
        editManager.registerPlugin(actionPlugin);
    }

    /**
     * Each resource is null-checked so destroy works even if create never ran. hubManager is built
     * in the constructor and is destroyed unconditionally. actions is dropped so the controller no
     * longer holds the listener.
     */
    public final void destroy() {
        if (null != playerHub) {
            playerHub.getPlayer().close();
        }
        if (null != editManager) {
            editManager.destroy();
        }
        if (null != session) {
            session.close();
        }

        actions = null;
        hubManager.destroy();
        CustomizerManager.getInstance().destroyCustomizer();
    }

    /**
     * Inflates the container layout with no parent on the first call, then returns that same view
     * afterwards.
     */
    public final View getContainView() {
        if (null == containerView) {
            containerView = LayoutInflater.from(activity).inflate(LayoutRes2.ly_edit_container, null);
        }
        return containerView;
    }

    /**
     * These lifecycle forwards do nothing until initPlayer has created playerHub.
     */
    public final void pause() {
        if (null != playerHub) {
            playerHub.getPlayer().onPagePause();
        }
    }

    public final void resume() {
        if (null != playerHub) {
            playerHub.getPlayer().onPageResume();
        }
    }

    public final void start() {
        if (null != playerHub) {
            playerHub.getPlayer().onPageStart();
        }
    }

    public final void stop() {
        if (null != playerHub) {
            playerHub.getPlayer().onPageStop();
        }
    }

    /**
     * Stores the new Configuration orientation and relays out immediately.
     */
    public void updateOrientation(int orientation){
        this.orientation = orientation;
        updateLayout();
    }

    /**
     * Returns false before create has built editManager.
     */
    public boolean isVideoCut() {
        return editManager != null && editManager.isVideoCut();
    }
}
