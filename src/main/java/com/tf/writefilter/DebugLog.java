package com.tf.writefilter;

/**
 * Debug output of the filter. Both flags are off, so nothing is printed; with them on, the
 * messages go to standard error.
 */
public class DebugLog {

	public static final boolean DEBUG = false;

	public static final boolean enabled = DEBUG;

	private static long startTime;

	/**
	 * Prints the message when the condition does not hold.
	 *
	 * @param condition	the condition expected to hold
	 * @param message	the message
	 * @param trace		also prints the stack trace
	 */
	public static void log(boolean condition, String message, boolean trace) {
		if (enabled && !condition) {
			System.err.println(message);
			if (trace) {
				trace(true);
			}
		}
	}

	public static void log(String message) {
		if (enabled) {
			System.err.println(message);
		}
	}

	public static void log(String message, String source) {
		if (enabled) {
			System.err.println(source + ": " + message);
		}
	}

	public static void print(String message) {
		log(message);
	}

	public static void trace(boolean condition) {
		if (enabled && condition) {
			new Throwable().printStackTrace();
		}
	}

	public static void assertTrue(boolean condition, String message) {
		log(condition, message, true);
	}

	public static void printMemory(String message) {
		if (enabled) {
			Runtime rt = Runtime.getRuntime();
			System.err.println(message + " " + (rt.totalMemory() - rt.freeMemory()) / 1024 + " KB");
		}
	}

	public static void startTimer() {
		startTime = System.currentTimeMillis();
	}

	public static void printElapsedTime(String message) {
		if (enabled) {
			System.err.println(message + (System.currentTimeMillis() - startTime) + " ms");
		}
	}
}
