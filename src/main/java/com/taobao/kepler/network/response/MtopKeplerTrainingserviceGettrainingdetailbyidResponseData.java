package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.MLectorDTO;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Lists the fields of one training detail: counts, quotas, times, status, room access, video link
 * and a nested MLectorDTO.
 */
public class MtopKeplerTrainingserviceGettrainingdetailbyidResponseData implements IMTOPDataObject {

	/**
	 * Counts, flags and ids use boxed types, so each reads null rather than 0 or false when never
	 * set; unbox only after a null check.
	 */
	public Integer applyCount;

	public String beginTime;

	public Integer broadcastCount;

	public Boolean canGotoRoom;

	public String endTime;

	public Boolean hadZan;

	public String lastModifiedTime;

	private String lector;
	public MLectorDTO lectorDTO;

	public Long lectorId;

	public Integer leftQuota;

	public String rejectRoomReason;

	public String roomPassword;

	public Integer status;

	public String statusDesc;

	/**
	 * The remaining time is held twice, as text here and as a Long in timeLeftLong, and nothing in
	 * the class keeps the two in step.
	 */
	public String timeLeft;

	public Long timeLeftLong;

	public Integer totalQuota;

	public String trainingDesc;

	public Long trainingId;

	public String trainingName;

	public String videoUrl;

	public Integer zanCount;
}
