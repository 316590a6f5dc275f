/*
 * Drives page navigation through workflow graphs loaded from the app's workflow JSON assets, with
 * params.scene selecting the graph. The current field is a cursor on a vertex. next follows an
 * edge from it and opens the target page's URL with an implicit VIEW intent. The nextTo methods
 * open a given URL, and some first jump the cursor. The controller callback may step the cursor
 * back through graph.getPrevious. Reaching the vertex named "end" sets the activity result and
 * finishes the activity. Params must be set first, or the graph calls return false or do nothing.
 */
package app.workflow;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.taobao.drabelor.business.common.model.DrabelorParams;

import app.controller.Controller;
import app.controller.ControllerCallback;
import app.log.Logger;

/**
 * The graph workflow controller: runs the page graphs that the assets dsl/workflow_graph* describe.
 * Pages are opened by their URL inside this app.
 */
public class AppLifeCycleManager implements Controller {
    private static final String TAG = "AppLifeCycleManager";
    /** Request code of every page the workflow opens itself. */
    public static final int REQUEST_CODE_WORKFLOW = 2001;

    /**
     * Activity that starts pages and receives the end result; update and backTo replace it and
     * destroySelf sets it to null, after which start and popAll do nothing.
     */
    private Activity activity;
    /**
     * Its scene picks the graph; while it is null, graph() returns null and hasScene is false.
     */
    private DrabelorParams params;
    private final WorkflowRegistry workflows = new WorkflowRegistry();
    /**
     * The vertex of the page last moved to; null before the first move and after destroySelf, in
     * which case next seeds it again from the activity.
     */
    private Vertex<PageInfo> current;
    private boolean destroyed;

    private final ControllerCallback callback = new ControllerCallback() {
        @Override
        public void onOnActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
            // Both callbacks hand the activity now shown to backTo, which records it and may move
            // the cursor one step back along the path.
            backTo(activity);
        }

        @Override
        public void onOnNewIntent(Intent intent, Activity activity) {
            backTo(activity);
        }
    };

    public AppLifeCycleManager(Activity activity) {
        this.activity = activity;
        WorkflowParser parser = new WorkflowParser();
        for (String name : ActivityComponent.scanWorkflowJson(activity)) {
            try {
                String json = ActivityComponent.getString(activity.getAssets(), ActivityComponent.WORKFLOW_DSL_DIR_NAME + "/" + name);
                // With putAll, a workflow key found again in a later asset replaces the earlier
                // one, so asset order decides duplicates.
                workflows.workflows.putAll(parser.parse(json).workflows);
            } catch (Exception e) {
                Logger.e(TAG, "workflow dsl " + name + " unreadable", e);
            }
        }
    }

    @Override
    public void update(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void initParams(Intent intent) {
        if (intent != null && intent.getData() != null) {
            params = DrabelorParams.from(intent.getData());
        }
    }

    @Override
    public void updateParams(DrabelorParams model) {
        params = model;
    }

    @Override
    public DrabelorParams getParams() {
        return params;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    private WorkflowGraph graph() {
        return params == null ? null : workflows.getWorkflow(params.scene);
    }

    /** The first page after "start" of the scene's graph. */
    private static Vertex<PageInfo> entrance(WorkflowGraph graph) {
        // Looks up the vertex reached from "start" with the empty event; null when the graph is
        // null or has no such edge.
        return graph == null ? null : graph.getNext("start", "");
    }

    @Override
    public boolean isEntranceActivity(Activity activity) {
        Vertex<PageInfo> entrance = entrance(graph());
        return activity != null && entrance != null && entrance.data != null
                && !TextUtils.isEmpty(entrance.data.pageUrl)
                && ActivityComponent.isActivityMatchName(entrance.data.pageUrl, activity);
    }

    @Override
    public boolean isGrapStructure() {
        return true;
    }

    @Override
    public boolean hasScene() {
        return graph() != null;
    }

    @Override
    public void popAll(Intent intent) {
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public boolean next(Bundle bundle) {
        return next(bundle, "");
    }

    @Override
    public boolean next(Bundle bundle, String currentTag) {
        return next(bundle, currentTag, 0);
    }

    @Override
    public boolean next(Bundle bundle, String currentTag, int direction) {
        return next(bundle, currentTag, direction, null);
    }

    /** Moves along the action named currentTag (or the first action when it is empty) from the current page. */
    @Override
    public boolean next(Bundle bundle, String currentTag, int direction, Fragment fragment) {
        WorkflowGraph graph = graph();
        if (graph == null || activity == null) {
            return false;
        }
        // Seeds the cursor on first use: the first vertex in graph.vertices order whose page URL
        // matches the activity, else the entrance; with neither, nothing moves.
        if (current == null) {
            for (Vertex<PageInfo> vertex : graph.vertices.values()) {
                if (vertex.data != null && !TextUtils.isEmpty(vertex.data.pageUrl)
                        && ActivityComponent.isActivityMatchName(vertex.data.pageUrl, activity)) {
                    current = vertex;
                    break;
                }
            }
            if (current == null) {
                current = entrance(graph);
            }
            if (current == null) {
                return false;
            }
        }
        String event = currentTag == null ? "" : currentTag;
        Vertex<PageInfo> next = graph.getNext(current.name, event);
        // Fallback for an empty tag only: the first edge leaving the current vertex in graph.edges
        // order. With edges A to B then A to C and no getNext result from A, the cursor goes to B.
        if (next == null && event.isEmpty()) {
            for (Graph.Edge edge : graph.edges) {
                if (edge.from.equals(current.name)) {
                    next = graph.getVertex(edge.to);
                    break;
                }
            }
        }
        if (next == null || next.data == null) {
            return false;
        }
        // The cursor and path advance before the end and URL checks, so a target with an empty
        // page URL returns false yet leaves the cursor on it.
        graph.addPathNode(next);
        current = next;
        // The "end" vertex opens no page: the activity's own intent, with the bundle added,
        // becomes its RESULT_OK result and the activity finishes.
        if ("end".equals(next.name)) {
            Intent result = activity.getIntent();
            if (bundle != null) {
                result.putExtras(bundle);
            }
            popAll(result);
            return true;
        }
        if (TextUtils.isEmpty(next.data.pageUrl)) {
            return false;
        }
        // Returns true once the start is requested, even if start only logs a launch failure.
        start(fragment, next.data.pageUrl, bundle, REQUEST_CODE_WORKFLOW, null);
        return true;
    }

    @Override
    public void nextTo(String url, Bundle bundle) {
        start(null, url, bundle, REQUEST_CODE_WORKFLOW, null);
    }

    @Override
    public void nextTo(String url, Bundle bundle, String tag) {
        // The cursor jumps to the vertex named by tag only if the graph has one; the URL opens
        // either way and need not be that vertex's page.
        moveTo(tag);
        start(null, url, bundle, REQUEST_CODE_WORKFLOW, null);
    }

    @Override
    public void nextTo(String url, Bundle bundle, int requestCode) {
        start(null, url, bundle, requestCode, null);
    }

    @Override
    public void nextTo(String url, Bundle bundle, int requestCode, String tag) {
        moveTo(tag);
        start(null, url, bundle, requestCode, null);
    }

    @Override
    public void nextTo(String url, Bundle bundle, int[] flags) {
        start(null, url, bundle, REQUEST_CODE_WORKFLOW, flags);
    }

    @Override
    public void nextTo(Fragment fragment, String url, Bundle bundle, int requestCode) {
        start(fragment, url, bundle, requestCode, null);
    }

    @Override
    public void nextTo(Fragment fragment, String url, Bundle bundle, int requestCode, String tag) {
        moveTo(tag);
        start(fragment, url, bundle, requestCode, null);
    }

    @Override
    public void destroySelf() {
        destroyed = true;
        activity = null;
        current = null;
    }

    /** The URL of the scene's first page, or "" when the scene has no graph. */
    @Override
    public String getEntranceInternal(Activity activity, String url) {
        // The url argument, not params.scene, is the key looked up in the registry.
        Vertex<PageInfo> entrance = entrance(workflows.getWorkflow(url));
        return entrance == null || entrance.data == null ? "" : entrance.data.pageUrl;
    }

    @Override
    public ControllerCallback getControllerCallback() {
        return callback;
    }

    private void moveTo(String pageName) {
        WorkflowGraph graph = graph();
        Vertex<PageInfo> vertex = graph == null ? null : graph.getVertex(pageName);
        if (vertex != null) {
            graph.addPathNode(vertex);
            current = vertex;
        }
    }

    /** Steps the cursor back when the activity shown again is the previous page of the path. */
    private void backTo(Activity shown) {
        WorkflowGraph graph = graph();
        this.activity = shown;
        if (graph == null || current == null || shown == null) {
            return;
        }
        // When getPrevious finds no previous vertex for the shown activity, the cursor stays where
        // it is.
        Vertex<PageInfo> previous = graph.getPrevious(current, shown);
        if (previous != null) {
            current = previous;
        }
    }

    private void start(Fragment fragment, String url, Bundle bundle, int requestCode, int[] flags) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        // An implicit VIEW intent for the URL, limited by setPackage to activities of this app.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(activity.getPackageName());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (flags != null) {
            for (int flag : flags) {
                intent.addFlags(flag);
            }
        }
        try {
            // A given fragment starts the page so the result comes back to that fragment;
            // otherwise the activity starts it.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
            Logger.e(TAG, "no page for " + url, e);
        }
    }
}
