/*
 * Holds the feedback reply's id as a primitive long; the explicit 0 matches Java's default.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class UserFeedback2Data implements IMTOPDataObject {
    public long id = 0;
}
