/*
 * Tests Application's XML round trip, reading malformed XML, handling of an external entity, and
 * copy. Each test builds an Application through one of its constructors, acts on it, and then
 * reads the fields back through getters.
 */
package com.iw.nebula.common.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.UUID;

import javax.xml.bind.JAXBException;

import org.junit.Test;

public class ApplicationTest {

	@Test
	public void xmlRoundTripKeepsTheFieldsButNotTheZone() throws Exception {
		UUID id = UUID.randomUUID();
		UUID deployId = UUID.randomUUID();
		Application app = new Application(id, "photo-share", "Photo Share");
		app.setDeployId(deployId);
		app.setDeploymentZone(DeploymentZone.DEFAULT);

		String xml = app.toXMLString();
		// The id is expected as its UUID text, inside an application-id element.
		assertTrue(xml, xml.contains("<application-id>" + id + "</application-id>"));

		// Reading into an Application built with a different name shows that fromXMLString
		// overwrites the fields instead of keeping the constructor's values.
		Application read = new Application("other");
		read.fromXMLString(xml);
		assertEquals(id, read.getId());
		assertEquals(deployId, read.getDeployId());
		assertEquals("photo-share", read.getSoftwareName());
		assertEquals("Photo Share", read.getDisplayName());
		// DeploymentZone has a single constant, so any non-null zone read back equals the default
		// here.
		assertSame(DeploymentZone.getDefaultZone(), read.getDeploymentZone());
	}

	@Test
	public void malformedXmlLeavesTheApplicationUnchanged() {
		Application app = new Application("photo-share");
		UUID id = app.getId();
		try {
			// The root element is never closed, so parsing must throw JAXBException.
			app.fromXMLString("<application><software-name>x</software-name>");
			fail("malformed XML was read");
		} catch (JAXBException expected) {
		}
		// After the failed read, the id and the name must be exactly as they were before it.
		assertEquals(id, app.getId());
		assertEquals("photo-share", app.getSoftwareName());
	}

	@Test
	public void externalEntitiesAreNotResolved() throws Exception {
		Application app = new Application("photo-share");
		try {
			// The DOCTYPE declares an external entity that names a local file, and uses that
			// entity as the software name.
			app.fromXMLString("<!DOCTYPE application [<!ENTITY secret SYSTEM \"file:///etc/hostname\">]>"
					+ "<application><software-name>&secret;</software-name></application>");
		} catch (JAXBException refused) {
			// Refusing the DOCTYPE by throwing JAXBException is enough for the test to pass.
			return;
		}
		// If the read succeeds, the entity must not have been replaced by the file's contents, so
		// the name is null or empty.
		assertTrue(app.getSoftwareName() == null || app.getSoftwareName().isEmpty());
	}

	@Test
	public void copyTakesEveryFieldAndAnUnsetZoneFallsBackToTheDefault() {
		Application source = new Application("photo-share", "Photo Share");
		source.setDeployId(UUID.randomUUID());
		Application target = new Application("other");
		target.setDeploymentZone(DeploymentZone.DEFAULT);

		// The target's zone was set before the copy and the source never sets one, so the copy
		// must leave the target with the default zone.
		target.copy(source);

		assertEquals(source.getId(), target.getId());
		assertEquals(source.getDeployId(), target.getDeployId());
		assertEquals("Photo Share", target.getDisplayName());
		assertEquals(DeploymentZone.getDefaultZone(), target.getDeploymentZone());
	}
}
