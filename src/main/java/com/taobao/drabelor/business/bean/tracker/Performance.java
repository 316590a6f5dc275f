package com.taobao.drabelor.business.bean.tracker;

import java.io.Serializable;

/** The performance part of a TrackerModel; serializable with it. */
public class Performance implements Serializable {
}
