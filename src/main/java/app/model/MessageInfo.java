package app.model;

/**
 * 消息
 */
public class MessageInfo {
    //消息内容
    public String content;
    //消息类型
    public Long messageType;
    //消息类型描述
    public String typeStr = "";
    //创建时间
    public String createTime;
    //是否点击过
    public Integer isReaded;
    //消息标题
    public String title;
    //消息自增 ID 对应消息正文详情
    public Long messageId;

    public String outline;
}
