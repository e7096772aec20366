/*
 * Adds two friends under one token through the contact resource on the local back end, then checks
 * counts, listed fields, names and deletion. Roster items are built from JSON objects with the
 * keys username, roster_id, friend_name and params, both when sending and when reading entries
 * back from getFriends.
 */
package com.priravel.api.resource.contact;

import static org.junit.Assert.assertEquals;

import com.priravel.api.StandInTest;
import com.priravel.api.resource.credentials.HostCredential;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class ContactTest extends StandInTest {

	// built as a caller outside this package builds it, from the four keys
	private static RosterItem item(String rosterId, String friendName, JSONObject params) throws Exception {
		// The params object is kept as nested JSON, which is why the group value can be read back
		// from it.
		return new RosterItem(new JSONObject().put("username", "alice").put("roster_id", rosterId)
				.put("friend_name", friendName).put("params", params));
	}

	@Test
	public void friendsAreAddedListedAndDeleted() throws Exception {
		INebulaContactResource contacts = ContactFactory.create(new HostCredential());
		contacts.addFriend("alice-token", item("7", "Bob", new JSONObject().put("group", "family")));
		contacts.addFriend("alice-token", item("8", "Ann", new JSONObject()));

		assertEquals(2, contacts.getFriendCount("alice-token"));
		// Counts are kept per token, so a token with nothing added has zero.
		assertEquals(0, contacts.getFriendCount("other-token"));
		JSONArray friends = contacts.getFriends("alice-token");
		RosterItem first = new RosterItem(friends.getJSONObject(0));
		// The item was built with username "alice", but the stored entry holds the token passed to
		// addFriend.
		assertEquals("alice-token", first._username);
		assertEquals("Bob", first._friend_name);
		assertEquals("family", first._params.getString("group"));
		// Friend names come back as a JSON array in the order the friends were added.
		assertEquals("[\"Bob\",\"Ann\"]", contacts.getUserNames("alice-token", "alice").toString());

		// The roster id is given as the int 7, though it was stored as the string "7"; it removes
		// Bob, leaving Ann with "8".
		contacts.deleteFriend("alice-token", 7);
		assertEquals(1, contacts.getFriendCount("alice-token"));
		assertEquals("8", new RosterItem(contacts.getFriends("alice-token").getJSONObject(0))._roster_id);
	}
}
