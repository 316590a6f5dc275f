/*
 * Contact persons payload; its single public field, result, lists ContactPerson entries.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.ContactPerson;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class FindcontactpersonsResponseData implements IMTOPDataObject {

    public List<ContactPerson> result;
}
