package com.taobao.kepler.dal.store;

import app.prefs.LocusSecurityManager;

/**
 * The gesture-password view's name for LocusSecurityManager: getInstance() is its one shared
 * instance.
 */
public class LocusPwdStore extends LocusSecurityManager {
}
