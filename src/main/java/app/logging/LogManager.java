package app.logging;

import platform.MPaaSPlatformUtil;

public class LogManager {
	
	public static volatile Logger logImpl;
	
	/**
	 * @return The impl of the logger
	 */
	public static Logger getSCLog() {
		if (logImpl != null) {
			return logImpl;
		}
		
		// Second check under the lock keeps two first callers from each creating an
		// implementation.
		synchronized (LogManager.class) {
			if (logImpl != null) {
				return logImpl;
			}
			
			if (!MPaaSPlatformUtil.isAndroidPlatform()) {
				logImpl = MPaaSPlatformUtil.createJavaLogImpl();
			} else {
				if (MPaaSPlatformUtil.isAndroidMPaaSPlatform()) {
					// 如果是MPaaS的Android平台的实现
					logImpl = MPaaSPlatformUtil.createAndroidMPaaSLogImpl();
				} else {
					logImpl = MPaaSPlatformUtil.createAndroidLogImpl();
				}
			}
			return logImpl;
		}
	}
	
	/**
	 * Set impl in order to use external logging system.
	 */
	public static void setLogImpl(Logger impl) {
		// A non-null impl set here is returned by getSCLog from then on; null makes the next call
		// create one.
		logImpl = impl;
	}
}
