/*
 * Serializable record of one contact phone entry: id, name, number, the acronym used for sorting
 * and filtering, and a selection flag. Equality and hashing use only the name and the number, so
 * id, acronym and selection do not affect set membership.
 */
package com.priravel.android.app.photosharegenius.vo;

import com.priravel.android.app.photosharegenius.util.CommonUtils;

import java.io.Serializable;

/**
 * This is a Contact Item Value Object Class.
 */
public class ContactItemInfo implements Serializable
{

	private static final long serialVersionUID = 1928640996286517622L;
	private String id;
	private String name;
	private String phoneNumber;
	private String pinYinAcronym;
	private boolean selected = false;
	
	public ContactItemInfo(){}
	
	public ContactItemInfo (String id, String name, String phoneNumber, String pinYinAcronym)
	{
		setId(id);
		setName(name);
		setPhoneNumber(phoneNumber);
		setPinYinAcronym(pinYinAcronym);
	}
	
	
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ContactItemInfo))
		{
			return false;
		}
		else
		{
			ContactItemInfo that = (ContactItemInfo) obj;
			
			// Any null or empty name or number on either side gives false, even when an item is
			// compared with itself, so a HashSet keeps every such item.
			if (CommonUtils.isBlankString(this.name) || CommonUtils.isBlankString(this.phoneNumber)
					|| CommonUtils.isBlankString(that.name) || CommonUtils.isBlankString(that.name))
			{
				return false;
			}
			else
			{
				return this.name.equals(that.name) && this.phoneNumber.equals(that.phoneNumber);
			}
		}
	}
	
	public int hashCode()
	{
		// Seed 14 and multiplier 29; null fields are skipped, so an item with neither a name nor a
		// number hashes to 14.
		int result = 14;
		if (this.name != null)
		{
			result = result * 29 + this.name.hashCode();
		}
		
		if (this.phoneNumber != null)
		{
			result = result * 29 + this.phoneNumber.hashCode();
		}
		
		return result;
	}
	
	
	public String toString()
	{
		// The id goes through String.valueOf, so a null id prints "null"; id "7", name "A" and
		// number "555" give "7. A ==> 555".
		return (new StringBuilder(String.valueOf(id))).append(". ").append(name).append(" ==> ").append(phoneNumber).toString();
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	 
	public void setId(String id) {
		this.id = id;
	}
	 
	public String getId() {
		return id;
	}
	 
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	 
	public boolean isSelected() {
		return selected;
	}
	 
	public void setPinYinAcronym(String pinYinAcronym) {
		this.pinYinAcronym = pinYinAcronym;
	}
	 
	public String getPinYinAcronym() {
		return pinYinAcronym;
	}
}
