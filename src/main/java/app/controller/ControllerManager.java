/*
 * Drives a page workflow: construction parses workflow DSL assets into a WorkflowRegistry, and
 * next() walks a linked list of page nodes for the scene named in DrabelorParams. It starts each
 * page's URL through ActivityRouter and, at the "end" node, returns a result and pops the stack.
 * getInstance, getEntrance and getEntranceInternal share one static singleton, and currentLink is
 * the cursor into the active workflow. Pops are queued as transactions in the inner
 * TransactionHandler and run when results arrive through its ActivityCallback, which also steps
 * the cursor back and tears the singleton down at the entrance.
 */
package app.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.asset.AssetLoader;
import app.common.DrabelorConfig;
import app.common.DrabelorUrls;
import app.export2.ResultBundles;

import app.transition.TransitionChecker;

import app.transaction.PopAllTransaction;
import app.transaction.PopTransaction;
import app.transaction.Transaction;

import com.taobao.taopai.business.bizrouter.linkList.PageNode;
import com.taobao.taopai.business.bizrouter.linkList.TPLinkedList;
import com.taobao.taopai.business.bizrouter.linkList.TPLinkedList.Link;
import com.taobao.taopai.business.bizrouter.linkList.Workflow;
import com.taobao.taopai.business.bizrouter.linkList.WorkflowParser;
import com.taobao.taopai.business.bizrouter.linkList.WorkflowRegistry;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.taobao.taopai.business.ut.VideoMediaTracker;
import com.taobao.tixel.dom.v1.TixelDocument;

import app.log.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.route.RouteRequest;

import app.router.ActivityRouter;

public class ControllerManager {
    public static final String TAG = "TPControllerManager";
    public static ControllerManager instance = null;

    /**
     * Keyed by getActivityKey; destroy(Activity) removes and destroys the entry for that activity.
     */
    public static ConcurrentHashMap<String, ControllerManager> managers = new ConcurrentHashMap<>();
    public WorkflowRegistry workflows;

    public TransactionHandler handler;
    /**
     * Starts true and stays true until one of the static factories creates the singleton;
     * destroySelf sets it back to true.
     */
    public static volatile boolean destroyed = true;


    public static final String WORKFLOW_DSL_DIR_NAME = "dsl";
    public static final String WORKFLOW_DSL_PREFIX = "drabelor_workflow_";

    /**
     * Cursor into the active workflow. It is null until the first next() places it on the page
     * matching the current activity. next() and moveCursorToNext move it forward, and the result
     * callback moves it back.
     */
    public Link<PageNode> currentLink = null;

    public Activity activity;
    public DrabelorParams params;
    public WorkflowParser workflowParser;
    public TransitionChecker checker;

    /**
     * Class simple name plus hashCode, e.g. a RecordActivity with hashCode 12345 gives
     * "RecordActivity12345"; a null activity gives the empty string.
     */
    public static String getActivityKey(Activity activity) {
        return activity == null? "":activity.getClass().getSimpleName()+activity.hashCode();
    }

    public static void destroy(Activity activity) {
        if (activity == null) {
            return;
        }
        // Removing before destroying means a second destroy for the same activity finds nothing
        // and does no work.
        ControllerManager manager = managers.remove(getActivityKey(activity));
        if (manager != null) {
            manager.destroySelf();
        }
    }

    /**
     * Looks up the workflow registered under prevPageName and nextPageName joined, e.g. "a" and
     * "b" give key "ab". Returns the URL of its first node, or "" if there is no such workflow or
     * it has no links. Unless the launcher-page config returns first, the singleton is destroyed
     * before every return, so no live manager remains, including one that existed before the call.
     */
    public static String getEntrance(@NonNull Activity activity,String prevPageName,String nextPageName) {

        if (DrabelorConfig.useLauncherPage()) {
            return DrabelorUrls.LAUNCHER_PAGE_URL;
        }

        if (instance == null) {
            synchronized (ControllerManager.class) {
                if (instance == null) {
                    instance = new ControllerManager(activity);
                    destroyed = false;
                }
            }
        }
        TPLinkedList  workflow = instance.workflows.getWorkflow(prevPageName+nextPageName);
        if (workflow!=null){
            Link<PageNode> link = workflow.peekLink();
            if (link==null){
                instance.destroySelf();
                return "";
            }
            instance.destroySelf();
            return link.data.pageUrl;

        }
        instance.destroySelf();
        return "";
    }

    /**
     * Same lookup as getEntrance, with prevPageName alone as the key and no launcher-page
     * shortcut; it also destroys the singleton on every path.
     */
    public static String getEntranceInternal(@NonNull Activity activity,String prevPageName) {

        if (instance == null) {
            synchronized (ControllerManager.class) {
                if (instance == null) {
                    instance = new ControllerManager(activity);
                    destroyed = false;
                }
            }
        }
        TPLinkedList  workflow = instance.workflows.getWorkflow(prevPageName);
        if (workflow!=null){
            Link<PageNode> link = workflow.peekLink();
            if (link==null){
                instance.destroySelf();
                return "";
            }
            instance.destroySelf();
            return link.data.pageUrl;

        }
        instance.destroySelf();
        return "";
    }


    /**
     * Only the first call reads params from the activity's launch intent. Later calls keep those
     * params and just rebind both the manager and its handler to the given activity.
     */
    public static ControllerManager getInstance(@NonNull Activity activity) {
        if (instance == null) {
            synchronized (ControllerManager.class) {
                if (instance == null) {
                    instance = new ControllerManager(activity);
                    Intent intent = activity.getIntent();
                    instance.initParams(intent);
                    destroyed = false;
                }
            }
        }
        instance.activity = activity;
        instance.handler.activity = activity;
        return instance;

    }



    /**
     * Workflows are parsed eagerly here. Construction reads assets through the given activity but
     * does not store it in the activity field.
     */
    public ControllerManager(Activity activity) {
        initWorkflows(activity);
    }

    /**
     * Builds the result from the bound activity's own launch intent, merged with the bundle's
     * extras, and sets it as that activity's RESULT_OK result. Returns null and sets nothing when
     * no activity is bound. params.includeSerializable is read, so initParams must have produced
     * params first.
     */
    @Nullable
    public Intent addResult(Bundle bundle) {
        if (activity != null) {
            Intent intentResult = activity.getIntent();
            if (bundle != null) {
                intentResult.putExtras(bundle);
            }

            // 不要将TixelDocument等对象放入返回结果
            if (!params.includeSerializable && intentResult.getExtras() != null) {
                // When includeSerializable is false, every extra whose value is one of the three
                // listed types is dropped, whatever its key.
                for (String key : intentResult.getExtras().keySet()) {
                    if (intentResult.getExtras().get(key) instanceof TixelDocument ||
                        intentResult.getExtras().get(key) instanceof ShareVideoInfo ||
                        intentResult.getExtras().get(key) instanceof DrabelorParams) {
                        intentResult.removeExtra(key);
                    }
                }
            }

            // Sanitizing runs after the type filter and before setResult, so the activity's result
            // is the cleaned intent.
            ResultBundles.sanitizeResult(intentResult, VideoMediaTracker.TRACKER);
            activity.setResult(Activity.RESULT_OK, intentResult);
            return intentResult;
        }
        return null;
    }

    /**
     * Parses every asset dsl/drabelor_workflow_* into the registry. A file that fails to read is
     * skipped, and so is an empty file.
     */
    public final void initWorkflows(Activity activity) {
        // 跳页连接检查器
        checker = new TransitionChecker();
        // 事务处理器
        handler = new TransactionHandler();
        // workflow注册表
        workflows = new WorkflowRegistry();
        workflowParser = new WorkflowParser();
        DrabelorConfig.getWorkFlowDsl();
        // A missing or unreadable dsl directory yields an empty list, leaving the registry empty
        // and every scene lookup null.
        ArrayList<String> files = loadWorkflowFiles(activity);
        for (String name : files) {
            String dslJson = null;
            try {
                // Names come from the directory listing, so the path looks like
                // "dsl/drabelor_workflow_demo".
                dslJson = AssetLoader.getString(activity.getAssets(), WORKFLOW_DSL_DIR_NAME+"/"+name);
            } catch (IOException e) {
                e.printStackTrace();
                continue;
            }
            if (TextUtils.isEmpty(dslJson))
                continue;

            // Every file parses into the same registry, so workflows from all files end up side by
            // side.
            workflowParser.parse(workflows, dslJson);
        }
    }

    /**
     * Releases the handler's activity, then resets the static instance, which need not be this
     * object: its cursor and activity are dropped, and destroyed is set. If instance is already
     * null, the flag is left as it is.
     */
    public void destroySelf() {
        if (handler != null) {
            handler.destroy();
        }
        if (instance != null) {
            instance.currentLink = null;
            instance.activity = null;
            instance = null;
            destroyed = true;
        }
    }

    /**
     * Returns asset names, not paths, under dsl/ that start with drabelor_workflow_. For example,
     * "drabelor_workflow_a" is kept and "other" is dropped. A listing failure or a null listing
     * gives an empty list.
     */
    public final ArrayList<String> loadWorkflowFiles(Context context) {
        ArrayList<String> files = new ArrayList<>(8);
        String[] assetNameList = null;
        try {
            assetNameList = context.getAssets().list(WORKFLOW_DSL_DIR_NAME);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (assetNameList == null)
            return files;
        For: for (String name : assetNameList) {
            if (TextUtils.isEmpty(name)) {
                continue For;
            }
            if (name.startsWith(WORKFLOW_DSL_PREFIX)) {
                files.add(name);
            }
        }
        return files;
    }

    /**
     * Reports the static flag, so it speaks for the singleton rather than for this object.
     */
    public static boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Recreates the handler if it is missing. A new handler starts with an empty queue and no
     * activity, and the returned callback is bound to it.
     */
    public ActivityCallback getControllerCallback() {
        if (handler == null )         {
            handler = new TransactionHandler();
        }
        return handler.getCtrlCallback();
    }

    /**
     * Hands out a clone so callers cannot change the manager's own params; returns null when there
     * are no params or cloning throws.
     */
    @Nullable
    public DrabelorParams getDrabelorParams() {
        if (params == null) {
            return null;
        }
        try {
            return (DrabelorParams)params.clone();
        } catch (CloneNotSupportedException e) {
            Logger.e(TAG,"clone DrabelorParams failed", e);
        }

        return null;
    }

    /**
     * True only if params carry a non-empty scene and the registry holds a workflow under that
     * name.
     */
    public boolean hasScene() {
        if (workflows != null && params != null) {
            if (TextUtils.isEmpty(params.scene)) {
                return false;
            }
            return workflows.getWorkflow(params.scene) != null;
        }
        return false;
    }

    // 没有业务参数 不进行解析
    public void initParams(Intent intent) {
        // Params are parsed only from the intent's data URI; an intent without data leaves any
        // earlier params untouched, possibly null.
        if (intent != null && intent.getData() != null) {
            params = DrabelorParams.from(intent.getData());
        }
    }

    /**
     * Matches the activity against four fixed record-page URLs, the fallback when no scene
     * workflow applies.
     */
    public boolean isDefaultEntrance(Activity activity) {
        if (activity == null) {
            return false;
        }
        Logger.e(TAG, "go default: " + activity.getClass().getName());

        return  isUrlCombineWithActivity(DrabelorUrls.VIDEO_RECORD_PAGE_URL,activity) ||
                isUrlCombineWithActivity(DrabelorUrls.SOCIAL_VIDEO_RECORD_PAGE_URL,activity) ||
                isUrlCombineWithActivity(DrabelorUrls.SOCIAL_VIDEO_RECORD_PAGE_URL_V1,activity) ||
                isUrlCombineWithActivity(DrabelorUrls.SOCIAL_VIDEO_RECORD_REFACTOR_PAGE_URL,activity);
    }

    /**
     * With a scene that has a workflow, the entrance is the activity resolved from the workflow's
     * start page URL; otherwise it falls back to the default record pages. The result callback
     * calls this to decide when to tear down the singleton.
     */
    public boolean isEntranceActivity(Activity activity) {

        if (activity == null) {
            return false;
        }

        // 进入默认的录制页面
        if (params == null || TextUtils.isEmpty(params.scene)) {
            return isDefaultEntrance(activity);
        }
        Workflow workflow = workflows.getWorkflow(params.scene);
        if (workflow==null){
            return isDefaultEntrance(activity);
        }
        String sceneEntranceUrl = WorkflowParser.page2Url(workflow.getStartNode().pageName);

        return isUrlCombineWithActivity(sceneEntranceUrl,activity);
    }

    /**
     * Resolves url as an ACTION_VIEW intent limited to this app's package and compares the
     * resolved activity class name with the activity's. An empty url, a null activity or no
     * resolution all give false.
     */
    public boolean isUrlCombineWithActivity(String url,Activity activity){
        if(!TextUtils.isEmpty(url) && activity!=null){
            Uri uri = Uri.parse(url);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            i.setPackage(activity.getPackageName());
            i.setData(uri);
            ResolveInfo resolveActivity = activity.getApplicationContext().getPackageManager().resolveActivity(i, 0);
            if(resolveActivity==null){
                return false;
            }
            else if(activity.getClass().getName().equals(resolveActivity.activityInfo.name))
            {
                return true;
            }
        }
        return false;
    }
    public boolean next() {
        return next(null);
    }

    /**
     * Advances the cursor one node in the scene's workflow and opens that page. Returns true when
     * a page was started, the flow ended or the checker returned true. Each failure returns false
     * and is logged with a numbered reason.
     */
    public boolean next(Bundle resultData) {
        if (workflows == null) {
            Logger.e(TAG, "run to next fail: 1");
            return false;
        }
        if (params == null) {
            Logger.e(TAG, "run to next fail: 2");
            return false;
        }
        TPLinkedList workflow = workflows.getWorkflow(params.scene);

        // First call: with no cursor yet, start at the workflow head and walk forward until a
        // node's URL resolves to the current activity. This way a flow entered mid-way continues
        // from the matching page.
        if (currentLink == null) {
            if (workflow != null) {
                currentLink = workflow.peekLink();
            }
            if (currentLink == null) {
                Logger.e(TAG, "run to next fail: 3");
                return false;
            }
            if (handler != null && !TextUtils.isEmpty(currentLink.data.pageUrl)) {
                // Bounds the search. Each mismatch counts one, and reaching 100 breaks before
                // advancing, so at most 99 steps are taken. If the third node matches, two steps
                // are taken, stackCount is 2 and the loop breaks on the match.
                int MAX_STACK_DEPTH = 100;
                int stackCount = 0;
                // 判断当前页面是不是与当前的data 相同
                while (stackCount < MAX_STACK_DEPTH)
                {
                    if (!handler.isActivityMatchName(currentLink.data.pageUrl,activity))
                    {
                        stackCount += 1;
                        if (stackCount == MAX_STACK_DEPTH) {
                            break;
                        }
                        currentLink = currentLink.next();
                        // Reaching the end marker before a match means the current activity is not
                        // in this flow.
                        if ("end".equals(currentLink.data.pageUrl)){
                            Logger.e(TAG, "run to next fail: 5");
                            return false;
                        }
                    }else{
                        break;
                    }
                }
                if (stackCount==MAX_STACK_DEPTH){
                    Logger.e(TAG, "run to next fail: 4");
                    return false;
                }

            }
        }
        // Checked here because an already placed cursor skips the block above, where a missing
        // workflow would otherwise be caught.
        if (workflow == null) {
            Logger.e(TAG, "run to next fail: 6");
            return false;
        }

        try {
            String fromPageName = currentLink.data.pageName;

            Link<PageNode> next = currentLink.next();
            // Stops when there is no following node or the cursor is already on the workflow's
            // last link.
            if (next == null || currentLink == workflow.getLastLink()) {
                Logger.e(TAG, "run to next fail: 7");
                return false;
            }
            String url = next.data.pageUrl;
            String toPageName = next.data.pageName;

            // When the checker returns true, next returns true at once, leaving the cursor in
            // place and starting no page.
            if (checker.check(activity, resultData, fromPageName, toPageName)) {
                Logger.e(TAG, "run to next fail: 8");
                return true;
            }
            if (TextUtils.isEmpty(url)) {
                Logger.e(TAG, "run to next fail: 9");
                return false;
            }
            // The cursor moves before the page starts, so a failing start below still leaves it on
            // the new node, and the catch returns false.
            currentLink = next;
            Logger.e(TAG, "run to next: " + currentLink.data.pageName);
            // The end marker closes the flow: the result is built from resultData and, if an
            // activity is bound, every page is popped with it.
            if ("end".equals(currentLink.data.pageUrl)){
                Intent intent = addResult(resultData);
                if (intent!=null) {
                    exit(intent);
                }
                return true;
            }else
            if (resultData == null) {
                // Pages start for result with request code 2001, so the returning result arrives
                // at the activity's onActivityResult and, if forwarded, at the callback's
                // dispatch.
                ActivityRouter.navigation(activity)
                        .forResult(2001)
                        .start(url);
            } else {

                ActivityRouter.navigation(activity)
                        .forResult(2001)
                        .putExtra(resultData)
                        .start(url);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();

            Logger.e(TAG, "run to next fail: 10: "+ e.toString());
            return false;
        }
    }

    /**
     * Opens url directly with request code 2001, outside the workflow cursor; routing failures are
     * printed and swallowed.
     */
    public void nextTo(String url, Bundle bundle) {
        try {
            ActivityRouter.navigation(activity)
                    .forResult(2001)
                    .putExtra(bundle)
                    .start(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the two-argument form, but adds each flag before starting. A null array throws inside
     * the try, so nothing starts.
     */
    public void nextTo(String url, Bundle bundle,int[] flags) {
        try {
            RouteRequest routeRequest=  ActivityRouter.navigation(activity)
                    .forResult(2001)
                    .putExtra(bundle);
            for(int flag:flags){
                routeRequest.addFlags(flag);
            }
            routeRequest.start(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes through the given fragment with a caller-chosen request code, leaving the cursor
     * unchanged.
     */
    public void nextTo(Fragment fragment, String url, Bundle bundle, int requestCode) {
        try {
            ActivityRouter.navigation(activity)
                    .withFragment(fragment)
                    .forResult(requestCode)
                    .putExtra(bundle)
                    .start(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a caller-chosen request code instead of 2001.
     */
    public void nextTo(String url, Bundle bundle, int requestCode) {
        try {
            ActivityRouter.navigation(activity)
                    .forResult(requestCode)
                    .putExtra(bundle)
                    .start(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when there is both a handler and a bound activity; otherwise the call does
     * nothing.
     */
    public void pop(int level) {
        if (handler != null && activity != null) {
            handler.pop(activity,level);
        }
    }

    public void popAll(@Nullable Intent intent) {
        if (handler != null && activity != null) {
            handler.popAll(activity, intent);
        }
    }

    /**
     * Same as popAll, with the intent becoming the finishing activity's result.
     */
    public void exit(Intent intent) {
        popAll(intent);
    }

    /**
     * Does no checks: the cursor must already be set by next(), and the checker and end-marker
     * handling are bypassed.
     */
    public void moveCursorToNext() {
        currentLink = currentLink.next();
    }


    /**
     * Holds the transactions queued by pop and popAll until a forwarded activity result or new
     * intent runs them. Also holds the activity the flow is currently on.
     */
    public class TransactionHandler {

        /**
         * Only the head runs per callback, and it stays queued until it reports finished.
         */
        public ConcurrentLinkedQueue<Transaction> transactionQueue = new ConcurrentLinkedQueue<>();

        public Activity activity = null;

        /**
         * Same resolution as isUrlCombineWithActivity, but needs a non-null activity. An
         * unresolved URL gives false.
         */
        public boolean isActivityMatchName(String url, Activity activity) {

            Uri uri = Uri.parse(url);

            Intent i = new Intent(Intent.ACTION_VIEW, uri);

            i.setPackage(activity.getPackageName());

            i.setData(uri);

            ResolveInfo resolveActivity = activity.getApplicationContext().getPackageManager().resolveActivity(i, 0);

            if(resolveActivity != null && activity.getClass().getName().equals(resolveActivity.activityInfo.name)) {

                return true;

            }else {

                return false;

            }

        }

        /**
         * Finishes this activity now and queues PopTransaction with level - 1, e.g. level 3 queues
         * 2. The callback runs it on the activity that receives the result.
         */
        public void pop(Activity activity,int level) {
            if (canHandle(activity)) {
                Transaction transaction = new PopTransaction(level-1);
                transactionQueue.add(transaction);
                activity.finish();
            }
        }

        /**
         * Sets the intent, possibly null, as this activity's RESULT_OK result before finishing,
         * and queues PopAllTransaction to run on the activity that gets the result.
         */
        public void popAll(Activity activity, Intent intent) {
            if (!canHandle(activity)) {
                return;
            }
            Logger.e(TAG,"pop all, current activity: " + activity.getClass().getName());
            Transaction transaction = new PopAllTransaction();
            transactionQueue.add(transaction);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }

        /**
         * Always true, so pop and popAll proceed whenever they are reached.
         */
        public final boolean canHandle(Activity activity) {
            return true;
        }

        /**
         * Shared path for both forwarded events. A new intent is treated as a RESULT_OK result
         * with request code 0 and the intent as its data.
         */
        public ActivityCallback callback = new ActivityCallback() {
            public final void dispatch(int requestCode, int resultCode, Intent data, Activity activity) {
                // Steps the cursor back one node when the activity receiving the event is the one
                // the previous node's URL resolves to, keeping the cursor in step with back
                // navigation.
                if (currentLink != null) {
                    Link<PageNode>  prevLink = currentLink.previous();
                    if (prevLink != null && prevLink.data != null && !TextUtils.isEmpty(prevLink.data.pageUrl)) {
                        if (TransactionHandler.this.isActivityMatchName(prevLink.data.pageUrl,activity)) {
                            currentLink = currentLink.previous();

                            if (currentLink.data != null && currentLink.data.pageName != null) {
                                Logger.e(TAG, "back to previous: " + currentLink.data.pageName);
                            }
                        }
                    }

                }

                // With nothing queued the method returns here, so the entrance check below is
                // skipped and the handler's activity is not updated.
                if (transactionQueue.isEmpty()) {
                    Logger.e(TAG, "transactionQueue empty, TPControllerManager: "+ControllerManager.this.toString() + "Stack: "+ControllerManager.this.toString());
                    return;
                }

                Transaction transaction = transactionQueue.peek();
                if (transaction == null) {
                    return;
                }

                transaction.execute(requestCode, resultCode, data, activity);

                // Only a finished transaction is removed; an unfinished one stays at the head and
                // runs again on the next event.
                if (transaction.isFinished()) {
                    transactionQueue.poll();
                }

                // Back at the flow's entrance, the singleton is torn down; otherwise this activity
                // becomes the handler's current one.
                if (isEntranceActivity(activity)) {
                    Logger.e(TAG, "is entrance activity, destroy");
                    destroySelf();
                } else {
                    TransactionHandler.this.activity = activity;
                }
            }

            @Override
            public void onOnActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
                dispatch(requestCode, resultCode, data, activity);
            }

            @Override
            public void onOnNewIntent(Intent intent, Activity activity) {
                dispatch(0, Activity.RESULT_OK, intent, activity);
            }
        };

        /**
         * Drops only the activity reference; queued transactions stay in the queue.
         */
        public void destroy() {
            activity = null;
        }

        public ActivityCallback getCtrlCallback() {
            return callback;
        }
    }



    /**
     * Same two methods as ControllerCallback; the handler's callback implements this type and
     * sends both events to dispatch.
     */
    public interface ActivityCallback {
        void onOnActivityResult(int requestCode, int resultCode, Intent data, Activity activity);

        void onOnNewIntent(Intent intent, Activity activity);
    }
}
