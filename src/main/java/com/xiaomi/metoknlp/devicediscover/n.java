/*
 * Drives a one-way sequence of stages for one shared instance, tracked in d_3 from 0 to 4; each
 * c() call moves one stage, and only while b_2.a().f() is true. Results collect in e: device
 * fields in f(), address entries in a(HashMap), then a request built from b_2's base URL. At stage
 * 4, e's string goes to the context, which must implement a_2. a(Context) has to run before
 * anything reads h, and b() releases c and f.
 */
package com.xiaomi.metoknlp.devicediscover;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.xiaomi.metoknlp.a_2;
import com.xiaomi.metoknlp.b_2;

import java.util.ArrayList;
import java.util.HashMap;

public class n {

	private static n i = null;
	k g;
	Object b = new Object();
	int d_3 = 0;
	d e = new d();
	private Context h;
	private h f;
	Handler j_2 = new b(this);
	private static String a;

	private g c;

	public static n a() {
		if (i == null) {
			i = new n();
		}
		return i;
	}

	/**
	 * Static bridge so that code outside the class can feed results into the private a(HashMap).
	 */
	static void access$7200(n owner, HashMap results) {
		owner.a(results);
	}

	/**
	 * Records on e the value keyed by j.c's address and drops the entry keyed by j.b's value. It
	 * advances the stage only if entries remain, and null input leaves the stage unchanged.
	 */
	private void a(HashMap bssids) {
		if (bssids == null) {
			return;
		}
		String selfIp = j.c(h);
		if (this.e != null && selfIp != null) {
			this.e.g(selfIp);
			if (bssids.containsKey(selfIp)) {
				this.e.h((String) bssids.get(selfIp));
			}
		}
		String selfMac = j.b(h);
		if (selfMac != null && bssids.containsKey(selfMac)) {
			bssids.remove(selfMac);
		}

		if (this.e != null && bssids.size() > 0) {
			ArrayList infoList = new ArrayList(bssids.values());
			this.e.a(infoList);
			c();
		}
	}

	private void e() {
		m.a(h, j_2, 0);
	}

	private void f() {
		String sSN = j.d(h);
		String sVolume = j.a(h, 2);
		String sIMEI = j.a(h, 1);

		// Any null value leaves e unfilled, although c() has already moved to stage 1.
		if (sSN == null || sVolume == null || sIMEI == null) {
			return;
		}

		if (this.e != null) {
			this.e.a(Build.MODEL).b(com.xiaomi.metoknlp.a.d.b()).c(sSN).f(sVolume)
					.e(sIMEI).a(com.xiaomi.metoknlp.devicediscover.f.a()).b(com.xiaomi.metoknlp.devicediscover.f.b());
		}
	}

	private void g() {
		c();
	}

	private void h() {
		if (this.d_3 != 4) {
			return;
		}

		if (this.e != null) {

			String result = this.e.a().a().toString();
			// Throws ClassCastException if the context given to a(Context) does not implement a_2.
			a_2 callback = (a_2) h;
			callback.a(result);

		}

	}

	private void i() {
		g = new k(this);
		a = b_2.a().e();
		StringBuffer tUrl = new StringBuffer(a);
		tUrl.append("/api/v2/realip");

		String tUrlString = tUrl.toString();
		g.execute(tUrlString);
	}

	public void a(Context context) {
		this.h = context;

		this.f = new h(this);

		this.c = new g(context);
		this.c.b();
		this.c.a(this.f);
	}

	public void b() {
		if (this.c != null) {
			this.c.c();
			this.c.d();
			this.c = null;
		}
		this.f = null;
	}

	// Steps through device info and scan, then the real IP lookup, then delivers the result
	void c() {
		if (!b_2.a().f()) {
			return;
		}
		switch (d_3) {
		case 0:
			d_3 = 1;
			f();
			if (this.e != null) {
				e();
			}
			break;
		case 1:
			d_3 = 2;
			g();
			break;
		case 2:
			d_3 = 3;
			i();
			break;
		case 3:
			d_3 = 4;
			// g was assigned by i() in stage 2, so it is non-null when the stages run in order.
			g.cancel(true);
			g = null;
			h();
			break;
		case 4:
			break;
		}


	}


	public void d() {
		if (this.c != null) {
			this.c.a();
		}
	}
}
