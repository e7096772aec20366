package com.priravel.api.resource.contact;

import com.priravel.api.exp.PriraVelException;

import org.json.JSONArray;

/**
 * In Contact, the first argument of each method is the user token placed in the resource URI, and
 * deleteFriend sends friendId as the roster id.
 */
public interface INebulaContactResource {
    public boolean addFriend(String childNickName, RosterItem item) throws PriraVelException;
    public boolean deleteFriend(String childNickName, long friendId) throws PriraVelException;
    public JSONArray getUserNames(String myName,String friendName) throws PriraVelException;
    public int getFriendCount(String childNickName) throws PriraVelException;
	public JSONArray getFriends(String childNickName) throws PriraVelException;
}
