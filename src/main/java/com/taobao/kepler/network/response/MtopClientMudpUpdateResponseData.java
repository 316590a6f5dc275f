/*
 * Describes an update-check result as a hasUpdate flag plus a nested main object with the package
 * details.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopClientMudpUpdateResponseData implements IMTOPDataObject {

	/**
	 * Static nested class, so it can be created without an outer instance; size is kept as a
	 * string rather than a number.
	 */
	public static class MtopClientMudpUpdateResponseDataMain implements IMTOPDataObject {

		public String channelNum;

		public String etag;

		public String info;

		public String md5;

		public String packageUrl;

		public int remindCount;

		public int remindStrategy;

		public String size;

		public String version;
	}
	/**
	 * Reads false when unassigned. Nothing here ties the flag to main, so check main for null
	 * before using it.
	 */
	public boolean hasUpdate;

	public MtopClientMudpUpdateResponseDataMain main;
}
