/*
 * Ties one Polyline model to the list of map polylines drawn for it under one id, so that removal
 * and point updates reach every drawn piece together.
 */
package com.alibaba.ariver.commonability.map.app.core;

import android.text.TextUtils;

import com.alibaba.ariver.commonability.map.app.data.Polyline;

import java.util.List;

import app.map3.LatLngWrapper;
import app.map3.Polyline2;

/**
 * model for polyline : one polyline may be drawn as more than one map polyline
 *
 */
public class PolylineHolder {

	public          String           id;
	public          Polyline         polyline;
	/**
	 * Stored by reference; both loops tolerate a null list and null entries.
	 */
	public final    List<Polyline2>  context;

	public PolylineHolder(Polyline model , List<Polyline2> objectList) {
		super();
		this.context = objectList;
		this.polyline = model;
		this.id = polyline.obtainId();
		// A null or empty model id falls back to a generated one.
		if(TextUtils.isEmpty(this.id)) {
			this.id = IdGenerator.INSTANCE.obtainID();
		}
	}

	public void remove() {
		if(context != null) {
			for (Polyline2 map3Object : context) {
				if(map3Object != null) {
					map3Object.remove();
				}
			}
		}
	}

	public void setPoints(List<LatLngWrapper> points) {
		if(points != null) {
			if(context != null) {
				for (Polyline2 mapPolyline : context) {
					if(mapPolyline != null) {
						// Every piece gets the same list; null points change nothing.
						mapPolyline.setPoints(points);
					}
				}
			}
		}
	}
}
