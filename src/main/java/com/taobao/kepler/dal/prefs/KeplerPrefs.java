package com.taobao.kepler.dal.prefs;

import com.taobao.kepler.dal.filestore.SharedStorage;

/**
 * Another name the screens use for the preference values of SharedStorage.
 */
public class KeplerPrefs extends SharedStorage {
}
