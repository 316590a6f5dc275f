/*
 * Keeps a list of Metric objects that holds no two equal entries, and finds one by module and
 * monitor point. getRepo() builds one shared repo the first time it is called and returns it after
 * that. getRepo(int) builds a new, separate repo on every call.
 */
package com.alibaba.mtl.appmonitor.model;

import java.util.ArrayList;
import java.util.List;

public class MetricRepo {

	public static MetricRepo getRepo() {
		if(instance == null) {
			instance = new MetricRepo(INIT_SIZE);
		}
		
		return instance;
	}
	
	public static MetricRepo getRepo(int initSize) {
		return new MetricRepo(initSize);
	}
	
	private MetricRepo(int initSize) {
		this.metrics = new ArrayList<Metric>(initSize);
	}
	
	/**
	 * Equality follows Metric.equals, and the check is a linear scan.
	 */
	public void add(Metric metric) {
		if(!metrics.contains(metric)) {
			metrics.add(metric);
		}
	}

	/**
	 * Returns true when the metric was not present.
	 */
	public boolean remove(Metric metric) {
		return metrics.contains(metric) ? metrics.remove(metric) : true;
	}
	
	/**
	 * Scans in insertion order and returns the first metric whose module and monitor point both
	 * match. Null arguments give null.
	 */
	public Metric getMetric(String module, String monitorPoint) {
		Metric metric;
		if(module == null || monitorPoint == null) {
			return null;
		}

		if(metrics == null) {
			return null;
		}
		
		int size = metrics.size();
		for(int i=0; i<size; i++) {
			metric = metrics.get(i);
			if(metric != null) {
				if(metric.getModule().equals(module) &&  metric.getMonitorPoint().equals(monitorPoint)) {
					return metric;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Public, so callers can change the list without going through add's duplicate check.
	 */
	public List<Metric> metrics;
	
	private static MetricRepo instance;
	/**
	 * 初始默认大小值
	 */
	private static final int INIT_SIZE = 3;
	
}
