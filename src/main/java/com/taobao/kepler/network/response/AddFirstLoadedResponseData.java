/*
 * Empty MTOP data object that carries no payload fields at all.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class AddFirstLoadedResponseData implements IMTOPDataObject  {
}
