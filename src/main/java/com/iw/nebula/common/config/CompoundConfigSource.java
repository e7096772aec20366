/*
 * Looks a key up in each wrapped source in array order and returns the first non-null value, while
 * the key set is the union of every source's keys.
 */
package com.iw.nebula.common.config;

import java.util.HashSet;
import java.util.Set;

/**
 * Chains sources: the first source that holds a key answers for it.
 */
public class CompoundConfigSource implements IConfigSource {
	private final IConfigSource[] _sources;

	public CompoundConfigSource(IConfigSource... sources) {
		_sources = sources;
	}

	@Override
	public Object getValue(String key, boolean required) {
		for (IConfigSource source : _sources) {
			Object value = source.getValue(key, required);
			// A null answer moves on to the next source, so with no sources, or none holding the
			// key, null comes back.
			if (value != null) {
				return value;
			}
		}
		return null;
	}

	@Override
	public Set getKeySet() {
		Set keys = new HashSet();
		for (IConfigSource source : _sources) {
			keys.addAll(source.getKeySet());
		}
		return keys;
	}
}
