package com.priravel.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An access token the back end issues, read from its JSON answer {"token": "..."}.
 */
public class STAccessToken {
	public static final String KEY_TOKEN = "token";

	private final String _token;

	public STAccessToken(String token) {
		_token = token;
	}

	public String getToken() {
		return _token;
	}

	/**
	 * Throws JSONException when the JSON is malformed or has no token.
	 */
	public static STAccessToken parseFromJSON(String json) throws JSONException {
		return new STAccessToken(new JSONObject(json).getString(KEY_TOKEN));
	}
}
