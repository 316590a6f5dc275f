// Stand-in for the video SDK's workflow DSL model (WorkFlowData): workflows of pages, each page with its actions.
package com.taobao.taopai.business.bizrouter.grap.model;

import java.util.ArrayList;
import java.util.List;

public class WorkFlowData {

    private List<WorkflowsBean> workflows = new ArrayList<>();

    public List<WorkflowsBean> getWorkflows() {
        return workflows;
    }

    public void setWorkflows(List<WorkflowsBean> workflows) {
        this.workflows = workflows;
    }

    public static class WorkflowsBean {
        private String id;
        private List<PagesBean> pages = new ArrayList<>();

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<PagesBean> getPages() {
            return pages;
        }

        public void setPages(List<PagesBean> pages) {
            this.pages = pages;
        }

        public static class PagesBean {
            private String name;
            private List<ActionsBean> actions = new ArrayList<>();

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ActionsBean> getActions() {
                return actions;
            }

            public void setActions(List<ActionsBean> actions) {
                this.actions = actions;
            }

            public static class ActionsBean {
                private String name;
                private String destination;
                private String kind;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDestination() {
                    return destination;
                }

                public void setDestination(String destination) {
                    this.destination = destination;
                }

                public String getKind() {
                    return kind;
                }

                public void setKind(String kind) {
                    this.kind = kind;
                }
            }
        }
    }
}
