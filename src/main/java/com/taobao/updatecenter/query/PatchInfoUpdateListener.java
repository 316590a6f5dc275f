/*
 * Callback for a patch query result with its source, or a failure.
 */
package com.taobao.updatecenter.query;

public interface PatchInfoUpdateListener {
	
	public void querySuccessed(PatchInfo patchInfo,String fromType);
	
	public void queryFailed(String msg, String returnCode);

}
