package com.taobao.drabelor.business.bean.tracker;

import java.io.Serializable;

/** The usability part of a TrackerModel; serializable with it. */
public class Usability implements Serializable {
}
