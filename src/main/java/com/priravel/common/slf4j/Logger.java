package com.priravel.common.slf4j;

import java.util.logging.Level;

/**
 * The logging calls the SDK makes, handed on to java.util.logging.
 */
public class Logger {
	private final java.util.logging.Logger _logger;

	Logger(java.util.logging.Logger logger) {
		_logger = logger;
	}

	public boolean isDebugEnabled() {
		return _logger.isLoggable(Level.FINE);
	}

	public boolean isInfoEnabled() {
		return _logger.isLoggable(Level.INFO);
	}

	public void debug(String message) {
		_logger.fine(message);
	}

	public void info(String message) {
		_logger.info(message);
	}

	public void warn(String message) {
		_logger.warning(message);
	}

	public void warn(String message, Throwable t) {
		_logger.log(Level.WARNING, message, t);
	}

	public void error(String message) {
		_logger.severe(message);
	}

	public void error(String message, Throwable t) {
		_logger.log(Level.SEVERE, message, t);
	}
}
