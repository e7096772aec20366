package com.priravel.api.resource.user;

import java.io.Serializable;

/**
 * User sends and receives this as Java serialized bytes; the fixed serialVersionUID requires field
 * changes to stay compatible.
 */
public class UserContactProfile implements Serializable {
	private static final long serialVersionUID = 4373753050117775847L;
	
	private String _email;
	private boolean _isEmailVerified = false;
	private String _mobile;
	private boolean _isMobileVerified = false;
	private String _address;
	
	/**
	 * Get the current email address
	 * 
	 * @return The email address.
	 */
	public String getEmail() {
		return _email;
	}
	
	/**
	 * Set the email address for the user. The new value will be marked as
	 * not verified.
	 * 
	 * @param email The new Email address.
	 */
	public void setEmail(String email) {
		// Any new email, even the same string, clears the verified flag, so call setEmailVerified
		// after setEmail, not before.
		_email = email;
		_isEmailVerified = false;
	}
	
	/**
	 * Is the current email address marked as verified?
	 *  
	 * @return The verified status (true|false).
	 */
	public boolean isEmailVerified() {
		return _isEmailVerified;
	}
	

	/**
	 * Set the verification status of the current email address.
	 * 
	 * @param verified The verification status (true|false).
	 */
	public void setEmailVerified(String verified) {
		// Boolean.valueOf gives true only for "true" in any case. Null, "yes" or "1" give false.
		_isEmailVerified = Boolean.valueOf(verified);
	}

	/**
	 * Set the verification status of the current email address.
	 * 
	 * @param verified The verification status (true|false).
	 */
	public void setEmailVerified(boolean verified) {
		_isEmailVerified = verified;
	}

	/**
	 * Get the current mobile number.
	 * 
	 * @return The mobile number.
	 */
	public String getMobile() {
		return _mobile;
	}

	/**
	 * Set the Mobile number for the user. The new value will be marked as
	 * not verified.
	 * @param mobile
	 */
	public void setMobile(String mobile) {
		// Same rule as setEmail: this clears verification, so set the flag afterwards.
		_mobile = mobile;
		_isMobileVerified = false;
	}
	
	/**
	 * Is the current mobile number marked as verified?
	 * 
	 * @return The verification status (true|false).
	 */
	public boolean isMobileVerified() {
		return _isMobileVerified;
	}
	
	/**
	 * Set the verification status of the current mobile number.
	 * 
	 * @param verified
	 */
	public void setMobileVerified(String verified) {
		// Only "true", in any case, counts; anything else, including null, is false.
		_isMobileVerified = Boolean.valueOf(verified);
	}
	
	/**
	 * Set the verification status of the current mobile number.
	 * 
	 * @param verified
	 */
	public void setMobileVerified(boolean verified) {
		_isMobileVerified = verified;
	}
	
	/**
	 * Get the current address.
	 * 
	 * @return The address.
	 */
	public String getAddress() {
		return _address;
	}
	
	/**
	 * Set the address. 
	 * 
	 * @param address
	 */
	public void setAddress(String address) {
		// The address has no verified flag.
		_address = address;
	}
}
