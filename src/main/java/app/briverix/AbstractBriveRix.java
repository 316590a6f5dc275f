/*
 * Base for per-page monitors that tie one PageProcedure to a page-load procedure and collect
 * stage, frame, memory and message data for that page while it lives. The two PageProcedure
 * constructors register with the custom lifecycle dispatcher and start the procedure. onPageCreate
 * then looks up and subscribes to the other dispatchers, and onStop detaches from all of them,
 * unregisters the procedure and copies the keyed statistics into it. Every callback that takes a
 * PageProcedure first checks that the event is for this instance's own page. The enabled flag,
 * switched by appear and disappear, gates the stage counters and frame lists. Subclasses supply
 * the process hooks and the abstract callbacks, and a background leave can later start a
 * supplementary procedure on the executor's handler.
 */
package app.briverix;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.view.FrameMetrics;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.taobao.monitor.ProcedureGlobal;
import com.taobao.monitor.impl.trace.ApplicationBackgroundChangedDispatcher;
import com.taobao.monitor.impl.trace.MemoryDispatcher;
import com.taobao.monitor.impl.trace.PageLeaveDispatcher;
import com.taobao.monitor.impl.trace.b;
import com.taobao.monitor.impl.trace.c_2;
import com.taobao.monitor.impl.trace.h_2;
import com.taobao.monitor.impl.trace.i_2;
import com.taobao.monitor.impl.trace.j_2;
import com.taobao.monitor.impl.trace.k_2;
import com.taobao.monitor.impl.trace.m_2;
import com.taobao.monitor.procedure.IPage;
import com.taobao.monitor.procedure.g_2;
import com.taobao.monitor.procedure.p_2;
import com.taobao.monitor.procedure.r_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dispatcher.Dispatcher;
import app.dispatcher.DispatcherUtils;
import app.dispatcher.FpsDispatcher;
import app.filter.PageFilter;
import app.global.AppExecutor;
import app.global.MonitorConfig;
import app.monitor.AbstractMonitor;
import app.procedure.ProcedureUtils;
import app.util.SystemClock2;
import app.util.TopicUtils;

abstract public class AbstractBriveRix extends AbstractMonitor implements
        com.taobao.monitor.impl.trace.d_2.e_2,
        IPage.b,
        IPage.c_2,
        k_2.h_2,
        FpsDispatcher.FpsListener,
        b.b_2,
        ApplicationBackgroundChangedDispatcher.b,
        m_2.c_2,
        h_2.b,
        j_2.b,
        PageLeaveDispatcher.b,
        i_2.b,
        c_2.c_3,
        MemoryDispatcher.b {
    /**
     * The page this monitor reports on. Callbacks compare against it by reference, and the
     * procedure manager keys the procedure by it.
     */
    protected final PageProcedure pageInfo;
    /**
     * Set only by registerLifecycleDispatcher, unlike the other dispatcher fields, which
     * bindDispatchers fills; onStop removes the listener.
     */
    private com.taobao.monitor.impl.trace.d_2 customLifecycleDispatcher;
    private m_2 windowEventDispatcher;
    private b lowMemoryDispatcher;
    private FpsDispatcher fpsDispatcher;
    private ApplicationBackgroundChangedDispatcher backgroundChangedDispatcher;
    private j_2 networkStageDispatcher;
    private h_2 imageStageDispatcher;
    private k_2 renderDispatcher;
    private PageLeaveDispatcher pageLeaveDispatcher;
    private i_2 heavyMsgDispatcher;
    private c_2 batteryDispatcher;
    /**
     * Looked up with the others, but this listener is added only while the page is shown, between
     * onPageAppear and onPageDisappear.
     */
    private MemoryDispatcher memoryDispatcher;

    /**
     * Created anew by each startPageProcedure. The event, property, stage, biz and statistic calls
     * use it directly, so they need startPageProcedure to have run first.
     */
    private g_2 pageProcedure;

    /**
     * True from construction and after onPageAppear, false after onPageDisappear. While it is
     * false, the stage counters and the frame, block and hitch lists ignore input.
     */
    private boolean enabled = true;

    /**
     * Counts of image stage callbacks for stages 0 to 3. resetStatistics leaves these and the
     * network counts untouched.
     */
    protected int imageStage0Count;
    protected int imageStage1Count;
    protected int imageStage2Count;
    protected int imageStage3Count;
    protected int networkStage0Count;
    protected int networkStage1Count;
    protected int networkStage2Count;
    protected int networkStage3Count;

    /**
     * Each of these three lists holds at most 200 samples; later samples are dropped, not rotated.
     */
    protected final List<Integer> frameFps = new ArrayList<>();
    protected final List<Integer> fingerScrollFps = new ArrayList<>();
    protected final List<Integer> blockFps = new ArrayList<>();
    /**
     * Running totals of jank, normal, big, severe and ultraRatio for fingerScroll frames. They are
     * added only for samples that also enter fingerScrollFps, so they cover the same samples as
     * that list.
     */
    protected int fingerScrollSum0 = 0;
    protected int fingerScrollSum1 = 0;
    protected int fingerScrollSum2 = 0;
    protected int fingerScrollSum3 = 0;
    protected int fingerScrollSum4 = 0;
    protected final List<FrameMetrics> frameMetrics = new ArrayList<>();
    protected final List<Integer> scrollHitches = new ArrayList<>();
    /**
     * Counts of heavy main-looper messages, keyed by message text and capped at 100 distinct keys.
     */
    protected final Map<String, Integer> heavyMsgCounts = new HashMap<>();
    /**
     * Values from addStatisticListElement, grouped by key. onStop copies them into the procedure,
     * and only resetStatistics empties the map.
     */
    private final Map<String, List<Object>> statistics = new HashMap<>();


    /**
     * Registers for custom lifecycle events and starts a page-load procedure at once; the
     * remaining dispatchers wait for onPageCreate.
     */
    public AbstractBriveRix(PageProcedure pageProcedure) {
        pageInfo = pageProcedure;
        registerLifecycleDispatcher();
        startPageProcedure();
    }

    /**
     * Same as the single-argument form, with startup passed on to AbstractMonitor.
     */
    public AbstractBriveRix(PageProcedure pageProcedure, boolean startup) {
        super(startup);
        pageInfo = pageProcedure;
        registerLifecycleDispatcher();
        startPageProcedure();
    }

    /**
     * Builds a fresh PageProcedure but neither registers with the lifecycle dispatcher nor starts
     * a procedure, so pageProcedure stays null here.
     */
    public AbstractBriveRix() {
        pageInfo = new PageProcedure();
    }

    /**
     * Looks each dispatcher up by key and keeps it only if it has the expected type, so a missing
     * or mismatched one leaves its field as it was. Called from onPageCreate and again by the
     * background fill-in task.
     */
    protected void bindDispatchers() {
        Dispatcher dispatcher = findDispatcher("WINDOW_EVENT_DISPATCHER");
        if (dispatcher instanceof m_2) {
            windowEventDispatcher = (m_2) dispatcher;
        }
        Dispatcher lowMemoryDispatcherDispatcher = findDispatcher("APPLICATION_LOW_MEMORY_DISPATCHER");
        if (lowMemoryDispatcherDispatcher instanceof b) {
            lowMemoryDispatcher = (b) lowMemoryDispatcherDispatcher;
        }
        Dispatcher fpsDispatcherDispatcher = findDispatcher("ACTIVITY_FPS_DISPATCHER");
        if (fpsDispatcherDispatcher instanceof FpsDispatcher) {
            fpsDispatcher = (FpsDispatcher) fpsDispatcherDispatcher;
        }
        Dispatcher backgroundChangedDispatcherDispatcher = findDispatcher("APPLICATION_BACKGROUND_CHANGED_DISPATCHER");
        if (backgroundChangedDispatcherDispatcher instanceof ApplicationBackgroundChangedDispatcher) {
            backgroundChangedDispatcher = (ApplicationBackgroundChangedDispatcher) backgroundChangedDispatcherDispatcher;
        }
        Dispatcher networkStageDispatcherDispatcher = findDispatcher("NETWORK_STAGE_DISPATCHER");
        if (networkStageDispatcherDispatcher instanceof j_2) {
            networkStageDispatcher = (j_2) networkStageDispatcherDispatcher;
        }
        Dispatcher imageStageDispatcherDispatcher = findDispatcher("IMAGE_STAGE_DISPATCHER");
        if (imageStageDispatcherDispatcher instanceof h_2) {
            imageStageDispatcher = (h_2) imageStageDispatcherDispatcher;
        }
        Dispatcher renderDispatcherDispatcher = findDispatcher("PAGE_RENDER_DISPATCHER");
        if (renderDispatcherDispatcher instanceof k_2) {
            renderDispatcher = (k_2) renderDispatcherDispatcher;
        }
        Dispatcher pageLeaveDispatcherDispatcher = findDispatcher("PAGE_LEAVE_DISPATCHER");
        if (pageLeaveDispatcherDispatcher instanceof PageLeaveDispatcher) {
            pageLeaveDispatcher = (PageLeaveDispatcher) pageLeaveDispatcherDispatcher;
        }
        Dispatcher heavyMsgDispatcherDispatcher = findDispatcher("LOOPER_HEAVY_MSG_DISPATCHER");
        if (heavyMsgDispatcherDispatcher instanceof i_2) {
            heavyMsgDispatcher = (i_2) heavyMsgDispatcherDispatcher;
        }
        Dispatcher batteryDispatcherDispatcher = findDispatcher("BATTERY_DISPATCHER");
        if (batteryDispatcherDispatcher instanceof c_2) {
            batteryDispatcher = (c_2) batteryDispatcherDispatcher;
        }
        Dispatcher memoryDispatcherDispatcher = findDispatcher("CLOCKED_MEMORY_DISPATCHER");
        if (memoryDispatcherDispatcher instanceof MemoryDispatcher) {
            memoryDispatcher = (MemoryDispatcher) memoryDispatcherDispatcher;
        }

        // Subscribes to every bound dispatcher except two: the memory one, which follows page
        // visibility, and the custom lifecycle one, which registerLifecycleDispatcher handles.
        if (!DispatcherUtils.isEmpty(lowMemoryDispatcher)) {
            lowMemoryDispatcher.addListener(this);
        }
        if (!DispatcherUtils.isEmpty(windowEventDispatcher)) {
            windowEventDispatcher.addListener(this);
        }
        if (!DispatcherUtils.isEmpty(fpsDispatcher)) {
            fpsDispatcher.addListener(this);
        }
        if (!DispatcherUtils.isEmpty(backgroundChangedDispatcher)) {
            backgroundChangedDispatcher.addListener(this);
        }
        if (!DispatcherUtils.isEmpty(networkStageDispatcher)) {
            networkStageDispatcher.addListener(this);
        }
        if (!DispatcherUtils.isEmpty(imageStageDispatcher)) {
            imageStageDispatcher.addListener(this);
        }
        if (!DispatcherUtils.isEmpty(renderDispatcher)) {
            renderDispatcher.addListener(this);
        }
        if (!DispatcherUtils.isEmpty(pageLeaveDispatcher)) {
            pageLeaveDispatcher.addListener(this);
        }
        if (!DispatcherUtils.isEmpty(heavyMsgDispatcher)) {
            heavyMsgDispatcher.addListener(this);
        }
        if (!DispatcherUtils.isEmpty(batteryDispatcher)) {
            batteryDispatcher.addListener(this);
        }
    }

    /**
     * Builds options for a non-independent, uploaded procedure with no parent and parent stats on.
     * It then creates the procedure under the full /pageLoad topic, begins it and stores it in the
     * procedure manager under pageInfo.
     */
    void startPageProcedure() {
        // The filtered tag is false when closeSampleOnGrey is set and the package is grey, when
        // needFilteredPageTag is off, or when PageFilter.inPage accepts the page. Otherwise it is
        // true. For example, a page PageFilter accepts gets false even with needFilteredPageTag
        // on.
        p_2 option = new p_2.b()
                .setPageSession(pageInfo.getPageSession())
                .setIndependent(false)
                .setUpload(true)
                .setParentNeedStats(true)
                .setParent(null)
                .setFilteredTag((MonitorConfig.closeSampleOnGrey && AppExecutor.instance().isGreyPackage()) || !MonitorConfig.needFilteredPageTag || PageFilter.inPage(pageInfo.getFullPageName()) ? false : true)
                .build();

        pageProcedure = r_2.PROXY.createProcedure(TopicUtils.getFullTopic("/pageLoad"), option);
        pageProcedure.begin();
        // onStop removes this entry again by the same pageInfo key.
        ProcedureGlobal.PROCEDURE_MANAGER.putProcedure(this.pageInfo, pageProcedure);
    }

    /**
     * Hook for leave events; the default ignores them. onLeave passes jumpNextPage, back or F2B
     * together with the event time.
     */
    protected void handleLeaveEvent(String message, long time) {
    }

    @Override
    public abstract void onChanged(int quality, long time);

    @Override
    public abstract void onLowMemory();

    @Override
    public void onPageVisible(PageProcedure activity, long time) {
        if (!isCurrentPage(activity)) {
            return;
        }
        processPageVisible(time);
    }

    /**
     * Compares by reference, so an equal but distinct PageProcedure counts as another page; null
     * never matches.
     */
    protected boolean isCurrentPage(PageProcedure activity) {
        return activity != null && activity == pageInfo;
    }

    @Override
    public void onPageAppear(PageProcedure activity, long time) {
        if (!isCurrentPage(activity)) {
            return;
        }
        // Sampling is switched back on before processPageAppear runs, so stage and frame events
        // from this point are counted.
        enabled = true;
        processPageAppear(time);
        // Memory samples reach this monitor only while the page is visible; onPageDisappear and
        // onStop remove the listener.
        if (!DispatcherUtils.isEmpty(memoryDispatcher)) {
            memoryDispatcher.addListener(this);
        }
    }

    @Override
    public void onPageDisappear(PageProcedure activity, long time) {
        if (!isCurrentPage(activity)) {
            return;
        }
        // Sampling stops before the subclass handles the disappear, and memory listening ends with
        // it.
        enabled = false;
        processPageDisappear(time);
        if (!DispatcherUtils.isEmpty(memoryDispatcher)) {
            memoryDispatcher.removeListener(this);
        }
    }

    @Override
    public void onPageCustomVisible(PageProcedure activity, long time) {
        if (!isCurrentPage(activity)) {
            return;
        }
        processPageCustomVisible(time);
    }

    @Override
    public void onTriggeredPageVisible(PageProcedure activity, long time) {
        if (!isCurrentPage(activity)) {
            return;
        }
        processTriggeredPageVisible(activity, time);
    }

    @Override
    public void onPageDestroy(PageProcedure activity, long time) {
        if (!isCurrentPage(activity)) {
            return;
        }
        // The subclass sees the destroy before stop() runs.
        processPageDestroy(time);
        stop();
    }

    @Override
    public void onPageCreate(PageProcedure activity, Map<String, Object> pageParams, long time) {
        if (!isCurrentPage(activity)) {
            return;
        }
        // Binds the dispatchers, starts the monitor with the create time, then passes the name,
        // URL and params to the subclass.
        bindDispatchers();
        start(time);
        processPageCreate(activity.getPageName(), activity.getPageUrl(), pageParams, time);
    }

    @Override
    public void onPageInteractive(PageProcedure activity, long time) {
        if (!isCurrentPage(activity)) {
            return;
        }
        processPageInteractive(time);
    }

    @Override
    public void onPageLoadError(PageProcedure activity, int errorCode) {
        if (!isCurrentPage(activity)) {
            return;
        }
        processPageLoadError(errorCode);
    }

    @Override
    public abstract void onMemory(long total, long used, long vsize, long rss);

    @Override
    public void onPageRenderStart(PageProcedure activity, long time) {
        if (!isCurrentPage(activity)) {
            return;
        }
        processPageRenderStart(time);
    }

    @Override
    public void onPageRenderPercent(PageProcedure activity, float percent, long time) {
        if (!isCurrentPage(activity)) {
            return;
        }
        processPageRenderPercent(percent, time);
    }

    @Override
    public void onLeave(PageProcedure activity, int leaveType, long time) {
        if (!isCurrentPage(activity)) {
            return;
        }
        // Code -5 only reports the leave; -4 reports it and stops; -3 reports it, stops and may
        // schedule a fill-in procedure. Any other code is ignored, and the -3 case falls into the
        // empty default.
        switch (leaveType) {
            case -5:
                handleLeaveEvent("jumpNextPage", time); // 跳转到下一个页面。
                return;
            case -4:
                handleLeaveEvent("back", time); // 返回。
                stop();
                return;
            case -3:
                handleLeaveEvent("F2B", time); // 离开前台。
                stop();
                scheduleBgToFgFillIn();
            default:
        }
    }

    @Override
    public abstract void screenChanged(@NonNull String dimen);

    @Override
    public void onHeavyMsg(Looper looper, String message) {
        // Only main-looper messages count. Once 100 distinct messages are stored, no count
        // changes, including existing ones: with 100 keys held, a repeat of a stored message keeps
        // its current count.
        if (looper == Looper.getMainLooper()) {
            if (heavyMsgCounts.size() < 100) {
                Integer count = heavyMsgCounts.get(message);
                heavyMsgCounts.put(message, count == null ? 1 : (count + 1));
            }
        }
    }

    /**
     * Counts change only while enabled, and stage values outside 0 to 3 change nothing.
     */
    @Override
    public void onImageStage(int stage) {
        if (!enabled) {
            return;
        }
        if (stage == 0) {
            imageStage0Count++;
        } else if (stage == 1) {
            imageStage1Count++;
        } else if (stage == 2) {
            imageStage2Count++;
        } else if (stage == 3) {
            imageStage3Count++;
        }
    }

    /**
     * Follows the same rule as onImageStage, applied to the network counters.
     */
    @Override
    public void onNetworkStage(int stage) {
        if (!enabled) {
            return;
        }
        if (stage == 0) {
            networkStage0Count++;
        } else if (stage == 1) {
            networkStage1Count++;
        } else if (stage == 2) {
            networkStage2Count++;
        } else if (stage == 3) {
            networkStage3Count++;
        }
    }

    /**
     * Wraps the pair as name and ext and records it on the procedure under the key. The enabled
     * flag does not gate this.
     */
    @Override
    public void onEvent(String key, Object value) {
        Map<String, Object> option = new HashMap<>();
        option.put("name", key);
        option.put("ext", value);
        pageProcedure.event(key, option);
    }

    @Override
    public void onStop() {
        // Runs the base stop logic before detaching from each dispatcher.
        super.onStop();
        if (!DispatcherUtils.isEmpty(customLifecycleDispatcher)) {
            customLifecycleDispatcher.removeListener(this);
        }
        if (!DispatcherUtils.isEmpty(memoryDispatcher)) {
            memoryDispatcher.removeListener(this);
        }
        if (!DispatcherUtils.isEmpty(lowMemoryDispatcher)) {
            lowMemoryDispatcher.removeListener(this);
        }
        if (!DispatcherUtils.isEmpty(windowEventDispatcher)) {
            windowEventDispatcher.removeListener(this);
        }
        if (!DispatcherUtils.isEmpty(fpsDispatcher)) {
            fpsDispatcher.removeListener(this);
        }
        if (!DispatcherUtils.isEmpty(backgroundChangedDispatcher)) {
            backgroundChangedDispatcher.removeListener(this);
        }
        if (!DispatcherUtils.isEmpty(imageStageDispatcher)) {
            imageStageDispatcher.removeListener(this);
        }
        if (!DispatcherUtils.isEmpty(networkStageDispatcher)) {
            networkStageDispatcher.removeListener(this);
        }
        if (!DispatcherUtils.isEmpty(renderDispatcher)) {
            renderDispatcher.removeListener(this);
        }
        if (!DispatcherUtils.isEmpty(pageLeaveDispatcher)) {
            pageLeaveDispatcher.removeListener(this);
        }
        if (!DispatcherUtils.isEmpty(heavyMsgDispatcher)) {
            heavyMsgDispatcher.removeListener(this);
        }
        if (!DispatcherUtils.isEmpty(batteryDispatcher)) {
            batteryDispatcher.removeListener(this);
        }
        // The procedure leaves the manager before its statistics are added. Later lookups by
        // pageInfo find nothing, while the flush still reaches the procedure through this
        // instance's own reference.
        ProcedureGlobal.PROCEDURE_MANAGER.removeProcedure(pageInfo);
        flushStatistics();

    }


    /**
     * Clears the frame, scroll, heavy message and keyed statistics data. The image and network
     * stage counters keep their values.
     */
    protected void resetStatistics() {
        frameFps.clear();
        fingerScrollFps.clear();
        blockFps.clear();
        fingerScrollSum0 = 0;
        fingerScrollSum1 = 0;
        fingerScrollSum2 = 0;
        fingerScrollSum3 = 0;
        fingerScrollSum4 = 0;
        frameMetrics.clear();
        scrollHitches.clear();
        heavyMsgCounts.clear();
        statistics.clear();
    }

    @Override
    public void blockFps(int count) {
        if (blockFps.size() < 200 && enabled) {
            blockFps.add(count);
        }
    }

    @Override
    public void frameDataPerSecond(String type, int fps, int jank, int normal, int big, int severe, int ultraRatio) {
        // frameFps takes the fps of every type, while the fingerScroll branch checks its own 200
        // limit. So fingerScroll data can still arrive after frameFps is full, and the reverse.
        if (frameFps.size() < 200 && enabled) {
            frameFps.add(fps);
        }
        // The five sums and the list grow together. For example, two fingerScroll calls with jank
        // 3 and 5 leave fingerScrollSum0 at 8 and two entries in fingerScrollFps.
        if ("fingerScroll".equals(type) && fingerScrollFps.size() < 200 && enabled) {
            fingerScrollSum0 += jank;
            fingerScrollSum1 += normal;
            fingerScrollSum2 += big;
            fingerScrollSum3 += severe;
            fingerScrollSum4 += ultraRatio;
            fingerScrollFps.add(fps);
        }
    }

    @Override
    public void scrollHitchRate(int hitchRate) {
        // Follows the same 200-sample cap and enabled gate as blockFps.
        if (scrollHitches.size() < 200 && enabled) {
            scrollHitches.add(hitchRate);
        }
    }

    @Override
    public abstract void onPageNavStartTime(long nativeStartMs);

    @Override
    public abstract void onPageClickTime(long nativeStartMs);

    protected abstract void processPageDestroy(long time);

    protected abstract void processPageCreate(String pageName, String pageUrl, Map<String, Object> pageParams, long time);

    protected abstract void processPageCustomVisible(long time);

    protected abstract void processPageInteractive(long time);

    protected abstract void processPageLoadError(int code);

    protected abstract void processPageRenderStart(long time);

    protected abstract void processPageRenderPercent(float percent, long time);

    protected abstract void processPageVisible(long time);

    protected abstract void processPageAppear(long time);

    protected abstract void processPageDisappear(long time);

    @Override
    public abstract void batteryChanged(float batteryPct, int batteryTemp, int chargingStatus);

    @Override
    public abstract void onTouch(Activity activity, int type, float x, float y, long time);

    @Override
    public abstract void sensorRegister(String name, int delay, long time);

    @Override
    public abstract void sensorUnRegister(String name);

    @Override
    public abstract void onKey(Activity activity, KeyEvent keyEvent, long time);

    protected abstract void processTriggeredPageVisible(PageProcedure activity, long time);

    /**
     * These procedure-backed calls pass straight through to pageProcedure and ignore the enabled
     * flag.
     */
    @Override
    public void addProperty(String key, Object value) {
        pageProcedure.addProperty(key, value);
    }

    @Override
    public void addStatisticListElement(String key, Object value) {
        // An empty key or a null value is dropped. Values under one key are appended in call
        // order, duplicates included.
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        // The list for a key is created on first use and then reused for later values.
        List<Object> list = statistics.get(key);
        if (list == null) {
            list = new ArrayList<>();
            statistics.put(key, list);
        }
        list.add(value);
    }

    @Override
    public void onStage(String stage, long time) {

        pageProcedure.stage(stage, time);
    }

    @Override
    public void addBiz(String event, Map<String, Object> data) {
        pageProcedure.addBiz(event, data);
    }

    /**
     * Hands each list to the procedure under its key. The map keeps its entries, so the same lists
     * stay in place until resetStatistics.
     */
    private void flushStatistics() {
        for (Map.Entry<String, List<Object>> entry : statistics.entrySet()) {
            pageProcedure.addStatistic(entry.getKey(), entry.getValue());
        }

    }

    /**
     * Keeps the CUSTOM_PAGE_LIFECYCLE_DISPATCHER only if it has the expected type, then subscribes
     * to it. Used at construction and by the fill-in task.
     */
    private void registerLifecycleDispatcher() {
        Dispatcher lifecircleDispatcher = DispatcherUtils.getDispatcher("CUSTOM_PAGE_LIFECYCLE_DISPATCHER");
        if (lifecircleDispatcher instanceof com.taobao.monitor.impl.trace.d_2) {
            customLifecycleDispatcher = (com.taobao.monitor.impl.trace.d_2) lifecircleDispatcher;
        }
        if (!DispatcherUtils.isEmpty(customLifecycleDispatcher)) {
            customLifecycleDispatcher.addListener(this);
        }
    }

    /**
     * Continues only if either the full page name or the short page name is listed for
     * background-to-foreground fill-in.
     */
    private void scheduleBgToFgFillIn() {
        if (!ProcedureUtils.inBg2FgFillInProcedure(pageInfo.getFullPageName()) && !ProcedureUtils.inBg2FgFillInProcedure(pageInfo.getPageName())) {
            return;
        }

        // Posted to the executor's handler instead of run inline, so it runs after onLeave has
        // returned from its stop().
        AppExecutor.instance().handler().post(new Runnable() {
            @Override
            public void run() {
                // Repeats the construction and onPageCreate steps for a new procedure: lifecycle
                // registration, procedure start and dispatcher binding, then reset() before start.
                registerLifecycleDispatcher();
                startPageProcedure();
                bindDispatchers();
                reset();

                // After this, render start and percent events no longer reach this monitor for the
                // supplementary load.
                if (!DispatcherUtils.isEmpty(renderDispatcher)) {
                    renderDispatcher.removeListener(AbstractBriveRix.this);
                }

                // The current time serves as both start and create time, and creation gets an
                // empty params map.
                long bgTime = SystemClock2.currentTimeMillis();
                start(bgTime);
                processPageCreate(pageInfo.getPageName(), pageInfo.getPageUrl(), new HashMap<String, Object>(), bgTime);
                // Tags the new procedure with loadType supplementary, which separates its data
                // from a normal page load.
                pageProcedure.addProperty("loadType", "supplementary");

            }
        });
    }
}
