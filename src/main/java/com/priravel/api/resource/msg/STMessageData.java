/*
 * Wraps a string-to-string map as a message payload, with map-style accessors and factory methods.
 */
package com.priravel.api.resource.msg;

import com.priravel.api.resource.msg.envelope.MessageEnvelope;
import com.priravel.api.resource.msg.envelope.MessageSectionEnum;

import java.util.HashMap;
import java.util.Set;

/* <summary>
 * Represents the contents of a message.
 * This class models the conceptual payload of a message.
 * All metadata business at transport/service-proxy layer.
 * <summary>
 */
public class STMessageData {
	private HashMap<String, String> _data;

	public STMessageData() {
		this(new HashMap<String, String>());
	}

	/**
	 * Takes msg's map object itself rather than a copy, so both instances see each other's puts
	 * and removes.
	 */
	public STMessageData(STMessageData msg) {
		this(msg.toMap());
	}

	/**
	 * The given map becomes the backing store as is; a null map makes every accessor throw
	 * NullPointerException.
	 */
	public STMessageData(HashMap<String, String> map) {
		_data = map;
	}

	public boolean contains(Object key){ return _data.containsKey(key); }

	public String get(Object key){ return _data.get(key); }
	public String put(String key, String value){ return _data.put(key, value); }
	public String remove(Object key) { return _data.remove(key); }
	public Set<String> keySet() { return _data.keySet(); }

	/**
	 * Returns the backing map, so changes made through it show up in this object.
	 */
	public HashMap<String, String> toMap(){ return _data; }

	public static STMessageData create(MessageEnvelope envelope) {
		HashMap<String, String> map = envelope.getSection(MessageSectionEnum.Body).toMap();
		return new STMessageData(map);
	}

	public static STMessageData create() {
		return new STMessageData();
	}

	public static STMessageData create(STMessageData data) {
		return new STMessageData(data);
	}
}
