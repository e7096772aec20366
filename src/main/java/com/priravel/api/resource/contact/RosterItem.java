/*
 * Holds one roster entry: a username, roster id, friend name and a free-form JSON params object.
 * It converts to and from JSON using the same ContactParams keys in both directions, and
 * Contact.addFriend sends its params as the request body.
 */
package com.priravel.api.resource.contact;

import com.iw.nebula.common.resourcerequest.ContactParams;

import org.json.JSONException;
import org.json.JSONObject;

public class RosterItem {
	String				_username;
	String				_roster_id;
	String				_friend_name;
	JSONObject			_params;
	
	/**
	 * Package-private; leaves the three strings null and starts params empty, so toString shows
	 * "null" for them.
	 */
	RosterItem()
	{
		_params = new JSONObject();
	}
	
	/**
	 * getString and getJSONObject throw JSONException when a key is missing, so all four keys must
	 * be present.
	 */
	public RosterItem(JSONObject json) throws JSONException
	{
		_username = json.getString(ContactParams.USERNAME);
		_roster_id = json.getString(ContactParams.ROSTER_ID);
		_friend_name = json.getString(ContactParams.FRIEND_NAME);
		_params = json.getJSONObject(ContactParams.PARAMS);
	}
	
	@Override
	public String toString()
	{
		String	ss = "";
		ss = ss + "---------------------------------\n";
		ss = ss + "username : " + _username + "\n";
		ss = ss + "friendID : " + _roster_id + "\n";
		ss = ss + "friendName : " + _friend_name + "\n";
		ss = ss + "Params : " + _params.toString() + "\n";
		ss = ss + "=================================\n";
		return	ss;
	}
	public JSONObject		toJSON() throws JSONException
	{
		JSONObject json = new JSONObject();
		json.put(ContactParams.USERNAME, _username);
		json.put(ContactParams.ROSTER_ID, _roster_id);	
		json.put(ContactParams.FRIEND_NAME, _friend_name);
		json.put(ContactParams.PARAMS, _params);
		return	json;
	}
}
