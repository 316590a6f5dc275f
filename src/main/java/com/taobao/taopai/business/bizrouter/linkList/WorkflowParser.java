/*
 * Keeps two static maps between short page names and page URLs, and builds workflows from JSON.
 * Those workflows are lists of page pairs grouped by scene name. The maps start with built-in
 * entries. Each registerPage2Url call and each new parser, which pulls extra pairs from
 * DrabelorConfig, adds more. parse reads a WorkflowGroupModel and turns each "from_to" path item
 * into two PageNodes. The URLs for those nodes come from PAGE_TO_URL. Each finished workflow is
 * stored in a WorkflowRegistry under its scene name.
 */
package com.taobao.taopai.business.bizrouter.linkList;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.taobao.taopai.business.bizrouter.linkList.model.WorkflowGroupModel;
import com.taobao.taopai.business.bizrouter.linkList.model.WorkflowModel;

import java.util.HashMap;
import java.util.List;

import app.common.DrabelorConfig;
import app.common.DrabelorUrls;

public class WorkflowParser {

    public static class PageUrl{
        public String page;
        public String url;

        public String getPage() {
            return page;
        }

        public String getUrl() {
            return url;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


    /**
     * Static and shared by every parser. The two maps are not exact inverses: "tprecord" has a
     * forward entry only, and "degraderecord" has a reverse entry only.
     */
    public static HashMap<String, String> PAGE_TO_URL = new HashMap<>(32);
    public static HashMap<String, String> URL_TO_PAGE = new HashMap<>(32);
    static{
        PAGE_TO_URL.put("start", "start");
        PAGE_TO_URL.put("end", "end");
        PAGE_TO_URL.put("testoutput", DrabelorUrls.TEST_OUTPUT_URL);
        PAGE_TO_URL.put("record", DrabelorUrls.SOCIAL_VIDEO_RECORD_PAGE_URL);
        PAGE_TO_URL.put("recordrefactor", DrabelorUrls.SOCIAL_VIDEO_RECORD_REFACTOR_PAGE_URL);
        PAGE_TO_URL.put("tprecord", DrabelorUrls.VIDEO_RECORD_PAGE_URL);
        PAGE_TO_URL.put("preview", DrabelorUrls.VIDEO_PREVIEW_AND_EDIT_URL);
        PAGE_TO_URL.put("previewrefactor", DrabelorUrls.SOCIAL_VIDEO_PREVIEW_PAGE_REFACTOR_URL);
        PAGE_TO_URL.put("edit", DrabelorUrls.EDIT_PAGE_URL);
        PAGE_TO_URL.put("publish", DrabelorUrls.PUBLISH_PAGE_URL);
        PAGE_TO_URL.put("merge",DrabelorUrls.MERGE_VIDEO_PAGE_URL);

        URL_TO_PAGE.put("start","start");
        URL_TO_PAGE.put("end","end");
        URL_TO_PAGE.put(DrabelorUrls.TEST_OUTPUT_URL,"testoutput");
        URL_TO_PAGE.put(DrabelorUrls.SOCIAL_VIDEO_RECORD_PAGE_URL,"record");
        URL_TO_PAGE.put(DrabelorUrls.DEGRADE_RECORD_VIDEO_URL,"degraderecord");
        URL_TO_PAGE.put(DrabelorUrls.SOCIAL_VIDEO_RECORD_REFACTOR_PAGE_URL,"recordrefactor");
        URL_TO_PAGE.put(DrabelorUrls.VIDEO_PREVIEW_AND_EDIT_URL,"preview");
        URL_TO_PAGE.put(DrabelorUrls.SOCIAL_VIDEO_PREVIEW_PAGE_REFACTOR_URL,"previewrefactor");
        URL_TO_PAGE.put(DrabelorUrls.EDIT_PAGE_URL,"edit");
        URL_TO_PAGE.put(DrabelorUrls.PUBLISH_PAGE_URL,"publish");
        URL_TO_PAGE.put(DrabelorUrls.MERGE_VIDEO_PAGE_URL,"merge");
    }

    /**
     * Ignores the pair when either side is empty. Otherwise it writes both directions, replacing
     * any earlier value under the same key in each map.
     */
    public static void registerPage2Url(String page,String url){
        if(TextUtils.isEmpty(page) || TextUtils.isEmpty(url)){
            return;
        }
        PAGE_TO_URL.put(page, url);
        URL_TO_PAGE.put(url,page);
    }
    /**
     * Unknown or null names give "" rather than null.
     */
    public static String page2Url(String page){
        String url = PAGE_TO_URL.get(page);
        return (null == url) ? "" : url;
    }

    public static String url2Page(String url){
        String page = URL_TO_PAGE.get(url);
        return (null == page) ? "" : page;
    }

    /**
     * Each construction writes the configured pairs into the shared static maps again. Those pairs
     * take effect for every parser, not just this instance.
     */
    public WorkflowParser() {
        List<PageUrl> pageUrls =DrabelorConfig.getWorkFlowParse();
        if(pageUrls != null){
            for(PageUrl pageUrl : pageUrls){
                if(pageUrl != null){
                    registerPage2Url(pageUrl.getPage(),pageUrl.getUrl());
                }
            }
        }
    }

    public WorkflowRegistry parse(String json){
        return parse(null,json);
    }

    /**
     * Passing an existing registry merges new scenes into it. A JSONException is only printed, so
     * the registry comes back with whatever it held before.
     */
    public WorkflowRegistry parse(WorkflowRegistry registry,String json){
        if(null == registry){
            registry = new WorkflowRegistry();
        }

        try{
            WorkflowGroupModel workflowGroupModel = JSON.parseObject(json, WorkflowGroupModel.class);
            buildWorkflows(workflowGroupModel, registry);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return registry;
    }

    public final void buildWorkflows(WorkflowGroupModel workflowGroupModel, WorkflowRegistry registry){
        // A null model, a null registry or an empty workflow list leaves the registry unchanged.
        if(workflowGroupModel == null || registry == null || workflowGroupModel.workflows.size() == 0){
            return;
        }

        PageNode page1;
        PageNode page2;
        Workflow.Builder workflowBuilder;
        for(WorkflowModel workflowModel : workflowGroupModel.workflows){
            workflowBuilder = new Workflow.Builder();
            for(String item : workflowModel.path){

                if(TextUtils.isEmpty(item)){
                    continue;
                }

                // "record_preview" gives ["record", "preview"]. For "a_b_c" only "a" and "b" are
                // used. "record_" or "record" alone is skipped by the next check.
                String[] pages = item.split("_");

                if(pages.length < 2 || TextUtils.isEmpty(pages[0]) || TextUtils.isEmpty(pages[1])){
                    continue;
                }

                page1 = new PageNode();
                // A name missing from PAGE_TO_URL still makes a node, with an empty URL.
                page1.pageUrl = pageToUrl(pages[0]);
                page1.pageName = pages[0];

                page2 = new PageNode();
                page2.pageUrl = pageToUrl(pages[1]);
                page2.pageName = pages[1];

                workflowBuilder.addPair(page1,page2);
            }
            Workflow workflow = workflowBuilder.build();
            // A scene name that appears twice keeps only the last workflow built for it.
            registry.workflows.put(workflowModel.sceneName,workflow);
        }
    }

    /**
     * Works like page2Url but returns "" directly for an empty name, without reading the map.
     */
    public final String pageToUrl(final String page) {
        if(TextUtils.isEmpty(page)){
            return "";
        }

        String url = PAGE_TO_URL.get(page);
        return null == url ? "" : url;
    }

}
