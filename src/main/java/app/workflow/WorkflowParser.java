/*
 * Turns workflow JSON into a WorkflowRegistry of graphs and keeps a static two-way map between
 * page names and router URLs. The static block fills both maps, and registerPage2Url adds further
 * pairs to both at once. parse decodes the JSON with fastjson into WorkFlowData, and
 * parseWorkflows builds one WorkflowGraph per workflow, stored under its id. Name and URL lookups
 * return "" rather than null for unknown keys.
 */
package app.workflow;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.taobao.taopai.business.bizrouter.grap.model.WorkFlowData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import app.common.DrabelorUrls;

public class WorkflowParser {

    /**
     * Shared process-wide; pairs added by registerPage2Url are seen by every graph built
     * afterwards.
     */
    public static HashMap<String, String> pageNameToUrl = new HashMap<>(32);
    public static HashMap<String, String> pageUrlToName = new HashMap<>(32);

    static {
        // "start" and "end" map to themselves so those endpoint vertices get a non-empty pageUrl.
        pageNameToUrl.put("start", "start");
        pageNameToUrl.put("end", "end");
        pageNameToUrl.put("record", DrabelorUrls.SOCIAL_VIDEO_RECORD_REFACTOR_PAGE_URL);
        pageNameToUrl.put("videoPicker", DrabelorUrls.PICK_VIDEO_PAGE_URL);
        pageNameToUrl.put("imagePicker", DrabelorUrls.IMAGE_GALLERY_PAGE_URL); //图片多选页
        pageNameToUrl.put("videoEdit", DrabelorUrls.VIDEO_PREVIEW_AND_EDIT_URL);
        pageNameToUrl.put("imageEditOld", DrabelorUrls.IMAGE_EDIT_OLD_PAGE_URL);
        pageNameToUrl.put("videoPreview", DrabelorUrls.LIVE_PREVIEW_PAGE_URL);
        pageNameToUrl.put("musicChoose",DrabelorUrls.SELECT_MUSIC_PAGE_URL); //浏览配乐主页
        pageNameToUrl.put("musicDetail",DrabelorUrls.OTHER_MUSIC_PAGE_URL);
        pageNameToUrl.put("clipLocal", DrabelorUrls.VIDEO_CLIP_PAGE_URL);
        pageNameToUrl.put("imagePreview", DrabelorUrls.IMAGE_PREVIEW_PAGE_URL);
        pageNameToUrl.put("merge",DrabelorUrls.MERGE_VIDEO_PAGE_URL); //合并拼接
        pageNameToUrl.put("selectMusic",DrabelorUrls.SELECT_MUSIC_URL); //浏览配乐
        pageNameToUrl.put("musicCategory", DrabelorUrls.SUB_MUSIC_PAGE_URL); //二级配乐页面
        pageNameToUrl.put("templateLocal", DrabelorUrls.TEMPLATE_LOCAL); //模版选择页面
        pageNameToUrl.put("templateEdit", DrabelorUrls.TEMPLATE_EDIT); //模版编辑页面
        pageNameToUrl.put("videoCover", DrabelorUrls.SHARE_VIDEO_COVER_PAGE_URL); //封面选择
        pageNameToUrl.put("imageClip", DrabelorUrls.IMAGE_CLIP_PAGE_URL); //图片裁剪

        // Must stay in step with the forward map; a URL missing here makes url2Page return "".
        pageUrlToName.put("start", "start");
        pageUrlToName.put("end", "end");
        pageUrlToName.put(DrabelorUrls.SOCIAL_VIDEO_RECORD_REFACTOR_PAGE_URL, "record");
        pageUrlToName.put(DrabelorUrls.PICK_VIDEO_PAGE_URL, "videoPicker");
        pageUrlToName.put(DrabelorUrls.IMAGE_GALLERY_PAGE_URL, "imagePicker");
        pageUrlToName.put(DrabelorUrls.VIDEO_PREVIEW_AND_EDIT_URL, "videoEdit");
        pageUrlToName.put(DrabelorUrls.IMAGE_EDIT_OLD_PAGE_URL, "imageEditOld");
        pageUrlToName.put(DrabelorUrls.LIVE_PREVIEW_PAGE_URL, "videoPreview");
        pageUrlToName.put(DrabelorUrls.SELECT_MUSIC_PAGE_URL, "musicChoose");
        pageUrlToName.put(DrabelorUrls.OTHER_MUSIC_PAGE_URL, "musicDetail");
        pageUrlToName.put(DrabelorUrls.SUB_MUSIC_PAGE_URL, "musicCategory");
        pageUrlToName.put(DrabelorUrls.VIDEO_CLIP_PAGE_URL, "clipLocal");
        pageUrlToName.put(DrabelorUrls.IMAGE_PREVIEW_PAGE_URL, "imagePreview");
        pageUrlToName.put(DrabelorUrls.MERGE_VIDEO_PAGE_URL, "merge");
        pageUrlToName.put(DrabelorUrls.SELECT_MUSIC_URL, "selectMusic");
        pageUrlToName.put(DrabelorUrls.TEMPLATE_LOCAL, "templateLocal");
        pageUrlToName.put(DrabelorUrls.TEMPLATE_EDIT, "templateEdit");
        pageUrlToName.put(DrabelorUrls.SHARE_VIDEO_COVER_PAGE_URL, "videoCover");
        pageUrlToName.put(DrabelorUrls.IMAGE_CLIP_PAGE_URL, "imageClip");

        // These pairs go through registerPage2Url, which writes both maps at once and skips an
        // empty name or URL.
        registerPage2Url("mediaPreview", DrabelorUrls.MEDIA_PREVIEW_PAGE_URL); //图片预览 视频预览
        registerPage2Url("templateLocalSingle", DrabelorUrls.TEMPLATE_LOCAL_SINGLE); //单页模板处理
        registerPage2Url("flatRecord", DrabelorUrls.FLAT_RECORD); //所见即得-视频
        registerPage2Url("flatAlbum", DrabelorUrls.FLAT_ALBUM); //所见即得-相册
        registerPage2Url("relatedGoods", DrabelorUrls.RELATED_GOODS); // 发视频-挂商品

    }

    /**
     * Returns "" when the name has no entry.
     */
    public static String page2Url(String page) {
        String url = pageNameToUrl.get(page);

        if (url == null) {
            url = "";
        }

        return url;
    }

    public static String getPageUrlByName(String name) {

        String url = "";
        // Empty or null names return "" before any lookup.
        if (TextUtils.isEmpty(name)) {
            return url;
        }

        url = pageNameToUrl.get(name);

        if (url == null) {
            url = "";
        }

        return url;
    }

    /**
     * Reverse lookup; "" when the URL has no entry.
     */
    public static String url2Page(String url) {
        url = pageUrlToName.get(url);

        if (url == null) {
            url = "";
        }

        return url;
    }
    public static void registerPage2Url(String name, String url) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
            return;
        }
        // put replaces an existing entry, but the other map keeps its old pair: moving a name to a
        // new URL leaves the old URL still mapped to that name.
        pageNameToUrl.put(name, url);
        pageUrlToName.put(url, name);
    }

    public final void parseWorkflows(WorkFlowData workflow, WorkflowRegistry result) {


        // Null input or an empty workflow list leaves the registry unchanged.
        if (workflow == null || result == null) {
            return;
        }

        List<WorkFlowData.WorkflowsBean> workflowsBeans = workflow.getWorkflows();


        if (workflowsBeans == null || workflowsBeans.size() == 0) {
            return;
        }
        WorkflowGraph.GraphBuilder builder;
        for (WorkFlowData.WorkflowsBean workFlowBean : workflowsBeans) {
            builder = new WorkflowGraph.GraphBuilder();
            // LinkedHashSet keeps first-seen order and drops repeats, so a page that is both
            // declared and a destination yields one vertex.
            HashSet<String> vertexSet = new LinkedHashSet<>();
            List<String[]> edges = new ArrayList<>();

            for (WorkFlowData.WorkflowsBean.PagesBean pagesBean : workFlowBean.getPages()) {
                vertexSet.add(pagesBean.getName());
                for (WorkFlowData.WorkflowsBean.PagesBean.ActionsBean actionsBean: pagesBean.getActions()) {
                    vertexSet.add(actionsBean.getDestination());
                    // Edge layout is page name, destination, action name, matching the order
                    // GraphBuilder.addEdges reads.
                    edges.add(new String[]{pagesBean.getName(), actionsBean.getDestination(), actionsBean.getName()});
                }
            }
            // Vertices are inserted before edges so every edge endpoint already exists as a vertex
            // with its PageInfo.
            builder.addVertexs(vertexSet);
            builder.addEdges(edges);

            WorkflowGraph graph = builder.build();
            graph.setWorkflowBean(workFlowBean);

            // Keyed by workflow id; a later workflow with the same id replaces the earlier graph.
            result.workflows.put(workFlowBean.getId(), graph);
        }
    }

    public WorkflowRegistry parse(String jsondata) {
        WorkflowRegistry result = new WorkflowRegistry();

        // A null parse result leaves the registry empty through parseWorkflows' null check.
        WorkFlowData workflow = JSON.parseObject(jsondata, WorkFlowData.class);

        parseWorkflows(workflow, result);

        return result;
    }
}
