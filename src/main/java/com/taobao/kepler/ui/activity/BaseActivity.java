/*
 * Base screen for the app's activities. Each lifecycle callback records the new status and passes
 * it to the listeners held in changeSets. onResume and onPause also report page appear and
 * disappear to PageTracker, unless that was turned off. Enter and exit transitions are picked by
 * an integer key, taken from an intent extra or given by the caller. Objects travel between
 * screens as JSON in numbered extra pairs ("JSON"+i, "CLASS"+i), written by launchDTO or
 * launchDTONo and read back by parserDTO. A queue of guide step series is used up one step per
 * fireGuide call. Finishing the task's root screen can first start a configured home screen.
 */
package com.taobao.kepler.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import app.activitystatus.ActivityStatusDispatcher;
import app.resources.AnimResources;

import analytics.PageTracker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.taobao.kepler.ui.activity.baseactivity.KActivityStatus;
import com.taobao.kepler.utils.DialogHelper;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.ui.utils.ZtcDialogHelper;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import router.RouterWrapper;

import com.taobao.kepler.event3.SubscriptionGroup;

public class BaseActivity extends RxAppCompatActivity {

    public static final String REQUIRE_ENTER_ENIMATION = "require_enter_animation";
    public static final String REQUIRE_EXIT_ENIMATION = "require_exit_animation";
    /**
     * Maps a transition key to its (enter, exit) animation pair: 0 means no animation, 1 pushes
     * right and 2 pushes left. Keys not in the map fall back to (0, 0).
     */
    private static final Map<Integer, Pair<Integer, Integer>> sAnimationMap = new HashMap<>();

    static {
        sAnimationMap.put(0, new Pair<>(0, 0));
        sAnimationMap.put(2, new Pair<>(AnimResources.push_left_in, AnimResources.push_left_out));
        sAnimationMap.put(1, new Pair<>(AnimResources.push_right_in, AnimResources.push_right_out));
    }

    public static final String ENCODED_OBJECT_DATA = "mEncodedData";
    protected static final String TAG = "keplerActivity";
    /**
     * Static, so one home class is shared by every instance. It stays null until
     * setHomeActivityClsToKeep is called.
     */
    private static Class<? extends Activity> sHomeActivityClsToKeep;
    /**
     * Static counter shared by all screens and advanced only by genReqCode.
     */
    public static int sRequestCode;
    public KActivityStatus mActivityStatus = KActivityStatus.ACTIVITY_CREATE;
    protected String mPageName = "";
    protected String mEncodedData;
    /**
     * Outer list is the series of guides; each inner list holds the steps of one series, run in
     * order.
     */
    protected LinkedList<LinkedList<Runnable>> mGuideLinkedList = new LinkedList<>();
    /**
     * -1 means no series has started; fireGuide moves it to 0 on its first call that finds a
     * series.
     */
    int mCurrentGuideSeriesIndex = -1;
    private DialogHelper mDialog;
    protected ZtcDialogHelper mDialogHepler;
    private boolean mIsActiviting;
    private final SubscriptionGroup subSets = new SubscriptionGroup();
    /**
     * Listeners here receive every status change from the lifecycle callbacks and are cleared in
     * onDestroy.
     */
    private final ActivityStatusDispatcher changeSets = new ActivityStatusDispatcher();
    /**
     * When false, onResume and onPause skip the automatic page tracking.
     */
    private boolean isAutoUt = true;

    private void deployAnimation(int type) {
        Pair<Integer, Integer> pair = sAnimationMap.get(type);
        int inAnim = 0;
        int outAnim = 0;
        if (pair != null) {
            inAnim = pair.first;
            outAnim = pair.second;
        }
        // Passing (0, 0) turns the transition off, so an unknown type shows no animation.
        overridePendingTransition(inAnim, outAnim);
    }

    private void keepHomeActivity() {

        // Runs only when this is the task's root screen, so the task does not end empty once this
        // screen finishes.
        if (isTaskRoot() && sHomeActivityClsToKeep != null) {
            overridePendingTransition(AnimResources.push_right_in, AnimResources.push_right_out);
            Intent intent = new Intent(this, sHomeActivityClsToKeep);
            startActivity(intent);
        }
    }

    @Override
    public void finish() {
        // With no extra, type 1 is used, which gives the push-right exit animation.
        int requireAnimation = getIntent().getIntExtra(REQUIRE_EXIT_ENIMATION, 1);
        finishWithAnim(requireAnimation);
    }

    public void finishWithAnim(int type) {
        deployAnimation(type);
        // Always keeps the home screen; use finish(false) or finishWithCustAnim(..., false) to
        // skip that.
        finish(true);
    }

    public void finishWithCustAnim(int inAnim, int outAnim) {
        finishWithCustAnim(inAnim, outAnim, true);
    }

    /**
     * Runs the next guide step of the current series, moving on to the
     * next series once the current one is used up.
     */
    public void fireGuide() {
        LinkedList<Runnable> runnableList = null;
        if (mCurrentGuideSeriesIndex == -1) {
            if (!mGuideLinkedList.isEmpty()) {
                mCurrentGuideSeriesIndex = 0;
                runnableList = mGuideLinkedList.get(0);
            }
        } else {
            if (mCurrentGuideSeriesIndex < mGuideLinkedList.size()) {
                runnableList = mGuideLinkedList.get(mCurrentGuideSeriesIndex);
            }
        }

        if (runnableList == null)
            return;

        if (!runnableList.isEmpty()) {
            // poll removes the step, so a step never runs twice. For example, with series [[a, b],
            // [c]], calls run a, then b (the index moves to 1), then c (the index moves to 2), and
            // later calls do nothing.
            Runnable pollingRunnable = runnableList.poll();
            pollingRunnable.run();
            // The index moves on only right after a step empties its series. A series that is
            // empty when reached runs nothing and keeps the index in place until
            // nextGuideSeriesIndex is called.
            if (runnableList.size() == 0) {
                mCurrentGuideSeriesIndex++;
            }
        }
    }

    public ZtcDialogHelper getDialogHelper() {
        return mDialogHepler;
    }

    public DialogHelper getDialog() {
        // Created on first use and reused afterwards.
        if (mDialog == null) {
            mDialog = new DialogHelper(this);
        }
        return mDialog;
    }

    /**
     * A page name taken from the intent's "page_name" extra wins; otherwise the tracker derives
     * one from the page object.
     */
    protected String getPageName() {
        if (TextUtils.isEmpty(mPageName))
            return PageTracker.getPageName(getPageObject());
        else return mPageName;
    }


    /**
     * Starts the activity, passing each non-null object as JSON with its class name
     * in the extras "JSON" + index and "CLASS" + index.
     */
    public void launchDTO(Class activity, Object... dto) {
        Intent intent = new Intent();
        if (dto != null) {
            // i counts only stored entries, so null arguments leave no gap in the numbering.
            int i = 0;
            for (Object temp : dto) {
                if (temp != null) {
                    // JSON is written before the empty-list check. An empty list therefore leaves
                    // "JSON"+i with no class entry, and i is not advanced, so the next object
                    // overwrites that JSON.
                    intent.putExtra("JSON" + i, JSON.toJSONString(temp));
                    if (temp instanceof List) {
                        List newList = (List) temp;
                        if (newList.size() == 0)
                            continue;
                        // For a list the element class of its first item is stored, so the reader
                        // can parse the array into that type. For example, launchDTO(A.class,
                        // user, items) gives JSON0/CLASS0 for the user, and JSON1 holds the array
                        // while CLASS1 names the item class.
                        intent.putExtra("CLASS" + i, newList.get(0).getClass().getName());
                    } else {
                        intent.putExtra("CLASS" + i, temp.getClass().getName());
                    }
                    i++;

                }
            }
        }
        intent.setClass(this, activity);
        startActivity(intent);
    }

    /**
     * Uses the same numbered-extra encoding as launchDTO but returns the intent, so the caller can
     * add extras and call startActivity itself.
     */
    public KIntent launchDTONo(Class activity, Object... dto) {

        KIntent intent = new KIntent(this);
        if (dto != null) {
            int i = 0;
            for (Object temp : dto) {
                if (temp != null) {
                    intent.putExtra("JSON" + i, JSON.toJSONString(temp));

                    if (temp instanceof List) {
                        List newList = (List) temp;
                        if (newList.size() == 0)
                            continue;
                        intent.putExtra("CLASS" + i, newList.get(0).getClass().getName());
                    } else {
                        intent.putExtra("CLASS" + i, temp.getClass().getName());
                    }
                    i++;

                }
            }
        }
        intent.setClass(this, activity);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityStatus = KActivityStatus.ACTIVITY_CREATE;
        // With no extra, type 2 is used, which gives the push-left enter animation.
        int inAni = getIntent().getIntExtra(REQUIRE_ENTER_ENIMATION, 2);
        deployAnimation(inAni);
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("page_name"))) {
            mPageName = getIntent().getStringExtra("page_name");
        }
        SysUtils.setSystemBar(this);
        mDialogHepler = new ZtcDialogHelper(this);
        try {
            // Any failure of router injection is swallowed, so the screen still opens without the
            // injected values.
            RouterWrapper.getInstance().inject(this);
        } catch (Exception e) {
        }
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra(ENCODED_OBJECT_DATA))) {
            mEncodedData = getIntent().getStringExtra(ENCODED_OBJECT_DATA);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mActivityStatus = KActivityStatus.Activity_DESTROY;

        // Listeners get the DESTROY status before they are cleared, and the subscription group is
        // emptied afterwards.
        changeSets.onChange(mActivityStatus);
        changeSets.clear();
        subSets.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mActivityStatus = KActivityStatus.ACTIVITY_PAUSE;
        if (isAutoUt) {
            pageDisAppear();
        }
        mIsActiviting = false;
        changeSets.onChange(mActivityStatus);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mActivityStatus = KActivityStatus.ACTIVITY_RESUME;
        // The holder is updated on every resume, so it points at the screen most recently resumed.
        CurrentActivityHolder.getInstance().setCurrentActivity(this);
        if (isAutoUt) {
            pageAppear();
        }
        mIsActiviting = true;
        changeSets.onChange(mActivityStatus);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mActivityStatus = KActivityStatus.ACTIVITY_START;
        changeSets.onChange(mActivityStatus);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mActivityStatus = KActivityStatus.ACTIVITY_STOP;
        changeSets.onChange(mActivityStatus);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //点击屏幕其它区域收起软键盘
        if (getCurrentFocus() != null) {
            // While a view has focus, the touch only hides the keyboard and the result of that is
            // returned; super.onTouchEvent is not called.
            return ((InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    0);
        }
        return super.onTouchEvent(event);
    }

    public void pageProperties(String key, String value) {
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(key))
            return;
        PageTracker.pageUpdateProperty(getPageObject(), key, value);
    }

    public <T> T parserDTO() {
        if (getIntent() == null)
            return null;
        // Reads entries from index 0 upward and returns the first one that parses. An entry is
        // skipped only when its class cannot be loaded. Reading stops with null at the first index
        // missing either string.
        int i = 0;
        while (true) {
            String json = getIntent().getStringExtra("JSON" + i);
            String className = getIntent().getStringExtra("CLASS" + i);
            if (TextUtils.isEmpty(json) || TextUtils.isEmpty(className)) {
                return null;
            } else {
                // The JSON is parsed once to see whether it is an array, which picks a list of the
                // stored class or a single object.
                if (JSON.parse(json) instanceof JSONArray) {
                    try {
                        // The cast to T is unchecked, so a wrong expected type fails only when the
                        // caller uses the value.
                        return (T) JSON.parseArray(json, Class.forName(className));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        return (T) JSON.parseObject(json, Class.forName(className));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                i++;
            }
        }

    }

    public void finish(boolean keepHome) {
        if (keepHome) {
            keepHomeActivity();
        }
        super.finish();

    }

    public void finishWithCustAnim(int inAnim, int outAnim, boolean keepHome) {
        overridePendingTransition(inAnim, outAnim);
        finish(keepHome);
    }

    public <T> T parserDTO(String targetClass) {
        if (getIntent() == null)
            return null;
        int i = 0;
        while (true) {
            String json = getIntent().getStringExtra("JSON" + i);
            String className = getIntent().getStringExtra("CLASS" + i);
            if (TextUtils.isEmpty(json) || TextUtils.isEmpty(className))
                return null;
            // Matches on the stored class name. For a list entry that is the element class, not
            // the list class.
            if (targetClass.equals(className)) {
                if (JSON.parse(json) instanceof JSONArray) {
                    try {
                        return (T) JSON.parseArray(json, Class.forName(className));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        return (T) JSON.parseObject(json, Class.forName(className));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            i++;
        }

    }

    public static int genReqCode() {
        // Pre-increment, so the first call returns 1 and each call returns a new value for as long
        // as the int does not overflow.
        return ++sRequestCode;
    }

    public static void setHomeActivityClsToKeep(Class<? extends Activity> sHomeActivityClsToKeep) {
        BaseActivity.sHomeActivityClsToKeep = sHomeActivityClsToKeep;
    }

    public void disableAutoUt() {
        isAutoUt = false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    public Activity getActivity() {
        return this;
    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    public ActivityStatusDispatcher getChangeSets() {
        return changeSets;
    }

    public Context getContext() {
        return this;
    }

    public Object getPageObject() {
        return this;
    }

    public String getQAPPageName() {
        return getPageName();
    }

    public ViewGroup getRootView() {
        return (ViewGroup) findViewById(android.R.id.content);
    }

    public RxAppCompatActivity getRxActivity() {
        return this;
    }

    public SubscriptionGroup getSubSets() {
        return subSets;
    }

    public final boolean isActivting() {
        // True from onResume until the next onPause.
        return mIsActiviting;
    }

    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void nextGuideSeriesIndex() {
        // Skips the rest of the current series without running its steps.
        mCurrentGuideSeriesIndex++;
    }

    public void pageAppear() {
        PageTracker.pageAppear(getPageObject(), getPageName());
    }

    public void pageDisAppear() {
        PageTracker.pageDisAppear(getPageObject(), getPageName());
    }

    /**
     * Intent builder tied to the context it was created with. startActivity launches itself from
     * that context, so the target class must be set first, as launchDTONo does.
     */
    public static class KIntent extends Intent {

        private final Context mContext;

        public KIntent(Context context) {
            this.mContext = context;
        }

        public KIntent putPage(String pageName) {
            this.putExtra("page_name", pageName);
            return this;
        }

        public KIntent put(String key, String value) {
            this.putExtra(key, value);
            return this;
        }

        public void startActivity() {

            mContext.startActivity(this);
        }
    }


    /**
     * Like launchDTO(Class, Object...), with the hash of the asking screen (context) passed first as
     * a ContextHash, so the opened screen can answer that screen alone with an event.
     */
    public void launchDTO(Context context, Class activity, Object... dto) {
        // The ContextHash takes slot 0, so it is stored as JSON0/CLASS0 and every given object
        // moves up one index. parserDTO() with no argument then returns the ContextHash. A null
        // context is stored as hash 0, and a null dto sends only the hash.
        Object[] all = new Object[dto == null ? 1 : dto.length + 1];
        all[0] = new ContextHash(context == null ? 0 : context.hashCode());
        if (dto != null) {
            System.arraycopy(dto, 0, all, 1, dto.length);
        }
        launchDTO(activity, all);
    }

    /** The hash code of the screen that opened this one; 0 stands for any screen. */
    public static class ContextHash {
        /**
         * Public with a no-argument constructor, so it can be rebuilt from the JSON extras written
         * by launchDTO.
         */
        public int hash;

        public ContextHash() {
        }

        public ContextHash(int hash) {
            this.hash = hash;
        }

        public static int getHashCode(ContextHash contextHash) {
            // A missing ContextHash reads as 0.
            return contextHash == null ? 0 : contextHash.hash;
        }
    }

    /** Page name for the widget-click tracking; screens with several page kinds override it. */
    public String getPageNameV2() {
        // Returns the same value as getPageName unless a subclass overrides it.
        return getPageName();
    }
}
