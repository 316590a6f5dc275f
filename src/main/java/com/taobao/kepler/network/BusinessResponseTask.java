/*
 * Packs a KPRemoteBusiness and its MtopResponse into a Runnable, so dispatchResponse can run later
 * on whatever thread executes the task.
 */
package com.taobao.kepler.network;

import mtopsdk.mtop.domain.MtopResponse;

final class BusinessResponseTask implements Runnable {
	private final KPRemoteBusiness business;
	private final MtopResponse response;

	private BusinessResponseTask(KPRemoteBusiness business, MtopResponse response) {
		this.business = business;
		this.response = response;
	}

	public static Runnable create(KPRemoteBusiness business, MtopResponse response) {
		return new BusinessResponseTask(business, response);
	}

	@Override
	public void run() {
		business.dispatchResponse(response);
	}
}
