/*
 * Sends an HTTP request through the resource layer by Java-serializing an HTTPRequest into the
 * body of a ResourceRequest whose resource name is the URL's protocol. It then deserializes the
 * reply stream into an HTTPResponse. Both fetch methods share readResponse, which always closes
 * the reply stream, and responseStream, which limits which classes the reply may name. Every
 * IOException, including a rejected class, and every ClassNotFoundException is logged and rethrown
 * as PriraVelException.
 */
package com.priravel.api.resource.urlfetch;

import com.priravel.api.exp.PriraVelException;
import com.priravel.api.resource.Resource;
import com.priravel.api.resource.ResourceRequest;
import com.priravel.api.resource.ResourceURI;
import com.priravel.api.resource.credentials.HostCredential;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.URL;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class URLFetch extends Resource implements URLFetchService {
	private static Logger _logger = LoggerFactory.getLogger(URLFetch.class);
	
	public URLFetch () {
		super (new HostCredential());
	}
	
	@Override
	public HTTPResponse fetch (HTTPRequest httpRequest) throws PriraVelException {
		try {
			// The protocol, such as http or https, picks the target resource; the id is empty and
			// the action is get.
			ResourceURI nebulaUri = new ResourceURI(httpRequest.getURL().getProtocol(), "", "get");
			ResourceRequest request = ResourceRequest.create(getCredential(),nebulaUri);
			ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
			ObjectOutputStream oStream = new ObjectOutputStream(byteOutputStream);
			// HTTPRequest and everything it references, including its headers and FetchOptions,
			// must be Serializable, or writeObject throws NotSerializableException, which surfaces
			// as PriraVelException.
			oStream.writeObject(httpRequest);
			byte[] object = byteOutputStream.toByteArray();
			
			request.addStream(new ByteArrayInputStream(object), object.length);
			return readResponse(request.invoke());
		} catch (IOException ex) {
			_logger.error(ex.toString());
			throw new PriraVelException (ex.toString());
		} catch (ClassNotFoundException e) {
			_logger.error(e.toString());
			throw new PriraVelException (e.toString());
		}
	}

	@Override
	public HTTPResponse fetch (URL url) throws PriraVelException {
		try {
			ResourceURI nebulaUri = new ResourceURI(url.getProtocol(), "", "get");
			ResourceRequest request = ResourceRequest.create(getCredential(),nebulaUri);
			// Wraps the bare URL with no method, payload or FetchOptions, so those fields travel
			// as null.
			HTTPRequest httpRequest = new HTTPRequest(url);
			ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
			ObjectOutputStream oStream = new ObjectOutputStream(byteOutputStream);
			oStream.writeObject(httpRequest);
			byte[] object = byteOutputStream.toByteArray();
			
			request.addStream(new ByteArrayInputStream(object));
			return readResponse(request.invoke());
		} catch (IOException ex) {
			_logger.error(ex.toString());
			throw new PriraVelException (ex.toString());
		} catch (ClassNotFoundException e) {
			_logger.error(e.toString());
			throw new PriraVelException (e.toString());
		}
	}
	
	/**
	 * Reads the serialized HTTPResponse, closing the response stream whether or not it could be
	 * read.
	 */
	private static HTTPResponse readResponse(InputStream response) throws IOException, ClassNotFoundException {
		try {
			ObjectInputStream ois =  responseStream(response);
			HTTPResponse result = (HTTPResponse)ois.readObject();
			ois.close();
			return result;
		} finally {
			response.close();
		}
	}

	private static ObjectInputStream responseStream(InputStream in) throws IOException {
		final String ownPackage = HTTPResponse.class.getPackage().getName() + ".";
		return new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				// Strips leading array brackets and the object marker, so [Ljava.lang.String;
				// becomes java.lang.String; and the package check sees the element class.
				String name = desc.getName().replaceFirst("^\\[+L?", "");
				// A primitive array such as [B reduces to the single letter B and skips the check.
				// Any other class outside java. and this package is refused with
				// InvalidClassException.
				if (name.length() > 1 && !name.startsWith("java.") && !name.startsWith(ownPackage)) {
					throw new InvalidClassException(desc.getName(), "Unexpected class in response");
				}
				return super.resolveClass(desc);
			}
		};
	}
	
	private String getValues(List<String> list) {
		String values = "";
		for (String value : list) {
			values = values + value + ";";
		}
		return values;
	}
}
