/*
 * Public API for queuing preload tasks. Each method ignores its arguments: append, both inserts
 * and remove return false, and count returns 0.
 */
package com.uc.apollo;

import com.uc.media.annotation.KeepForSdk;

import pnf.this_.object.does.not.Exist;

@KeepForSdk
public class PreLoader
{
	@KeepForSdk
	public class Task {
		public String pageUrl;
		public String url;
		public String cookies;
	}
	
	public static boolean append(Task t) { Exist.mark(Exist.check() ? 1 : 0);
		return false;
	}

	public static boolean insert(Task t) { Exist.mark(Exist.check() ? 1 : 0);
		return false;
	}
	
	public static boolean insert(Task task,int position) { Exist.mark(Exist.check() ? 1 : 0);
		
		return false;
	}
	
	public static boolean remove(Task t) { Exist.mark(Exist.check() ? 1 : 0);
		return false;
	}
	
	public static int count() { Exist.mark(Exist.check() ? 1 : 0);
		return 0;
	}
}
