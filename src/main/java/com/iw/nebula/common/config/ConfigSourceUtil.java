package com.iw.nebula.common.config;

import java.util.Set;

/**
 * Reads values of a source as strings, falling back to the caller's default.
 */
public class ConfigSourceUtil {
	private final IConfigSource _source;

	public ConfigSourceUtil(IConfigSource source) {
		_source = source;
	}

	/**
	 * A missing key gives defaultValue, whether or not it is required.
	 */
	public String getString(String key, boolean required, String defaultValue) {
		Object value = _source.getValue(key, required);
		return value == null ? defaultValue : value.toString();
	}

	public Set getKeySet() {
		return _source.getKeySet();
	}
}
