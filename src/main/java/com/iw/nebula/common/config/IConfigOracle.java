package com.iw.nebula.common.config;

import java.util.Set;

/**
 * Typed access to configuration values.
 */
public interface IConfigOracle {

	/**
	 * Returns defaultValue when the key is missing.
	 */
	String getString(String key, boolean required, String defaultValue);

	Set getKeySet();
}
