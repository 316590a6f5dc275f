// Stand-in for the video SDK's workflow graph (app.workflow.Graph): pages are vertices, named actions are directed edges.
package app.workflow;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Graph<T> {

    /** A directed edge: the action name leads from one page to the destination page. */
    public static class Edge {
        public final String from;
        public final String to;
        public final String name;

        Edge(String from, String to, String name) {
            this.from = from;
            this.to = to;
            this.name = name;
        }
    }

    public final Map<String, Vertex<T>> vertices = new LinkedHashMap<>();

    public final List<Edge> edges = new ArrayList<>();

    /** Vertex names in topological order after topoSort(); cycles leave their pages out. */
    public final List<String> sorted = new ArrayList<>();

    public void insertVertex(String name, T data) {
        vertices.put(name, new Vertex<>(name, data));
    }

    public void insertEdge(String from, String to, String name) {
        edges.add(new Edge(from, to, name));
    }

    public Vertex<T> getVertex(String name) {
        return name == null ? null : vertices.get(name);
    }

    /** The vertices with an edge into name. */
    public List<Vertex> getPrevious(String name) {
        List<Vertex> result = new ArrayList<>();
        for (Edge edge : edges) {
            if (edge.to.equals(name) && vertices.containsKey(edge.from)) {
                result.add(vertices.get(edge.from));
            }
        }
        return result;
    }

    /** The vertex that the action eventName (or, failing that, an edge to the page eventName) leads to from from; null if none. */
    public Vertex<T> getNext(String from, String eventName) {
        Edge byDestination = null;
        for (Edge edge : edges) {
            if (!edge.from.equals(from)) {
                continue;
            }
            if (edge.name != null && edge.name.equals(eventName)) {
                return vertices.get(edge.to);
            }
            if (byDestination == null && edge.to.equals(eventName)) {
                byDestination = edge;
            }
        }
        return byDestination == null ? null : vertices.get(byDestination.to);
    }

    /** The vertex names of a shortest path from from to to (both included), or an empty list when to can't be reached. */
    public List<String> BFSTraverse(String from, String to) {
        Map<String, String> parent = new HashMap<>();
        ArrayDeque<String> queue = new ArrayDeque<>();
        queue.add(from);
        parent.put(from, null);
        while (!queue.isEmpty()) {
            String current = queue.poll();
            if (current.equals(to)) {
                List<String> path = new ArrayList<>();
                for (String at = to; at != null; at = parent.get(at)) {
                    path.add(at);
                }
                Collections.reverse(path);
                return path;
            }
            for (Edge edge : edges) {
                if (edge.from.equals(current) && !parent.containsKey(edge.to)) {
                    parent.put(edge.to, current);
                    queue.add(edge.to);
                }
            }
        }
        return new ArrayList<>();
    }

    /** Orders the vertices so that every edge goes forward (Kahn's algorithm). */
    public List<String> topoSort() {
        Map<String, Integer> inDegree = new LinkedHashMap<>();
        for (String name : vertices.keySet()) {
            inDegree.put(name, 0);
        }
        for (Edge edge : edges) {
            if (inDegree.containsKey(edge.to)) {
                inDegree.put(edge.to, inDegree.get(edge.to) + 1);
            }
        }
        ArrayDeque<String> ready = new ArrayDeque<>();
        for (Map.Entry<String, Integer> entry : inDegree.entrySet()) {
            if (entry.getValue() == 0) {
                ready.add(entry.getKey());
            }
        }
        sorted.clear();
        while (!ready.isEmpty()) {
            String name = ready.poll();
            sorted.add(name);
            for (Edge edge : edges) {
                if (edge.from.equals(name) && inDegree.containsKey(edge.to)) {
                    int left = inDegree.get(edge.to) - 1;
                    inDegree.put(edge.to, left);
                    if (left == 0) {
                        ready.add(edge.to);
                    }
                }
            }
        }
        return sorted;
    }
}
