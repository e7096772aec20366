package com.iw.nebula.common.config;

import java.util.Collections;
import java.util.Set;

/**
 * A source of configuration values by key.
 */
public interface IConfigSource {

	/**
	 * A source that holds no key.
	 */
	IConfigSource EMPTY = new IConfigSource() {
		@Override
		public Object getValue(String key, boolean required) {
			return null;
		}

		@Override
		public Set getKeySet() {
			return Collections.EMPTY_SET;
		}
	};

	/**
	 * Returns null when the source does not hold the key.
	 */
	Object getValue(String key, boolean required);

	Set getKeySet();
}
