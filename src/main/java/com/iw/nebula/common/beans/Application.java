/*
 * Holds one deployed application's identity (application id, deploy id, software name, display
 * name) as a JAXB bean that can be written to XML and read back from it. The four XML elements are
 * mapped from fields in propOrder order. The deployment zone is kept out of the XML and falls back
 * to a default zone when unset. fromXMLString parses into a fresh instance and then copies it over
 * this one, so a parse replaces every field, including the zone.
 */
package com.iw.nebula.common.beans;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.util.UUID;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="application")
@XmlType(name = "", propOrder = {
	    "_id",
	    "_deployId",
	    "_softwareName",
	    "_displayName"
	})
public class Application implements Serializable{

	private static final long serialVersionUID = -4559796322120445783L;

	@XmlElement(name="application-id", required=true)
	private UUID _id;

	@XmlElement(name="deploy-id", required=true)
	private UUID _deployId;

	@XmlElement(name="software-name",required=true)
	private String _softwareName;

	@XmlElement(name="display-name",required=true)
	private String _displayName;

	// Not written to XML, so any instance filled by fromXMLString ends with this null, and
	// getDeploymentZone then returns the default zone.
	@XmlTransient
	private DeploymentZone _deploymentZone;

	// JAXB needs this no-argument constructor to create the instance before it fills the fields;
	// until then every field stays null.
	public Application(){

	}

	// Uses the software name as the display name too; the deploy id stays null until setDeployId
	// is called.
	public Application(UUID id, String softwareName)
	{
		this(id, softwareName, softwareName);
	}

	public Application(String softwareName)
	{
		this(UUID.randomUUID(), softwareName, softwareName);
	}

	public Application(String softwareName, String displayName)
	{
		this(UUID.randomUUID(), softwareName, displayName);
	}

	public Application(UUID appId, String softwareName, String displayName)
	{
		_id = appId;
		_softwareName = softwareName;
		_displayName = displayName;
	}

	public String getSoftwareName()
	{
		return _softwareName;
	}

	public UUID getId()
	{
		return _id;
	}

	public void setId(UUID id)
	{
		_id = id;
	}

	public UUID getDeployId()
	{
		return _deployId;
	}

	public void setDeployId(UUID deployId)
	{
		this._deployId = deployId;
	}

	// Shallow field-by-field overwrite: the zone reference becomes shared with app.
	public void copy(Application app)
	{
		_id = app._id;
		_softwareName = app._softwareName;
		_displayName = app._displayName;
		_deployId = app._deployId;
		_deploymentZone = app._deploymentZone;
	}

	@Override
	public String toString()
	{
		// Calls _id.toString() directly, so _id must be set first; an instance from the
		// no-argument constructor throws NullPointerException here.
		return "id: "+ _id.toString() + "\nsoftware name: " + _softwareName +
				"\ndisplay name: " + _displayName;
	}

	public String toXMLString() throws JAXBException {

		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		// JAXB object to XML
		JAXBContext jc = JAXBContext.newInstance(Application.class);

		Marshaller ms = jc.createMarshaller();
		ms.marshal(this, bos);

		return bos.toString();
	}

	public void fromXMLString(String xmlString) throws JAXBException {
		// XML to JAXB object
		JAXBContext jc = JAXBContext.newInstance(Application.class);
		Unmarshaller ums = jc.createUnmarshaller();
		// parse without resolving external entities or DTDs
		SAXSource source;
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// JAXB expects namespace-aware SAX events when it unmarshals from a SAXSource.
			spf.setNamespaceAware(true);
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			XMLReader reader = spf.newSAXParser().getXMLReader();
			source = new SAXSource(reader, new InputSource(new StringReader(xmlString)));
		} catch (ParserConfigurationException e) {
			// Parser setup failures are rewrapped so callers handle only JAXBException.
			throw new JAXBException(e);
		} catch (SAXException e) {
			throw new JAXBException(e);
		}
		// Only Application is registered with the context, so the root must be the application
		// element; the parsed copy then replaces all five fields of this object.
		Application app = (Application)ums.unmarshal(source);
		copy(app);
	}

	public String getDisplayName() {
		return _displayName;
	}

	public void setDisplayName(String displayName) {
		this._displayName = displayName;
	}

	public DeploymentZone getDeploymentZone()
	{
		return _deploymentZone == null ? DeploymentZone.getDefaultZone() : _deploymentZone;
	}

	public void setDeploymentZone(DeploymentZone deploymentZone) {
		_deploymentZone = deploymentZone;
	}
}
