// Stand-in for the video SDK's workflow graph vertex (app.workflow.Vertex): a named page node with its data.
package app.workflow;

public class Vertex<T> {

    public final String name;

    public T data;

    public Vertex(String name, T data) {
        this.name = name;
        this.data = data;
    }
}
