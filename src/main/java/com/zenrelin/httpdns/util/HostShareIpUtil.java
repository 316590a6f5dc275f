/*
 * Reorders a resolved IP list in place so that hosts sharing two service IPs are spread over them
 * by the parity of hostId, then moves the previously used IP to the front if it is still present.
 */
package com.zenrelin.httpdns.util;

import com.zenrelin.httpdns.HttpDnsIpInfo;
import com.zenrelin.httpdns.HttpDnsLog;

import java.util.ArrayList;

/**
 * 用于多个域名可能共享同一个服务IP的处理
 *
 */
public class HostShareIpUtil {

	final public static String TAG = "httpdns.HostShareIp";
	
	/**
	 * 实现的逻辑是：
	 * 如果新列表有两个IP 则根据hostId的奇偶调整两个IP的顺序
	 * 偶数时第四段较小的ip在前 奇数时第四段较大的ip在前
	 * 之后如果旧列表的第一个ip在新列表中 则将其移到首位
	 */
	public static void putOldIpAtFirst(ArrayList<HttpDnsIpInfo> newOriginList,ArrayList<HttpDnsIpInfo> oldOriginList,int hostId) {
		if(newOriginList == null ){
			HttpDnsLog.Loge(TAG, "[putOldIpAtFirst] - newOriginList null ");
			return;
		}
		if(newOriginList.size() == 2){
			// For a negative odd hostId the result is -1, as in -3 % 2, which matches neither
			// branch, so the pair keeps its order.
			int isEven = hostId % 2;
			HttpDnsIpInfo ipInfo1 = newOriginList.get(0);
			HttpDnsIpInfo ipInfo2 = newOriginList.get(1);
			String[] ipSegment1 = ipInfo1.getOriginIP().split("\\.");
			String[] ipSegment2 = ipInfo2.getOriginIP().split("\\.");
			// split never returns null; any IP without exactly four dotted parts ends the method
			// here and also skips the old-IP step. A non-numeric fourth part makes parseInt throw
			// NumberFormatException.
			if(ipSegment1 == null || ipSegment2 == null || ipSegment1.length != 4 || ipSegment2.length != 4){
				HttpDnsLog.Loge(TAG, "ipSegment1 error ");
				return;
			}
			// Example: hostId 4 with x.x.x.20 then x.x.x.10 becomes x.x.x.10 then x.x.x.20.
			if(isEven == 0){
				//如果是偶数则第一个ip的第四段应该小于第二个ip的第四段
				if(Integer.parseInt(ipSegment1[3]) > Integer.parseInt(ipSegment2[3])){
					//如果大于 则需要交换两个ip的位置
					newOriginList.clear();
					newOriginList.add(ipInfo2);
					newOriginList.add(ipInfo1);
				}
			}
			else if(isEven == 1){
				//如果是奇数则根据分段逻辑 第一个ip的第四段应该大于第二个ip的第四段
				if(Integer.parseInt(ipSegment1[3]) < Integer.parseInt(ipSegment2[3])){
					newOriginList.clear();
					newOriginList.add(ipInfo2);
					newOriginList.add(ipInfo1);
				}
			}
		}
		/**
		 * 如果旧列表的第一个ip在新列表中 则将其调换到首位
		 */
		if(oldOriginList==null || oldOriginList.size()==0)
			return;
		HttpDnsIpInfo oldCurrentIpInfo = oldOriginList.get(0);
		// A list with fewer than two entries has nothing to move.
		if(oldCurrentIpInfo == null || newOriginList.size() < 2)
			return;
		for(int i=0;i<newOriginList.size();i++){
			HttpDnsIpInfo ipInfo = newOriginList.get(i);
			// A null entry or a null IP stops the search without any move.
			if(ipInfo == null || ipInfo.getOriginIP() == null)
				return;
			if(ipInfo.getOriginIP().equals(oldCurrentIpInfo.getOriginIP())){
				if(i != 0){
					// Removing and then inserting at index 0 keeps the others in their order: with
					// [a, b, c] and old c, the list becomes [c, a, b].
					newOriginList.remove(i);
					newOriginList.add(0, ipInfo);
				}
				return;
			}
		}
	}
}
