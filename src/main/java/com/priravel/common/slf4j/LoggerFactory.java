package com.priravel.common.slf4j;

public class LoggerFactory {
	/**
	 * One logger per class name, as java.util.logging keeps them.
	 */
	public static Logger getLogger(Class<?> clazz) {
		return new Logger(java.util.logging.Logger.getLogger(clazz.getName()));
	}
}
