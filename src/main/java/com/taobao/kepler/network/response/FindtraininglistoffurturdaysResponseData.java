/*
 * Payload exposing a list of TrainingDay entries in result; the field stays null until assigned.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.TrainingDay;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindtraininglistoffurturdaysResponseData implements IMTOPDataObject {

	public List<TrainingDay> result;
}
