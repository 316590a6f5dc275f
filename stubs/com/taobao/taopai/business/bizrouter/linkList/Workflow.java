// Stand-in for the video SDK's linked workflow (Workflow): the chain of pages a scene walks through.
package com.taobao.taopai.business.bizrouter.linkList;

public class Workflow extends TPLinkedList<PageNode> {

    /** The first page of the chain, or null for an empty workflow. */
    public PageNode getStartNode() {
        Link<PageNode> head = peekLink();
        return head == null ? null : head.data;
    }

    public static class Builder {
        private final Workflow workflow = new Workflow();

        /** Chains from to to: the first pair starts the chain; a later pair is added when it goes on from the last page. */
        public Builder addPair(PageNode from, PageNode to) {
            Link<PageNode> last = workflow.getLastLink();
            if (last == null) {
                workflow.add(from);
                workflow.add(to);
            } else if (last.data.pageName.equals(from.pageName)) {
                workflow.add(to);
            }
            return this;
        }

        public Workflow build() {
            return workflow;
        }
    }
}
