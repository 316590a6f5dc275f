/*
 * Describes a paged training-list query filtered by product type. The page number and product type
 * are private fields behind getters and setters, alongside the API name, version and ecode/session
 * flags.
 */
package com.taobao.kepler.network.request;

/**
 * 查询课程列表
 */

public class FindpagedtraininglistbyproducttypeRequest extends BaseRequest{
    private String API_NAME="mtop.kepler.trainingservice.findpagedtraininglistbyproducttype";

    private String VERSION="1.0";

    private boolean NEED_ECODE=true;

    private boolean NEED_SESSION=true;

    /**
     * Null until setExtMap is called.
     */
    private String extMap=null;

    /**
     * 页码
     */
    private long pageNo = 0;

    /**
     * Starts at 0 (0l is a long zero); setProductType stores whatever value the caller passes,
     * unchecked.
     */
    private long productType=0l;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }

    public String getExtMap() {
        return extMap;
    }

    public void setExtMap(String extMap) {
        this.extMap = extMap;
    }

    /**
     * Nothing in this class advances the page between calls, so a caller that pages through
     * results must call setPageNo each time.
     */
    public long getPageNo() {
        return pageNo;
    }

    public void setPageNo(long pageNo) {
        this.pageNo = pageNo;
    }

    public long getProductType() {
        return productType;
    }

    public void setProductType(long productType) {
        this.productType = productType;
    }
}
