package com.priravel.api.resource.user;

import com.priravel.api.exp.PriraVelException;

public interface IUserResource {
	
	/**
	 * In User this is empty when the given id had no dot or only a trailing dot.
	 */
	public String getUserId();
	
	/**
	 * The attribute's enum name is what gets sent, and the reply comes back as text.
	 */
	public String getAttribute (UserAttribute attribute) throws PriraVelException;
	
	/**
	 * Get the user's personal profile.
	 * 
	 * @return The user's personal profile.
	 * @throws PriraVelException
	 */
	public UserPersonalProfile getPersonalProfile() throws PriraVelException;
	
	/**
	 * Get the user's contact profile.
	 * 
	 * @return The user's contact profile.
	 * @throws PriraVelException
	 */
	public UserContactProfile getContactProfile() throws PriraVelException;
	
	/**
	 * Update the user's personal profile.
	 * 
	 * @param upp The updated UserPersonalProfile Object
	 * @throws PriraVelException 
	 */
	public void updatePersonalProfile(UserPersonalProfile upp) throws PriraVelException;
	
	/**
	 * Update the user's contact profile.
	 * 
	 * @param ucp The updated UserContactProfile Object
	 * @throws PriraVelException 
	 */
	public void updateContactProfile(UserContactProfile ucp) throws PriraVelException;
	
}
