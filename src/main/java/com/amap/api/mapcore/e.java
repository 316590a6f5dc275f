/*
 * Location listener that keeps the newest fix in a and passes it to the delegate's a(Location)
 * only while y() is true. Errors are logged through fc.b and printed, never rethrown.
 */
package com.amap.api.mapcore;

import android.location.Location;

import com.amap.api.col.fc;

import pnf.this_.object.does.not.Exist;

class e implements com.amap.api.maps.h.a_2 {
	private k delegate;
	Location a;
	e(k delegate){
		this.delegate=delegate;
	}
	@Override
	public void onLocationChanged(Location location) {
		Exist.b(Exist.a() ? 1 : 0);
		// The fix is stored before the y() check, so a still holds it when forwarding is off.
		this.a=location;
		try {
			if (delegate.y()) {
				delegate.a(location);
			}
		} catch (Throwable e) {
			fc.b(e, "AMapOnLocationChangedListener", "onLocationChanged");
			e.printStackTrace();
		}
	}
	
}
