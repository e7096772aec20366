/*
 * Reads and updates one user's attribute and profiles through the user resource. The constructor
 * splits the given id into a list key and a user id. Every request then addresses
 * ResourceURI(user, _userId, action) under the shared credential. Reads decode the reply stream as
 * a string or a deserialized object, and updates serialize the profile with ObjectHelper and send
 * it as the request body.
 */
package com.priravel.api.resource.user;

import com.iw.nebula.common.resourcerequest.UserParams;
import com.iw.nebula.common.utils.ObjectHelper;
import com.priravel.api.exp.PriraVelException;
import com.priravel.api.resource.Resource;
import com.priravel.api.resource.ResourceRequest;
import com.priravel.api.resource.ResourceURI;
import com.priravel.api.resource.credentials.Credential;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class User extends Resource implements IUserResource {
	protected static final String RESOURCE_NAME = "user";
	
	/**
	 * Both fields default to empty, and the protected constructor leaves them that way, so its
	 * requests carry an empty id.
	 */
	protected String _uasListKey = "";
	protected String _userId = "";
	
	protected User(Credential cred) {
		super(cred);
	}
	
	/**
	 * Create a new User using the existing <code>Credential</code>.
	 * @param userId
	 */
	public User(Credential cred, String userId) {
		super(cred);
		
		// Splits at the first dot. For example, alice gives key alice and an empty id, alice.
		// gives key alice and an empty id, and alice.7 gives key alice and id alice.7, the whole
		// string. A null userId throws NullPointerException.
		int dotPos = userId.indexOf(".");
		if (dotPos != -1) {
			if (dotPos == (userId.length() - 1)) {
				_uasListKey = userId.substring(0, userId.length() - 1);
				_userId = "";
			} else {
				_uasListKey = userId.substring(0, dotPos);
				_userId = userId;
			}
		} else {
			_uasListKey = userId;
			_userId = "";
		}
	}

	@Override
	public String getUserId() {
		return _userId;
	}

	@Override
	public String getAttribute(UserAttribute attribute)
			throws PriraVelException {
		ResourceURI resourceURI = new ResourceURI(RESOURCE_NAME,
				_userId,
				UserParams.ACTION_GET_ATTRIBUTE);
		ResourceRequest request = ResourceRequest.create(getCredential(),resourceURI);
		// The attribute travels as its enum constant name, such as LOGIN_NAME.
		request.addParameter(UserParams.PARAM_ATTRIBUTE, attribute.name());
		InputStream is = request.invoke();
		
		return readString(is);
	}

	@Override
	public UserPersonalProfile getPersonalProfile() throws PriraVelException {
		ResourceURI resourceURI = new ResourceURI(RESOURCE_NAME,
				_userId,
				UserParams.ACTION_GET_PERSONAL_PROFILE);
		ResourceRequest request = ResourceRequest.create(getCredential(),resourceURI);
		InputStream is = request.invoke();

		// A reply holding any other type fails this cast with ClassCastException.
		return (UserPersonalProfile)readObject(is);
	}

	@Override
	public UserContactProfile getContactProfile() throws PriraVelException {
		ResourceURI resourceURI = new ResourceURI(RESOURCE_NAME,
				_userId,
				UserParams.ACTION_GET_CONTACT_PROFILE);
		ResourceRequest request = ResourceRequest.create(getCredential(),resourceURI);
		InputStream is = request.invoke();

		return (UserContactProfile)readObject(is);
	}	

	@Override
	public void updatePersonalProfile(UserPersonalProfile upp) throws PriraVelException {
		ResourceURI resourceURI = new ResourceURI(RESOURCE_NAME,
				_userId,
				UserParams.ACTION_UPDATE_PERSONAL_PROFILE);
		ResourceRequest request = ResourceRequest.create(getCredential(),resourceURI);
		byte[] bytes;
		try {
			// A serialization failure is logged and wrapped before any request is sent.
			bytes = ObjectHelper.fromSerializableObject(upp);
		} catch (IOException e) {
			_log.error("Cannot get bytes from UserPersonalProfile", e);
			throw new PriraVelException("Cannot get bytes from UserPersonalProfile", e);
		}
		// The serialized profile becomes the request body, sized by its byte count.
		request.addStream(new ByteArrayInputStream(bytes), bytes.length);
		request.invoke();
	}

	@Override
	public void updateContactProfile(UserContactProfile ucp) throws PriraVelException {
		ResourceURI resourceURI = new ResourceURI(RESOURCE_NAME,
				_userId,
				UserParams.ACTION_UPDATE_CONTACT_PROFILE);
		ResourceRequest request = ResourceRequest.create(getCredential(),resourceURI);
		byte[] bytes;
		try {
			bytes = ObjectHelper.fromSerializableObject(ucp);
		} catch (IOException e) {
			_log.error("Cannot get bytes from UserContactProfile", e);
			throw new PriraVelException("Cannot get bytes from UserContactProfile", e);
		}
		request.addStream(new ByteArrayInputStream(bytes), bytes.length);
		request.invoke();
	}

}
