/*
 * Implements the oracle by handing each call to a ConfigSourceUtil, so a missing key yields the
 * caller's default even when it is marked required.
 */
package com.iw.nebula.common.config;

import java.util.Set;

/**
 * An IConfigOracle over a config source.
 */
public class ConfigOracleConfigSource implements IConfigOracle {
	private final ConfigSourceUtil _util;

	public ConfigOracleConfigSource(ConfigSourceUtil util) {
		_util = util;
	}

	@Override
	public String getString(String key, boolean required, String defaultValue) {
		return _util.getString(key, required, defaultValue);
	}

	@Override
	public Set getKeySet() {
		return _util.getKeySet();
	}
}
