package com.taobao.kepler.dal.store;

import com.taobao.kepler.dal.filestore.SharedStorage;

/**
 * The screens' name for the guide and tip flags kept by SharedStorage (same preference files and
 * keys).
 */
public class GuideStore extends SharedStorage {
}
