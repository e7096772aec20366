/*
 * Holds a message as three named sections, each a string-to-string map kept in one outer map keyed
 * by the MessageSectionEnum constant name, and converts it to and from nested JSON. getSection
 * wraps the stored map itself, so a put on the returned section writes straight into the envelope,
 * and setSection stores the given section's map in the same way. parseFromJSONString builds a
 * default envelope first and then overlays the parsed keys, so the JSON decides the final value
 * only for keys it carries.
 */
package com.priravel.api.resource.msg.envelope;

import com.priravel.api.resource.msg.STMessageData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageEnvelope {
	
	/**
	 * The outer key is the section enum's name, such as "Body"; the inner map holds that section's
	 * key-value strings.
	 */
	private HashMap<String,HashMap<String,String>> _data;	
	
	//CONSTRUCTORS
	public MessageEnvelope() {	
		// Every default envelope starts with all three sections: a fresh session context, an empty
		// body, and a System section holding a new random message id.
		this._data = new HashMap<String,HashMap<String,String>>();	
		
		// create default sections
		this.setSection(MessageSectionEnum.Context, SessionContext.create());
		this.setSection(MessageSectionEnum.Body, new MessageSection());
		MessageSection system = new MessageSection();
		system.put(MessageSystemParams.MESSAGE_ID, UUID.randomUUID().toString());
		this.setSection(MessageSectionEnum.System, system);
	}
	
	public MessageEnvelope(MessageSection message) {
		this._data = new HashMap<String,HashMap<String,String>>();
		// Only the Body section is present after this constructor.
		this.setSection(MessageSectionEnum.Body, message);
	}
	
	//CHECK IF CONTAIN THE KEY
	public boolean contains (MessageSectionEnum section, Object key) {
		return _data.get(section.toString()).containsKey(key.toString());
	}
	
	//GET THE VALUE OF A KEY
	private String get (MessageSectionEnum section, Object key) {
		return _data.get(section.toString()).get(key);
	}
	
	public String remove (MessageSectionEnum section, Object key) {
		return _data.get(section.toString()).remove(key);
	}
	
	//GET A SET OF ALL KEYS
	public Set<String> keySet (MessageSectionEnum section) {
		return _data.get(section.toString()).keySet();
	}

	public void setSection (MessageSectionEnum sectionType, MessageSection section) {
		_data.put(sectionType.toString(), section.toMap());
	}
	
	public void setSection (MessageSectionEnum sectionType, STMessageData section) {
		_data.put(sectionType.toString(), section.toMap());
	}
	
	public MessageSection getSection (MessageSectionEnum section) {
		return MessageSection.create(_data.get(section.toString()));
	}
	
	// convenience method to detect faults
	public Boolean hasError () {
		return contains(MessageSectionEnum.Body, MessageSystemParams.ERROR_MESSAGE);
	}
		
	public String getError () {
		return get(MessageSectionEnum.Body, MessageSystemParams.ERROR_MESSAGE);
	}
	
	public void clearError () {
		remove(MessageSectionEnum.Body, MessageSystemParams.ERROR_MESSAGE);
	}
	
	public boolean isResponse() {
		
		return getSection(MessageSectionEnum.System).contains(MessageSystemParams.IS_RESPONSE_FLAG);
	}
	
	public boolean isResponseRequired() {
		
		MessageSection system = getSection(MessageSectionEnum.System);
		// A response never requires a reply; any other message requires one unless its System
		// section carries the no-response flag. For example, a System section holding only a
		// message id gives true.
		return ((isResponse()) ? false : !system.contains(MessageSystemParams.NO_RESPONSE_REQUIRED_FLAG));
	}
	
	//PRINT ENVELOPE TO JSONSTRING
	public String toJSONString() {
		JSONObject obj = new JSONObject(_data);
		return obj.toString();
	}
	
	public JSONObject toJSONObject() {
		return new JSONObject(_data);
	}
	
	//CONVERT FROM JSON OBJECT TO LOCAL MAP OBJECT
	public static MessageEnvelope parseFromJSONString(String json) throws JSONException {
		
		JSONObject obj = new JSONObject(json);
		// Starting from a default envelope provides all three section maps to fill, plus a new
		// message id and session id that are kept unless the JSON supplies its own.
		MessageEnvelope msg = new MessageEnvelope();
		
		Iterator<String> itSections = obj.keys(); 
		while (itSections.hasNext()) {  
			String sectionName = itSections.next();			
			JSONObject section = new JSONObject(obj.get(sectionName).toString());
			
			Iterator<String> itSectionKeys = section.keys(); 
			while (itSectionKeys.hasNext()) {
				String k = itSectionKeys.next();
	            // Section names in the JSON must be Context, Body or System, because keys go into
	            // the maps made at construction. Each value is stored through toString, so a JSON
	            // number 5 becomes the string "5".
	            msg._data.get(sectionName).put(k, section.get(k).toString());
			}
		}		
		
		return msg;
	}
}
