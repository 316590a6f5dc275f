/*
 * Graph of PageInfo vertices for one parsed workflow, carrying its source bean and a stack of
 * visited pages. GraphBuilder inserts named vertices whose URLs come from WorkflowParser, then
 * edges, and build runs topoSort. At runtime addPathNode records visits, hasPath measures how far
 * back a vertex sits on that stack, getPrevious picks a predecessor whose URL resolves to the
 * current activity, and getFlag reads an action's kind from the bean, which setWorkflowBean must
 * have set first.
 */
package app.workflow;

import android.app.Activity;
import android.text.TextUtils;

import com.taobao.taopai.business.bizrouter.grap.model.WorkFlowData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class WorkflowGraph extends Graph<PageInfo> {

    /**
     * Set after build via setWorkflowBean; getFlag dereferences it, so it must be set before that
     * call.
     */
    public WorkFlowData.WorkflowsBean workflow;

    /**
     * Visited pages, newest last.
     */
    public List<Vertex<PageInfo>> path = new LinkedList<>();

    public void addPathNode(Vertex v) {
        // Revisiting a page truncates the path back before it and re-appends it: [A,B,C] plus B
        // pops C and B, giving [A], then [A,B].
        if (path.contains(v)) {
            while (path.contains(v)) {
                path.remove(path.size() - 1);
            }
        }

        path.add(v);
    }

    /**
     * Matches eventName against each action's destination, not its name, on the page named
     * pageName; returns that action's kind, or "" when nothing matches.
     */
    public String getFlag(String pageName, String eventName) {
        List<WorkFlowData.WorkflowsBean.PagesBean> pages = workflow.getPages();
        for (WorkFlowData.WorkflowsBean.PagesBean page : pages) {
            if (page.getName().equals(pageName)) {
                for (WorkFlowData.WorkflowsBean.PagesBean.ActionsBean actionsBean : page.getActions()) {
                    if (eventName.equals(actionsBean.getDestination())) {
                        return actionsBean.getKind();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Returns the first predecessor of vertex whose page URL resolves to the given activity's
     * class, or null when there are none or none match.
     */
    public Vertex<PageInfo> getPrevious(Vertex vertex, Activity activity) {
        List<Vertex> vertices = getPrevious(vertex.name);
        if (vertices != null) {
            for (Vertex v : vertices) {
                PageInfo pageInfo = (PageInfo)v.data;
                if (pageInfo != null && !TextUtils.isEmpty(pageInfo.pageUrl)) {
                    if (ActivityComponent.isActivityMatchName(pageInfo.pageUrl, activity)) {
                        return v;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns 0 unless from is on the path and BFSTraverse gives a non-empty route from from to
     * vertex; then counts entries popped from a copy of the path until from is gone, e.g. [A,B,C]
     * with from B pops C and B, giving 2, while the real path is untouched.
     */
    public int hasPath(Vertex vertex, Vertex from) {
        int count = 0;
        if (path.contains(from)) {
            List<String> keyPath = BFSTraverse(from.name, vertex.name);
            if (keyPath.size() > 0) {
                List<Vertex<PageInfo>> tempPath = new ArrayList<>();
                tempPath.addAll(path);
                while(tempPath.contains(from)) {
                    tempPath.remove(tempPath.size() - 1);
                    count ++;
                }
                return count;
            }
        }
        return count;
    }

    public Vertex<PageInfo> getNext(Vertex from, String eventName) {
        return getNext(from.name, eventName);
    }

    public void setWorkflowBean(WorkFlowData.WorkflowsBean workflow) {
        this.workflow = workflow;
    }

    public static final class GraphBuilder {

        public WorkflowGraph graph;


        public GraphBuilder() {
            graph = new WorkflowGraph();

        }

        public GraphBuilder addEdges(List<String[]> edges) {

            Iterator<String[]> iterator = edges.iterator();
            while (iterator.hasNext()) {
                String [] edge = iterator.next();
                // Each array is read as source, destination and a third label; an array shorter
                // than three throws ArrayIndexOutOfBoundsException.
                graph.insertEdge(edge[0], edge[1], edge[2]);
            }
            return this;
        }

        public GraphBuilder addVertexs(HashSet<String> vertexs) {

            for (String vertex: vertexs) {
                PageInfo pageInfo = new PageInfo();
                pageInfo.pageName = vertex;
                // Unknown or empty names get an empty pageUrl.
                pageInfo.pageUrl = WorkflowParser.getPageUrlByName(vertex);
                graph.insertVertex(vertex, pageInfo);
            }

            return this;
        }

        public WorkflowGraph build() {
            // The builder keeps its reference to this graph, so later add calls on the same
            // builder change the returned graph.
            graph.topoSort();
            return graph;
        }
    }
}
