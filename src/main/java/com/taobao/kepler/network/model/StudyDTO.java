/*
 * Serializable study item whose summary, times, category, message id, picture link and title are
 * all strings.
 */
package com.taobao.kepler.network.model;

import java.io.Serializable;

public class StudyDTO implements Serializable{
	private static final long serialVersionUID = -6587294393315662558L;
	public String contentsummary;
	public String createtime;
	public String categoryId;
	public String msgId;
	public String pictlink;
	public String pushtime;
	public String title;
}
