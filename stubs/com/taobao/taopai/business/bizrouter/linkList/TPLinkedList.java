// Stand-in for the video SDK's doubly linked page list (TPLinkedList).
package com.taobao.taopai.business.bizrouter.linkList;

public class TPLinkedList<T> {

    public static class Link<T> {
        public final T data;
        Link<T> previous;
        Link<T> next;

        Link(T data) {
            this.data = data;
        }

        public Link<T> next() {
            return next;
        }

        public Link<T> previous() {
            return previous;
        }
    }

    private Link<T> first;
    private Link<T> last;

    public void add(T data) {
        Link<T> link = new Link<>(data);
        if (last == null) {
            first = link;
        } else {
            last.next = link;
            link.previous = last;
        }
        last = link;
    }

    /** The head link, or null for an empty list. */
    public Link<T> peekLink() {
        return first;
    }

    public Link<T> getLastLink() {
        return last;
    }
}
