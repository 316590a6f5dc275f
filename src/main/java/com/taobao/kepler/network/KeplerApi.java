package com.taobao.kepler.network;

/**
 * The partner-choice screen's name for the role and interest requests of RoleAndInterestApi.
 */
public class KeplerApi extends RoleAndInterestApi {
}
