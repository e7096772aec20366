/*
 * Wraps the remote contact service. Each method builds a ResourceURI from the contact resource
 * name, the user token and an action, then sends it through a ResourceRequest under the credential
 * given to the constructor and reads the reply. List results are decoded as UTF-8 JSON arrays and
 * counts as an integer. IO and JSON errors become PriraVelException.
 */
package com.priravel.api.resource.contact;

import com.iw.nebula.common.resourcerequest.ContactParams;
import com.iw.nebula.common.utils.StreamHelper;
import com.priravel.api.exp.PriraVelException;
import com.priravel.api.resource.Resource;
import com.priravel.api.resource.ResourceRequest;
import com.priravel.api.resource.ResourceURI;
import com.priravel.api.resource.credentials.Credential;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

public class Contact extends Resource implements INebulaContactResource{
	private final static String	RESOURCE_NAME = "contact";

	public Contact(Credential cred) {
		super(cred);
	}

	@Override
	public boolean addFriend(String userToken, RosterItem item) throws PriraVelException {
		// The user token becomes the resource id in the URI, while the roster id and friend name
		// travel as request parameters.
		ResourceURI nebulaURI = new ResourceURI(RESOURCE_NAME, userToken, ContactParams.ACTION_ADD);
        ResourceRequest nebulaRequest = ResourceRequest.create(getCredential(), nebulaURI);
        nebulaRequest.addParameter(ContactParams.ROSTER_ID, item._roster_id);
        nebulaRequest.addParameter(ContactParams.FRIEND_NAME, item._friend_name);
		
        // the item's params are sent as the request body
        try {
			// Every Java platform must support UTF-8, so the catch below does not fire in
			// practice; if it did, the request would still be sent, just without a body.
			byte[] buffer = item._params.toString().getBytes("UTF-8");
			ByteArrayInputStream	input = new ByteArrayInputStream(buffer);
			nebulaRequest.addStream(input, buffer.length);			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        nebulaRequest.invoke();
        // Returns true whenever invoke() returns; a failed request surfaces only as
        // PriraVelException.
        return true;
	}

	@Override
	public boolean deleteFriend(String userToken, long friendId) throws PriraVelException {
		ResourceURI nebulaURI = new ResourceURI(RESOURCE_NAME, userToken, ContactParams.ACTION_DELETE); 
        ResourceRequest nebulaRequest = ResourceRequest.create(getCredential(), nebulaURI);
        // The long friend id is sent as its decimal string under the same roster id key that
        // addFriend uses.
        nebulaRequest.addParameter(ContactParams.ROSTER_ID, String.valueOf(friendId));
        nebulaRequest.invoke();
        return true;
	}


	@Override
	public JSONArray getUserNames(String userToken, String jid) throws PriraVelException {
		ResourceURI nebulaURI = new ResourceURI(RESOURCE_NAME, userToken, ContactParams.ACTION_GET_USER_NAMES);
        ResourceRequest nebulaRequest = ResourceRequest.create(getCredential(), nebulaURI);
        InputStream cin = nebulaRequest.invoke();
		try {
			// The whole response is buffered into memory before decoding, so the stream is fully
			// drained here.
			byte[] buff = StreamHelper.ToByteArray(cin);
			String ss = new String(buff, "UTF-8");
			return new JSONArray(ss);

		} catch (IOException e) {
			throw new PriraVelException(e);
		} catch (JSONException e) {
			throw new PriraVelException(e);
		}
	}

	@Override
	public int getFriendCount(String userToken) throws PriraVelException {
		ResourceURI nebulaURI = new ResourceURI(RESOURCE_NAME, userToken,ContactParams.ACTION_GET_ITEM_COUNT);
        ResourceRequest nebulaRequest = ResourceRequest.create(getCredential(), nebulaURI);
        InputStream cin = nebulaRequest.invoke();
		try {
			byte[] buff = StreamHelper.ToByteArray(cin);
			String  result = new String(buff, "UTF-8");
			// A body that is not a bare integer, such as "5\n", makes parseInt throw
			// NumberFormatException, which is unchecked and passes straight to the caller.
			return Integer.parseInt(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only when reading the body fails with an IOException, so -1 marks a read failure
		// rather than an empty roster.
		return -1;
	}

	@Override
	public JSONArray getFriends(String userToken) throws PriraVelException {
		ResourceURI nebulaURI = new ResourceURI(RESOURCE_NAME, userToken, ContactParams.ACTION_GET_ITEMS); 
        ResourceRequest nebulaRequest = ResourceRequest.create(getCredential(), nebulaURI);
        InputStream cin = nebulaRequest.invoke();
		try {
			byte[] buff = StreamHelper.ToByteArray(cin);
			String ss = new String(buff,"UTF-8");
			return new JSONArray(ss);

		} catch (IOException e) {
			// Both failure kinds are wrapped so that callers handle one checked exception type.
			throw new PriraVelException(e);
		} catch (JSONException e) {
			throw new PriraVelException(e);
		}
	}
	
	
	
}
