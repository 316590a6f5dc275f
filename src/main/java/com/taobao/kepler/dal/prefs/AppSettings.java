package com.taobao.kepler.dal.prefs;

import com.taobao.kepler.dal.filestore.SharedStorage;

/**
 * The screens' name for the app settings kept by SharedStorage (same preference files and keys).
 */
public class AppSettings extends SharedStorage {
}
