package com.priravel.api.resource.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.iw.nebula.common.utils.ObjectHelper;
import com.priravel.api.StandInTest;
import com.priravel.api.exp.PriraVelException;
import com.priravel.api.resource.ResourceRequest;
import com.priravel.api.resource.ResourceURI;
import com.priravel.api.resource.credentials.UserCredential;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.Test;

public class UserTest extends StandInTest {

	@Test
	public void loginNameAndProfilesAreReadAndUpdated() throws Exception {
		IUserResource user = UserFactory.create(new UserCredential(), "test.1001");
		assertEquals("alice", user.getAttribute(UserAttribute.LOGIN_NAME));

		assertNull(user.getPersonalProfile().getGender());
		UserPersonalProfile personal = new UserPersonalProfile();
		personal.setGender("F");
		personal.setBirthYear("1990");
		user.updatePersonalProfile(personal);
		UserPersonalProfile readPersonal = user.getPersonalProfile();
		assertEquals("F", readPersonal.getGender());
		assertEquals(1990, readPersonal.getBirthYear());

		UserContactProfile contact = new UserContactProfile();
		contact.setEmail("alice@example.org");
		contact.setEmailVerified(true);
		user.updateContactProfile(contact);
		UserContactProfile readContact = user.getContactProfile();
		assertEquals("alice@example.org", readContact.getEmail());
		assertTrue(readContact.isEmailVerified());

		// profiles are kept per user
		assertNull(UserFactory.create(new UserCredential(), "test.1002").getContactProfile().getEmail());
	}

	@Test(expected = PriraVelException.class)
	public void aProfileReplyOfAnotherClassIsRefused() throws Exception {
		byte[] other = ObjectHelper.fromSerializableObject(new File("profile"));
		ResourceRequest request = ResourceRequest.create(new UserCredential(),
				new ResourceURI("user", "test.1003", "UpdatePersonalProfile"));
		request.addStream(new ByteArrayInputStream(other), other.length);
		request.invoke();

		UserFactory.create(new UserCredential(), "test.1003").getPersonalProfile();
	}
}
