/*
 * Holds one diagnosis entry. Name, count and message start as empty or zero, so only type starts
 * null.
 */
package com.taobao.kepler.network.model;

/**
 * @Description: 诊断概览与我的问题  通用dto
 */
public class DiagnoseSummaryDTO {
	public String name = "";
	public String type;
	public Integer diagnoseCount = 0;
	public String diagnoseMessage = "";
}
