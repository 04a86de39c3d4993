package com.welnolio.ratingapi.util.logger;

import java.util.logging.Level;

/**
 * Logs through java.util.logging under the name "com.welnolio": trace goes to FINE, info to INFO
 * and warn to WARNING, so the levels are set in the logging configuration, not in the code.
 */
public final class Logger {

	private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("com.welnolio");

	private Logger() {

	}

	public static boolean isTraceEnabled() {
		return LOG.isLoggable(Level.FINE);
	}

	public static boolean isInfoEnabled() {
		return LOG.isLoggable(Level.INFO);
	}

	public static boolean isWarnEnabled() {
		return LOG.isLoggable(Level.WARNING);
	}

	public static void logTrace(String module, String message) {
		log(Level.FINE, module, message, null);
	}

	/**
	 * Logs the throwable with its stack trace.
	 */
	public static void logTrace(String module, Throwable throwable) {
		log(Level.FINE, module, String.valueOf(throwable), throwable);
	}

	public static void logInfo(String module, String message) {
		log(Level.INFO, module, message, null);
	}

	public static void logWarn(String module, String message) {
		log(Level.WARNING, module, message, null);
	}

	private static void log(Level level, String module, String message, Throwable throwable) {
		LOG.log(level, "[" + module.trim() + "] " + message, throwable);
	}
}
