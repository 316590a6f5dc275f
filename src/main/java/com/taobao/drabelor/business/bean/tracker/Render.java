package com.taobao.drabelor.business.bean.tracker;

import java.io.Serializable;

/** The render part of a TrackerModel; serializable with it. */
public class Render implements Serializable {
}
