/*
 * Holds two per-request switches as public mutable fields: whether a response may be truncated and
 * whether redirects are followed. Each mutator sets one field and returns the same instance, so
 * calls can chain. The Builder's static methods start from a default instance and apply one
 * mutator. The object is Serializable, so it can travel inside a serialized HTTPRequest.
 */
package com.priravel.api.resource.urlfetch;

import java.io.Serializable;

public final class FetchOptions implements Serializable {
	
	public static final boolean DEFAULT_ALLOW_TRUNCATE = false;
    public static final boolean DEFAULT_FOLLOW_REDIRECTS = true;
	
	/**
	 * Each factory method returns a fresh instance that keeps the defaults (no truncation, follow
	 * redirects) except for the one switch it names.
	 */
	public static final class Builder {
		public static FetchOptions allowTruncate() {
            return new FetchOptions().allowTruncate();
        }

        public static FetchOptions disallowTruncate() {
            return new FetchOptions().disallowTruncate();
        }

        public static FetchOptions followRedirects() {
            return new FetchOptions().followRedirects();
        }

        public static FetchOptions doNotFollowRedirects() {
            return new FetchOptions().doNotFollowRedirects();
        }
	}
	
	public FetchOptions () {
		ALLOW_TRUNCATE = DEFAULT_ALLOW_TRUNCATE;
		FOLLOW_REDIRECTS = DEFAULT_FOLLOW_REDIRECTS;
	}
	
	public FetchOptions(boolean allowTruncate, boolean followRedirects) {
		ALLOW_TRUNCATE = allowTruncate;
		FOLLOW_REDIRECTS = followRedirects;
	}

    public FetchOptions allowTruncate() {
        ALLOW_TRUNCATE = true;
        return this;
    }

    public FetchOptions disallowTruncate() {
        ALLOW_TRUNCATE = false;
        return this;
    }

    public FetchOptions followRedirects() {
        FOLLOW_REDIRECTS = true;
        return this;
    }

    public FetchOptions doNotFollowRedirects() {
        FOLLOW_REDIRECTS = false;
        return this;
    }
	
	public boolean ALLOW_TRUNCATE = false;
	public boolean FOLLOW_REDIRECTS = true;
};
