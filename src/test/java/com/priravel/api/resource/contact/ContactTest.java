package com.priravel.api.resource.contact;

import static org.junit.Assert.assertEquals;

import com.priravel.api.StandInTest;
import com.priravel.api.resource.credentials.HostCredential;

import org.json.JSONArray;
import org.junit.Test;

public class ContactTest extends StandInTest {

	@Test
	public void friendsAreAddedListedAndDeleted() throws Exception {
		INebulaContactResource contacts = ContactFactory.create(new HostCredential());
		RosterItem bob = new RosterItem();
		bob._roster_id = "7";
		bob._friend_name = "Bob";
		bob._params.put("group", "family");
		contacts.addFriend("alice-token", bob);
		RosterItem ann = new RosterItem();
		ann._roster_id = "8";
		ann._friend_name = "Ann";
		contacts.addFriend("alice-token", ann);

		assertEquals(2, contacts.getFriendCount("alice-token"));
		assertEquals(0, contacts.getFriendCount("other-token"));
		JSONArray friends = contacts.getFriends("alice-token");
		RosterItem first = new RosterItem(friends.getJSONObject(0));
		assertEquals("alice-token", first._username);
		assertEquals("Bob", first._friend_name);
		assertEquals("family", first._params.getString("group"));
		assertEquals("[\"Bob\",\"Ann\"]", contacts.getUserNames("alice-token", "alice").toString());

		contacts.deleteFriend("alice-token", 7);
		assertEquals(1, contacts.getFriendCount("alice-token"));
		assertEquals("8", new RosterItem(contacts.getFriends("alice-token").getJSONObject(0))._roster_id);
	}
}
