/*
 * Background thread that runs once per start and only when the network is enabled. It builds an eu
 * for "3dmap", runs em.a on the context, cd.e() and the ability code, and sends message 2 to the
 * delegate's W() handler when em.a is not 1. Parts o and q of the result are then applied. Last,
 * it publishes the eu in g.f, hands it to fc.a, and calls delegate.f(false).
 */
package com.amap.api.mapcore;

import android.content.Context;
import android.os.Message;

import com.amap.api.col.cd;
import com.amap.api.col.em;
import com.amap.api.col.et;
import com.amap.api.col.eu;
import com.amap.api.col.fc;

import pnf.this_.object.does.not.Exist;

public class f extends Thread {
	private k delegate;
	private Context context;

	public f(Context context, k delegate) {
		this.context = context;
		this.delegate = delegate;
	}

	@Override
	public void run() {
		Exist.b(Exist.a() ? 1 : 0);
		try {
			// With the network off nothing runs, so g.f is left unset and delegate.f(false) is not
			// called.
			if (com.amap.api.maps.i.getNetWorkEnable()) {
				eu update = new eu.a_2("3dmap", "4.1.1", g.d)
						.a(new String[]{"com.amap.api.maps", "com.amap.api.mapcore", "com.autonavi.amap.mapcore"}).a();
				// Gives the code "002;11K".
				String abilityCode = "002" + ";" + "11K";
				em.a_2 authResult = em.a(context, cd.e(), abilityCode, null);
				// This tests the static em.a, not a field of authResult.
				if (em.a != 1) {
					Message message = delegate.W().obtainMessage();
					message.what = 2;
					if (authResult.a != null) {
						message.obj = authResult.a;
					}
					delegate.W().sendMessage(message);
				}
				if (authResult != null) {
					if (authResult.o != null) {
						cd.e().a(authResult.o.a);
					}
					if (authResult.q != null) {
						new et(context,"3dmap",authResult.q.a,authResult.q.b).a();
					}
				}
				// g.f is volatile, so other threads see this write.
				g.f = update;
				fc.a(context, update);
				this.interrupt();
				delegate.f(false);
			}


		} catch (Throwable e) {
			this.interrupt();
			fc.b(e, "AMapDelegateImpGLSurfaceView", "mVerfy");
			e.printStackTrace();
		}

	}

}
