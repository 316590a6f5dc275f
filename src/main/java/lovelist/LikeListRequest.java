package lovelist;

import com.taobao.taopai.material.request.base.BaseRequestParams;

/** Parameters of the liked-music list request: the page asked for. */
public class LikeListRequest extends BaseRequestParams {
    public int page;

    public LikeListRequest(int page) {
        this.page = page;
    }
}
