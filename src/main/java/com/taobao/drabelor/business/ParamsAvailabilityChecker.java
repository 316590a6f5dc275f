/*
 * Declares a single yes-or-no check run against an Intent.
 */
package com.taobao.drabelor.business;

import android.content.Intent;

public interface ParamsAvailabilityChecker {
    boolean isParamsAvailable(Intent data);
}
