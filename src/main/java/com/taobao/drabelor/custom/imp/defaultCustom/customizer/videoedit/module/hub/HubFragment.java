/*
 * Drives the video edit hub screen. It reads a JSON group config, buckets the groups by category
 * and fills a bottom toolset with one button per group; the new UI instead gets a single fixed cut
 * button. Tapping a module button reports the tab, asks the editor session to show that module,
 * swaps the preview top bar for the edit top bar and, for "PopupSqueeze" groups, shrinks and lifts
 * the preview. Cancel, apply and the back key all go through exitModule, which sends rollback or
 * commit and then a close command, reverses the animation and restores the preview bar after a
 * delay. currentModuleName is the shared state saying which module is open; null means none.
 */
package com.taobao.drabelor.custom.imp.defaultCustom.customizer.videoedit.module.hub;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Size;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import android.taobao.windvane.util.DPUtil;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.drabelor.business.ColorRes;
import com.taobao.drabelor.business.DrawableRes;
import com.taobao.drabelor.business.IdRes2;
import com.taobao.drabelor.business.StringIds;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.taopai.business.record.widget.LcIconView;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.drabelor.container.edit.control.PlayerController;
import com.taobao.taopai.container.edit.mediaeditor.VideoEditor;
import com.taobao.taopai.container.module.fragment.CustomFragment;

import config.module.ShowConfig;

import uiconfig.RecordUiConfig;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import navigation.ModuleNavigator;

import app.common.ScreenUtils2;
import common.CutoutUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.customizer.hub.CustomizerHubModule;

import editor2.EditorStateListener;

import editorconfig.VideoEditorConfig;

import app.report.video.MediaInfoReporter;

public class HubFragment extends CustomFragment<CustomizerHubModule> {

    /**
     * 如果未设置图标，默认图标名称
     */
    public static final String DEFAULT_ICON_NAME = "icon_default";
    /**
     * Carries the 300 ms delays that show the playback button and restore the preview top bar; it
     * binds to the looper of the thread that constructs the fragment.
     */
    public final Handler handler = new Handler();
    /**
     * Kept apart from handler so onPause can drop pending focus requests without cancelling the UI
     * delays.
     */
    private final Handler focusHandler = new Handler();
    /**
     * Group name (also the button tag) to config, filled only for buttons wired to
     * toolClickListener; exitModule looks up currentModuleName here, so a group missing from it
     * can never be exited.
     */
    public HashMap<String, ShowConfig> groupsByName;
    /**
     * Non-null only while a module is open; the back key listener and exitModule both depend on
     * it.
     */
    public String currentModuleName;
    public DrabelorParams drabelorParams;
    public FrameLayout topBarLayout;
    public LinearLayout toolSetLayout;
    public View previewTopBar;
    public View editTopBar;
    public View previewDoneButton;
    public TextView moduleNameView;

    public View playbackButton;
    public View previewOverlayView;
    public MediaEditorSession editorSession;

    /**
     * 底部工具栏的分组配置
     */
    public List<ShowConfig> bottomToolSetGroups;

    /**
     * 编辑页中的模块按类别分类，类别作为key
     */
    public HashMap<String, List<ShowConfig>> groupsByCategory;

    public HashMap<String, Integer> resIdMap;

    public View rootView;
    public PlayerController playController;
    public VideoEditor videoEditor;
    /**
     * Expects the clicked view's tag to be a group name already put in groupsByName by
     * addToolButton or initViews.
     */
    public final View.OnClickListener toolClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            ShowConfig config = groupsByName.get(view.getTag());
            applyGroupTab(config);

            //展示编辑模块
            new ModuleNavigator(editorSession).showVideoModule((String) view.getTag());

            previewTopBar.setVisibility(View.GONE);
            editTopBar.setVisibility(View.VISIBLE);
            moduleNameView.setText(getGroupTitle(config));
            toolSetLayout.setVisibility(View.GONE);

            currentModuleName = (String) view.getTag();

            // A group with no showType counts as "Popup"; only "PopupSqueeze" shrinks the preview,
            // and exitModule checks the same property to undo it.
            if ("PopupSqueeze".equals(config.getProperty("showType", "Popup"))) {
                animatePreviewInDuration(300);
            }

            // 300 ms matches the squeeze animation length, so the playback button appears once the
            // preview has settled.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playbackButton.setVisibility(View.VISIBLE);
                }
            }, 300);

            if (RecordUiConfig.isEnableRecordNewUi(drabelorParams)) {
                previewDoneButton.setVisibility(View.GONE);
            }

        }
    };

    /**
     * Used by tool buttons whose showType is neither Popup nor PopupSqueeze; the tag holds
     * openPageName, and only "SelectCover" launches anything, so other tags make the click do
     * nothing.
     */
    public final View.OnClickListener selectCoverClickListener = (v)->{
        String openPageName = (String)v.getTag();
        if("SelectCover".equals(openPageName)) {
            Map params = new ArrayMap();
            params.put("class", "activity_selectcover");
            editorSession.runCommand("plugin_video_callactivity", params);
        }
    };
    /**
     * Registered in onViewCreated and removed in onDestroyView; it mirrors player state onto the
     * playback button, where activated means playing.
     */
    public EditorStateListener playStateListener = new EditorStateListener() {
        @Override
        public void onEditorDataChanged(String data) {

        }

        @Override
        public void onPlayStateChanged(String state, Object o) {
            switch (state) {
                case "state_player_play":
                    playbackButton.setActivated(true);
                    break;
                case "state_player_pause":
                    playbackButton.setActivated(false);
                    break;
                default:
            }
        }

        @Override
        public void onCommandResponse(String command, Object o) {

        }
    };

    public enum ContentType {
        RESOURCE,
        URL,
        UNKNOWN;
    }

    public static ContentType getContentType(String content) {
        if (TextUtils.isEmpty(content)) {
            return ContentType.UNKNOWN;
        }

        if (content.startsWith("@resid")) {
            return ContentType.RESOURCE;
        } else if (content.startsWith("@url")) {
            return ContentType.URL;
        } else {
            return ContentType.URL;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The listener writes to playbackButton, which belongs to this view, so it is detached
        // when the view goes away.
        if (editorSession != null) {
            editorSession.removeObserver(playStateListener);
        }
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read here because onCreateView runs before onViewCreated, and the layout choice,
        // initData and initViews all depend on these params.
        drabelorParams = getModule().getDrabelorParams();
        if (RecordUiConfig.isEnableRecordNewUi(drabelorParams)) {
            return inflater.inflate(LayoutRes2.lay_message_video_editor_hub, container, false);
        } else {
            return inflater.inflate(LayoutRes2.lay_default_video_editor_hub, container, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the delayed focus request from onResume so a paused fragment does not grab
        // focus.
        focusHandler.removeCallbacksAndMessages(null);
        if (rootView != null) {
            rootView.setFocusableInTouchMode(false);
            rootView.clearFocus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rootView != null) {
            // The root view needs focus for the OnKeyListener set by setBackKeyListener to receive
            // the back key; focus is taken 200 ms after resume.
            focusHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rootView.setFocusableInTouchMode(true);
                    rootView.requestFocus();
                }
            }, 200);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        editorSession = getModule().getEditorSession();
        playController = getModule().getEditorSession().getPlayController();
        videoEditor = getModule().getEditorSession().getVideoEditor();
        // Added before initViews, so play-state callbacks can reach playbackButton before it is
        // looked up; the listener would then dereference a null field.
        editorSession.addObserver(playStateListener);
        // initData must come first: initViews reads bottomToolSetGroups and writes into
        // groupsByName, both created here.
        initData();
        initViews(view);
        setBackKeyListener(view);

    }

    public final void initIconResources() {
        resIdMap.put("@resid:icon_edittool_cover", StringIds.uik_icon_tb_UndeliveredOutlined);
        resIdMap.put("@resid:icon_edittool_effect", StringIds.uik_icon_tb_Beautify);
        resIdMap.put("@resid:icon_edittool_filter", StringIds.uik_icon_tb_Filter);
        resIdMap.put("@resid:icon_edittool_music", StringIds.uik_icon_tb_MusicOutlined);
        resIdMap.put("@resid:icon_edittool_cut", StringIds.uik_icon_tb_Cut);
        resIdMap.put("@resid:icon_edittool_font", StringIds.uik_icon_tb_Text);
    }

    /**
     * 根据配置内容，转换资源Id
     */
    public final int getResId(String content) {
        // Any icon string not in the map, including DEFAULT_ICON_NAME "icon_default", falls back
        // to the filter glyph.
        if (resIdMap.containsKey(content)) {
            return resIdMap.get(content);
        } else {
            return StringIds.uik_icon_tb_Filter;
        }
    }

    public final void initData() {
        // All three maps are recreated, so calling initData again discards earlier groups and
        // buttons' lookups.
        resIdMap = new HashMap<>();
        groupsByCategory = new HashMap<>();
        groupsByName = new HashMap<>();

        initIconResources();

        String json = VideoEditorConfig.getVideoEditorConfig(drabelorParams);

        try {
            final JSONObject jsonObject = new JSONObject(json);
            final JSONArray groups = jsonObject.optJSONArray("groups");

            // A missing "groups" array skips the loop, leaving bottomToolSetGroups null and no
            // buttons added in the old UI.
            for (int i = 0; groups != null && i < groups.length(); ++i) {
                final JSONObject object = groups.optJSONObject(i);
                final ShowConfig config = ShowConfig.createFromJson(object);
                // A group that cannot be parsed returns at once: later groups are ignored and
                // bottomToolSetGroups is never assigned.
                if (config == null) {
                    return;
                }

                // Groups without a "category" land in "default"; lists keep config order, since
                // each is appended in loop order.
                final String category = config.getProperty("category", "default");
                List<ShowConfig> categoryList;
                if (groupsByCategory.containsKey(category)) {
                    categoryList = groupsByCategory.get(category);

                } else {
                    categoryList = new LinkedList<>();
                    groupsByCategory.put(category, categoryList);
                }
                categoryList.add(config);
            }

            //底部工具栏
            bottomToolSetGroups = groupsByCategory.get("bottomToolSet");

        }   catch (JSONException e) {
            // Malformed JSON leaves the maps empty and bottomToolSetGroups null, so initViews adds
            // no config buttons.
            return;
        }

    }

    public final void initViews(View hubContainer) {


        // Uses the same id as editTopBar below, so both fields refer to one view.
        topBarLayout = (FrameLayout) hubContainer.findViewById(IdRes2.ly_edit_topbar);
        moduleNameView = hubContainer.findViewById(IdRes2.txtv_edit_module_name);

        {
            Activity activity = getActivity();
            // Without an activity initViews stops here, leaving every later field null and no
            // listener wired.
            if(activity == null){
                return;
            }

            View decorView = activity.getWindow().getDecorView();
            WindowInsets insets = decorView.getRootWindowInsets();

            // 刘海屏时顶部栏下移到刘海下方
            if (CutoutUtils.isCutoutScreen(activity, insets)) {
                // The cutout height becomes the top bar's top margin so the bar sits below the
                // notch.
                int barHeight = CutoutUtils.getCutoutHeight(activity, insets);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)topBarLayout.getLayoutParams();
                layoutParams.topMargin=barHeight;
            }
        }

        toolSetLayout = (LinearLayout) hubContainer.findViewById(IdRes2.ly_drabelor_toolset);
        // 10 dp of left padding; at density 3 dpToPx gives 30 px.
        toolSetLayout.setPadding(dpToPx(10), 0, 0, 0);
        previewTopBar = hubContainer.findViewById(IdRes2.ly_preview_topbar);
        editTopBar = hubContainer.findViewById(IdRes2.ly_edit_topbar);
        previewDoneButton = hubContainer.findViewById(IdRes2.btn_preview_done);
        previewDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The done button asks the session to open the "activity_mearge" page through
                // openActivity.
                openActivity("activity_mearge");
            }
        });
        hubContainer.findViewById(IdRes2.btn_preview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        hubContainer.findViewById(IdRes2.btn_edit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves the module with a rollback.
                exitModule(true);
            }
        });

        hubContainer.findViewById(IdRes2.btn_edit_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Apply leaves the module with a commit and a MediaInfoReporter apply.
                exitModule(false);
            }
        });

        playbackButton = hubContainer.findViewById(IdRes2.drabelor_editor_playback_btn);

        playbackButton.setActivated(false);
        playbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts playback when the controller reports "state_pause" and pauses on
                // "state_play"; other states are ignored, and the button's look is updated later
                // by playStateListener.
                if (playController != null) {
                    if ("state_pause" == playController.getState()) {
                        playController.start();
                    } else if ("state_play" == playController.getState()) {
                        playController.pause();
                    }
                }
            }
        });

        previewOverlayView = hubContainer.findViewById(IdRes2.ly_drabelor_preview_overlay_container);
        // One-shot: the listener removes itself on the first layout, copies the activity overlay's
        // top and bottom margins onto previewOverlayView and sizes it to screen width at the
        // video's aspect ratio. Example: screen 1080 px, video 720x1280 gives height 1080*1280/720
        // = 1920.
        findPreviewOverlay().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                findPreviewOverlay().removeOnLayoutChangeListener(this);
                ViewGroup.MarginLayoutParams source = (ViewGroup.MarginLayoutParams)findPreviewOverlay().getLayoutParams();
                ViewGroup.MarginLayoutParams dest = (ViewGroup.MarginLayoutParams)previewOverlayView.getLayoutParams();
                dest.setMargins(0, source.topMargin, 0, source.bottomMargin);

                // With no known video width the size is left alone and only the margins change,
                // which also avoids dividing by zero.
                if (videoEditor.getVideoWidth() > 0) {
                    dest.width = ScreenUtils2.getScreenWidth(getContext());
                    dest.height = ScreenUtils2.getScreenWidth(getContext()) * videoEditor.getVideoHeight() / videoEditor.getVideoWidth();
                }
                previewOverlayView.setLayoutParams(dest);
            }
        });

        // The new UI shows one fixed cut button built from an inline config instead of the
        // configured bottom toolset; its "PopupSqueeze" showType makes it shrink the preview.
        if (RecordUiConfig.isEnableRecordNewUi(drabelorParams)) {
            View ivMenuCut = hubContainer.findViewById(IdRes2.iv_video_edit_menu_cut);
            try {
                ShowConfig config = ShowConfig.createFromJson(new JSONObject("     {" +
                        "       \"name\":\"裁剪\"," +
                        "       \"category\":\"bottomToolSet\"," +
                        "       \"showType\":\"PopupSqueeze\"," +
                        "       \"icon\":\"@resid:icon_edittool_cut\"," +
                        "       \"group\":\"Cut\"," +
                        "       \"modules\":[" +
                        "         {\n" +
                        "           \"name\":\"cut-panel\"," +
                        "           \"type\":\"Panel\"" +
                        "         }" +
                        "       ]" +
                        "     }"));

                // Tag and map key are the parsed groupName so toolClickListener and exitModule can
                // find this config.
                ivMenuCut.setTag(config.groupName);
                groupsByName.put(config.groupName, config);
                Drawable drawable = getActivity().getDrawable(DrawableRes.drabelor_icon_edittool_cut);
                // setCompoundDrawables uses the drawable's current bounds, so they are set here to
                // 22x22 dp.
                drawable.setBounds(0, 0, dpToPx(22), dpToPx(22));
                ((TextView)ivMenuCut).setCompoundDrawablePadding(dpToPx(6));
                ((TextView)ivMenuCut).setCompoundDrawables(null, drawable, null, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The listener is attached even if parsing failed; the view then has no tag and the
            // click finds no config.
            ivMenuCut.setOnClickListener(toolClickListener);
        } else {
            if (bottomToolSetGroups != null && bottomToolSetGroups.size() > 0) {
                for (ShowConfig config : bottomToolSetGroups
                ) {
                    addToolButton(config);
                }

            }
        }

    }


    /**
     * Popup or PopupSqueeze groups open a module and are registered in groupsByName; any other
     * showType goes to selectCoverClickListener with openPageName as tag. Buttons are appended to
     * toolSetLayout in call order.
     */
    public final void addToolButton(ShowConfig config) {
        LcIconView lIconView = new LcIconView(getActivity());
        lIconView.setColor(getContext().getResources().getColor(ColorRes.tb_text_inverse));
        String groupName = getGroupTitle(config);
        lIconView.setTitleText(groupName);
        lIconView.setTitleSize(DPUtil.dip2px(11f));
        lIconView.setIconSize(DPUtil.dip2px(20f));
        lIconView.setDividerSpace(14);

        if ("PopupSqueeze".equals(config.showType) || "Popup".equals(config.showType)) {
            lIconView.setOnClickListener(toolClickListener);
            lIconView.setTag(config.groupName);
            groupsByName.put(config.groupName, config);
        }else {
            lIconView.setOnClickListener(selectCoverClickListener);
            lIconView.setTag(config.getProperty("openPageName", ""));
        }
        String iconResId = config.getProperty("icon", DEFAULT_ICON_NAME);
        lIconView.setIconText(getContext().getString(getResId(iconResId)));

        // Each button is 44x40 dp inside the horizontal toolset.
        LinearLayout.LayoutParams padding = new LinearLayout.LayoutParams(dpToPx(44), dpToPx(40));
        toolSetLayout.addView(lIconView, padding);
    }


    /**
     * Filter, Cut, Music and Cover get localized titles; any other group shows the config's
     * showName.
     */
    public final String getGroupTitle(ShowConfig group) {
        if (TextUtils.equals(group.groupName, "Filter")) {
            return getContext().getString(StringIds.drabelor_edit_filter);
        } else if (TextUtils.equals(group.groupName, "Cut")) {
            return getContext().getString(StringIds.drabelor_edit_cut);
        } else if (TextUtils.equals(group.groupName, "Music")) {
            return getContext().getString(StringIds.drabelor_edit_add_music);
        } else if (TextUtils.equals(group.groupName, "Cover")) {
            return getContext().getString(StringIds.drabelor_edit_cover);
        } else {
            return group.showName;
        }
    }

    /**
     * Filter, Cut and Music each have a dedicated TPUTUtil.VideoPreviewUt call; other groups go
     * through customTab with their name. A null config or name reports nothing.
     */
    public final void applyGroupTab(ShowConfig group) {
        if (group == null || group.groupName == null) {
            return;
        }
        switch (group.groupName) {
            case "Filter":
                TPUTUtil.VideoPreviewUt.filterTab(drabelorParams);
                break;
            case "Cut":
                TPUTUtil.VideoPreviewUt.cutTab(drabelorParams);
                break;
            case "Music":
                TPUTUtil.VideoPreviewUt.musicTab(drabelorParams);
                break;
            default:
                TPUTUtil.VideoPreviewUt.customTab(drabelorParams, group.groupName);
                break;
        }

    }


    /**
     * Looked up on the activity on every call rather than cached.
     */
    public final View findPreviewOverlay() {
        return getActivity().findViewById(IdRes2.ly_drabelor_preview_overlay_container);
    }

    /**
     * Reverses animatePreviewInDuration. The width/height ratio is cut to one decimal before
     * comparing: 720x1280 gives 0.5625 to 0.5, equal to 9/16 cut to 0.5; 1080x1440 gives 0.75 to
     * 0.7, equal to ratio34. Other ratios skip the animation.
     */
    public void animatePreviewIn() {
        float ratio = new BigDecimal((float) videoEditor.getVideoWidth() / videoEditor.getVideoHeight()).setScale(1, BigDecimal.ROUND_DOWN).floatValue();
        float ratio34 = new BigDecimal(0.75).setScale(1, BigDecimal.ROUND_DOWN).floatValue();
        float ratio916 = new BigDecimal((9/(double)16)).setScale(1, BigDecimal.ROUND_DOWN).floatValue();

        //只要九比十六和三比四的视频需要做动画
        if (ratio == ratio34 || ratio == ratio916){
            final View view = findPreviewOverlay();
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(300);
            animator.addUpdateListener(animation -> applyEnterAnimation(view, animation));
            animator.start();
            // Clears any touch listener on the overlay once the animation starts.
            view.setOnTouchListener(null);
        }
    }

    /**
     * As the fraction goes from 0 to 1, portrait video scales from 0.567 to 1, and both views move
     * from -88 dp up back to 0. At fraction 0.5 the scale is 0.7835 and the offset is -44 dp.
     */
    private void applyEnterAnimation(View view, final ValueAnimator animation) {
        Size size = getVideoSize();
        if(size.getWidth() < size.getHeight()) {
            view.setScaleX(animation.getAnimatedFraction() * 0.433F + 0.567F);
            previewOverlayView.setScaleX(animation.getAnimatedFraction() * 0.433F + 0.567F);
            view.setScaleY(animation.getAnimatedFraction() * 0.433F + 0.567F);
            previewOverlayView.setScaleY(animation.getAnimatedFraction() * 0.433F + 0.567F);
        }
        view.setTranslationY((animation.getAnimatedFraction() - 1f) * ScreenUtils2.dpToPx(getActivity().getApplicationContext(),88f));
        previewOverlayView.setTranslationY((animation.getAnimatedFraction() - 1f) * ScreenUtils2.dpToPx(getActivity().getApplicationContext(),88f));
    }

    public final Size getVideoSize(){
        return new Size(videoEditor.getVideoWidth(), videoEditor.getVideoHeight());
    }

    /**
     * Same ratio test as animatePreviewIn, so a preview shrunk here is restored on exit.
     */
    public void animatePreviewInDuration(final long duration) {
        float ratio = new BigDecimal((float) videoEditor.getVideoWidth() / videoEditor.getVideoHeight()).setScale(1, BigDecimal.ROUND_DOWN).floatValue();
        float ratio34 = new BigDecimal(0.75).setScale(1, BigDecimal.ROUND_DOWN).floatValue();
        float ratio916 = new BigDecimal((9/(double)16)).setScale(1, BigDecimal.ROUND_DOWN).floatValue();

        //只要九比十六和三比四的视频需要做动画
        if (ratio == ratio34 || ratio == ratio916){
            final View view = findPreviewOverlay();
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(duration);
            animator.addUpdateListener(animation -> applyExitAnimation(view, animation));
            animator.start();
            view.setOnTouchListener(null);
        }
    }

    /**
     * Mirror of applyEnterAnimation: portrait scale goes from 1 to 0.567 and the offset from 0 to
     * -88 dp; landscape or square video only moves.
     */
    private void applyExitAnimation(View view, final ValueAnimator animation) {
        Size size = getVideoSize();

        if(size.getWidth() < size.getHeight()) {
            view.setScaleX(1F - animation.getAnimatedFraction() * 0.433F);
            previewOverlayView.setScaleX(1F - animation.getAnimatedFraction() * 0.433F);
            view.setScaleY(1F - animation.getAnimatedFraction() * 0.433F);
            previewOverlayView.setScaleY(1F - animation.getAnimatedFraction() * 0.433F);
        }
        view.setTranslationY((-animation.getAnimatedFraction()) * ScreenUtils2.dpToPx(getActivity().getApplicationContext(),88f));
        previewOverlayView.setTranslationY((-animation.getAnimatedFraction()) * ScreenUtils2.dpToPx(getActivity().getApplicationContext(),88f));
    }

    public final void setBackKeyListener(View view) {
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled so one press exits once; returning false when no
                // module is open leaves the back key to normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    if (currentModuleName != null) {
                        exitModule(true);
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Puts the screen back in preview state: preview bar, toolset and done button visible, edit
     * bar hidden.
     */
    private void showPreviewTopBar() {
        previewTopBar.setVisibility(View.VISIBLE);
        editTopBar.setVisibility(View.GONE);
        toolSetLayout.setVisibility(View.VISIBLE);
        previewDoneButton.setVisibility(View.VISIBLE);
    }

    public final void exitModule(boolean isCancel) {
        // When currentModuleName is null or unregistered the lookup yields null and nothing
        // happens.
        ShowConfig config = groupsByName.get(currentModuleName);
        if(config != null){
            if(isCancel){
                Map params = new HashMap();
                params.put("action", "rollback");
                params.put("module_name", currentModuleName);
                MediaEditorSession session = editorSession;
                session.runCommand("plugin_video_editor_module", params);
            }else{
                MediaInfoReporter.getInstance().apply();
                Map params = new HashMap();
                params.put("action", "commit");
                params.put("module_name", currentModuleName);
                MediaEditorSession session = editorSession;
                session.runCommand("plugin_video_editor_module", params);
            }
            // Close is always sent after rollback or commit, in that order, through the same
            // session command.
            Map params = new HashMap();
            params.put("action", "closeCustomModule");
            params.put("module_name", currentModuleName);
            MediaEditorSession session = editorSession;
            session.runCommand("plugin_video_editor_module", params);
            // Cleared before the animation and delayed bar restore, so the back key stops
            // intercepting right away.
            currentModuleName = null;

            if("PopupSqueeze".equals(config.getProperty("showType", "Popup"))) {
                animatePreviewIn();
            }
            playbackButton.setVisibility(View.GONE);
            // Playback resumes on exit, and the preview bar returns 300 ms later to match the
            // animation length.
            playController.start();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showPreviewTopBar();
                }
            }, 300);
        }
    }

    /**
     * Sends the same command selectCoverClickListener uses, with the page name in "class".
     */
    public final void openActivity(String activityTag) {
        Map params = new ArrayMap();
        params.put("class", activityTag);
        MediaEditorSession session = editorSession;
        session.runCommand("plugin_video_callactivity", params);
    }

    /**
     * Rounds to the nearest pixel: 44 dp at density 2.75 gives 121 + 0.5, cast down to 121.
     */
    public final int dpToPx(int dp) {
        return (int) (getActivity().getResources().getDisplayMetrics().density * dp + 0.5f);
    }

}
