/*
 * A final class with no members, so it cannot be extended.
 */
package com.taobao.kepler.dal.contentprovider;

public final class ContentProviderConstants {
}
