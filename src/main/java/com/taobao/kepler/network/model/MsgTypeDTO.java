package com.taobao.kepler.network.model;

/**
 * Every field is a String, unReadCount included; parse it before counting or comparing.
 */
public class MsgTypeDTO {
  //消息对应的当前消息类型
  public String type;
  //消息对应的当前类型名称
  public String name;
  //该消息类型下对应最新的一条消息
  //备注：客户端需要对该消息按照本地时间进行排序
  public String newestContent;
  //该消息类型下对应未读消息数量
  public String unReadCount;
  //该消息类型下对应最新的一条消息时间
  public String dateStr;
}
