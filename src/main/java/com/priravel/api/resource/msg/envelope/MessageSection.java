/*
 * Wraps one string-to-string map that serves as a section of a message envelope.
 */
package com.priravel.api.resource.msg.envelope;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MessageSection {
	
	protected HashMap<String,String> _data;	
	
	protected MessageSection(MessageSection section) {
		this(section.toMap());
	}
	
	/**
	 * Stores the given map itself, so the section and its source share changes. The copy
	 * constructor and create also land here, because toMap returns a HashMap.
	 */
	protected MessageSection(HashMap<String,String> map) {	
		this._data = map;	
	}	
	
	//CONSTRUCTORS
	public MessageSection() {	
		this._data = new HashMap<String,String>();	
	}
	
	/**
	 * Unlike the HashMap form, this copies the entries, so later changes stay separate.
	 */
	public MessageSection(Map<String, String> map) {
		this._data = new HashMap<String,String>(map);
	}
	
	//CHECK IF CONTAIN THE KEY
	public boolean contains (Object key) {
		return _data.containsKey(key);
	}
		
	//GET, ADD OR OVERRIDE A Key->Value PAIR
	public String get (Object key) {
		return _data.get(key);
	}	
	
	public String put (String key, String value) {
		return _data.put(key, value);
	}
	
	public String remove (Object key) {
		return _data.remove(key);
	}
	
	//GET A SET OF ALL KEYS
	public Set<String> keySet() {
		return _data.keySet();
	}		
	
	/**
	 * Returns the live map, so edits through it change this section.
	 */
	public HashMap<String,String> toMap() {
		return _data;
	}	
	
	//FACTORY METHOD
	public static MessageSection create(HashMap<String,String> map) {
		return new MessageSection(map);
	}
}
