/*
 * Declares the contact operations that ContactFactory returns and Contact implements: adding and
 * removing roster entries by user token, and reading friends, user names and the friend count.
 */
package com.priravel.api.resource.contact;

import com.priravel.api.exp.PriraVelException;

import org.json.JSONArray;

public interface INebulaContactResource {
    public boolean addFriend(String userToken, RosterItem item) throws PriraVelException;
    public boolean deleteFriend(String userToken, long friendId) throws PriraVelException;
    public JSONArray getUserNames(String userToken,String friendName) throws PriraVelException;
    public int getFriendCount(String userToken) throws PriraVelException;
	public JSONArray getFriends(String userToken) throws PriraVelException;
}
