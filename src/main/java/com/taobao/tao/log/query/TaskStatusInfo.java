/*
 * Represents a remote trace task parsed from a fastjson reply. makeInfo fills in the task id,
 * session, trace mode and a Strategy whose endTime fixes when the task expires, and isStop
 * compares that time with the clock. The setters let an instance be filled by other means, but
 * only makeInfo can set session.
 */
package com.taobao.tao.log.query;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.Locale;
import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class TaskStatusInfo implements IMTOPDataObject {
	private String taskId;
	private TraceMode traceMode;
	private Strategy strategy;
	private String session;
	private Map<String, Object> extension;

	public TraceMode getTraceMode() {
		return traceMode;
	}

	public void setTraceMode(TraceMode traceMode) {
		this.traceMode = traceMode;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String id) {
		this.taskId = id;
	}

	public Object getExtension() {
		return extension;
	}

	public void setExtension(Map<String, Object> extension) {
		this.extension = extension;
	}

	public Strategy getStrategy() {
		return strategy;
	}

	public void setStrategy(Strategy strategy) {
		this.strategy = strategy;
	}

	public String getSession() {
		return session;
	}

	/**
	 * True when no strategy was parsed or when its end time has already passed.
	 */
	public boolean isStop() {
		return strategy == null || strategy.endTime <= System.currentTimeMillis();
	}

	public enum TraceMode {
		REALTIME, BATCH, OTHERS
	}

	/**
	 * taskId and session are read from the top level, traceMode and strategy from the nested data
	 * object. traceMode is upper-cased before matching the enum names. Returns null for null input
	 * or a reply it cannot parse: a JSONException, a missing data object or traceMode, or an unknown mode.
	 */
	public static TaskStatusInfo makeInfo(JSONObject object) {
		TaskStatusInfo info = null;
		try {
			if (object != null) {
				JSONObject innerObj = object.getJSONObject("data");
				TaskStatusInfo newInfo = new TaskStatusInfo();
				newInfo.traceMode = TraceMode.valueOf(innerObj.getString("traceMode").toUpperCase(Locale.ENGLISH));
				newInfo.taskId = object.getString("taskId");
				newInfo.session = object.getString("session");
				// A strategy that fails with a JSONException becomes null here instead of failing
				// the whole parse, and isStop then reports the task as stopped.
				newInfo.strategy = Strategy.makeStrategy(innerObj.getJSONObject("strategy"));
				info = newInfo;
			}
		} catch (JSONException | NullPointerException | IllegalArgumentException e) {
			e.printStackTrace();
		}
		return info;
	}

	public static class Strategy implements IMTOPDataObject {
		/**
		 * 任务的存活时间，单位为秒
		 */
		public long returnTime;
		/**
		 * 任务执行的次数
		 */
		public int executeTimes;
		/**
		 * 调度频率
		 */
		public int queryFrequency;
		/**
		 * 安全校验码
		 */
		public String security;
		/**
		 * makeStrategy does not fill type or extension, so they stay null unless they are set
		 * directly.
		 */
		public TraceMode type;
		public Object extension;
		public long endTime;

		public static Strategy makeStrategy(JSONObject object) {
			Strategy strategy = null;
			try {
				strategy = new Strategy();
				strategy.returnTime = object.getLong("returnTime");
				// returnTime is in seconds and endTime is in milliseconds since the epoch, so a
				// returnTime of 60 gives an endTime of now + 60000.
				strategy.endTime = System.currentTimeMillis() + strategy.returnTime * 1000;
				// A missing executeTimes or queryFrequency unboxes null and throws
				// NullPointerException, which is not caught here and reaches the catch in
				// makeInfo.
				strategy.executeTimes = object.getInteger("executeTimes");
				strategy.queryFrequency = object.getInteger("queryFrequency");
				strategy.security = object.getString("security");
			} catch (JSONException e) {
				e.printStackTrace();
				strategy = null;
			}
			return strategy;
		}
	}
}
