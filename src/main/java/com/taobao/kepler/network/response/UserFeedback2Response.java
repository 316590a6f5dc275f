/*
 * Wraps the feedback reply. data is public and also has setData, so it can be set either way, and
 * getData overrides the base accessor.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class UserFeedback2Response extends BaseOutDo {
    public UserFeedback2Data data;

    @Override
    public UserFeedback2Data getData() {
        return data;
    }

    public void setData(UserFeedback2Data data) {
        this.data = data;
    }
}
