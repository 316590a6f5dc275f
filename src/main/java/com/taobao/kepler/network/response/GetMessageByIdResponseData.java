/*
 * Fields of one message; the read flag isReaded is a boxed Integer and createTime stays an
 * unparsed string.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class GetMessageByIdResponseData implements IMTOPDataObject {

    public String typeStr;
    public Integer isReaded;
    public String title;
    public String content;
    public String outline;
    public String createTime;
    public Long messageId;
}
