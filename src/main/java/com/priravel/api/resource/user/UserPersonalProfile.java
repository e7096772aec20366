package com.priravel.api.resource.user;

import java.io.Serializable;

/**
 * Fields default to null and 0; a birth field of 0 was never set.
 */
public class UserPersonalProfile implements Serializable {
	private static final long serialVersionUID = 344909470229479571L;
	
	private String _gender;
	private int _birthYear;
	private int _birthMonth;
	private int _birthDay;
	
	/**
	 * Set the user's gender.
	 * 
	 * @param gender The gender.
	 */
	public void setGender(String gender) {
		_gender = gender;
	}
	
	/**
	 * Get the user's gender.
	 * 
	 * @return The gender.
	 */
	public String getGender() {
		return _gender;
	}
	
	/**
	 * Set the user's birth year as a string.
	 * 
	 * @param year The birth year.
	 */
	public void setBirthYear(String year) {
		// Throws NumberFormatException for null or non-numeric text such as "1990a", leaving the
		// old value unchanged.
		_birthYear = Integer.valueOf(year);
	}
	
	/**
	 * Set the user's birth year.
	 * 
	 * @param year The birth year.
	 */
	public void setBirthYear(int year) {
		_birthYear = year;
	}
	
	/**
	 * Get the user's birth year. This is 0 if not set.
	 * @return The birth year.
	 */
	public int getBirthYear() {
		return _birthYear;
	}
	
	/**
	 * Set the user's birth month as a string.
	 * 
	 * @param month The birth month. 
	 */
	public void setBirthMonth(String month) {
		// No range check is made: "13" is stored as 13.
		_birthMonth = Integer.valueOf(month);
	}
	
	/**
	 * Set the user's birth month.
	 * 
	 * @param month The birth month. 
	 */
	public void setBirthMonth(int month) {
		_birthMonth = month;
	}
	
	/**
	 * Get the user's birth month.
	 * 
	 * @return The birth month. This is 0 if not set.
	 */
	public int getBirthMonth() {
		return _birthMonth;
	}
	
	/**
	 * Set the user's birth day as a string.
	 * 
	 * @param day The birth day.
	 */
	public void setBirthDay(String day) {
		// Parses as setBirthYear does; any int, including 0 or a negative number, is accepted.
		_birthDay = Integer.valueOf(day);
	}
	
	/**
	 * Set the user's birth day.
	 * 
	 * @param day The birth day.
	 */
	public void setBirthDay(int day) {
		_birthDay = day;
	}
	
	/**
	 * Get the user's birth day.
	 * 
	 * @return The birth day. This is 0 if not set.
	 */
	public int getBirthDay() {
		return _birthDay;
	}
}
