package app.error;

import com.alibaba.ariver.app.api.Page;

/**
 * 错误页面展示
 */
public interface ErrorPageHandler {

    /**
     * 是否展示错误页面
     * @return boolean true:展示，false：不展示
     */
    boolean enableShowErrorPage();

    /**
     *  展示错误视图
     * @param page 页面信息
     */
    void showErrorView(Page page, int errorCode, String title, String userTip, String errorImgPath, String action);

    /**
     *  隐藏掉错误视图
     * @param page 当前页面信息
     */
    void hideErrorView(Page page);
}
