// Stand-in for the image library's load-event listener (phenix-style): told of one result; the answer says
// whether it handled it.
package imageevent;

public interface ResultListener<T> {
    boolean onHappen(T result);
}
