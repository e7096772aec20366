/*
 * Client handle for one remote volume, fixed to a volume id and credential at construction. Each
 * file operation validates the relative path, builds a ResourceURI under resource "volume" with an
 * action such as volume.read, adds parameters to a ResourceRequest and invokes it.
 * PriraVelException passes through unchanged; other failures are logged and wrapped. Listings
 * arrive Java-serialized and are read through a stream that resolves only classes from a few
 * package prefixes. writeUrl chains write with createUrl.
 */
package com.priravel.api.resource.volume;

import com.iw.nebula.common.resourcerequest.VolumeEntryInfo;
import com.iw.nebula.common.utils.StreamHelper;
import com.iw.nebula.common.utils.StringHelper;
import com.priravel.api.STRuntimeBase;
import com.priravel.api.exp.STAccessDeniedException;
import com.priravel.api.exp.STFileNotFoundException;
import com.priravel.api.exp.STOperationFailedException;
import com.priravel.api.exp.STQuotaExceededException;
import com.priravel.api.exp.PriraVelException;
import com.priravel.api.resource.Resource;
import com.priravel.api.resource.ResourceRequest;
import com.priravel.api.resource.ResourceURI;
import com.priravel.api.resource.credentials.Credential;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class STVolume extends Resource {
	protected static Logger _log = LoggerFactory.getLogger(STVolume.class);

	private static final String RESOURCE_NAME = "volume";
	
	private String _volumeId;

	public STVolume(Credential cred, String volumeId) {
		super(cred);
		this._volumeId = volumeId;
	}

	public String getVolumeId() {
		return _volumeId;
	}

	/**
	 * Wraps the response in an ObjectInputStream whose resolveClass accepts only names under
	 * java.lang., java.util., java.math. or com.iw.nebula. and throws InvalidClassException for
	 * anything else before the class is loaded.
	 */
	private static ObjectInputStream openObjectStream(InputStream input) throws IOException {
		return new ObjectInputStream(input) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				String name = desc.getName();
				// Counts the leading '[' characters to see through array descriptors. For example,
				// "[Ljava.util.ArrayList;" gives i = 1, and the substring from 2 to one before the
				// end leaves "java.util.ArrayList" for the prefix check.
				int i = 0;
				while (i < name.length() && name.charAt(i) == '[') {
					i++;
				}
				if (i > 0) {
					if (i < name.length() && name.charAt(i) == 'L' && name.endsWith(";")) {
						name = name.substring(i + 1, name.length() - 1);
					} else {
						// Arrays of primitives, such as "[I", have no class name after the
						// brackets, so they are resolved without the prefix check.
						return super.resolveClass(desc);
					}
				}
				if (!(name.startsWith("java.lang.") || name.startsWith("java.util.")
						|| name.startsWith("java.math.") || name.startsWith("com.iw.nebula."))) {
					throw new InvalidClassException(desc.getName(), "unexpected class in response");
				}
				return super.resolveClass(desc);
			}
		};
	}

	/**
	 * Rejects null or empty paths and any path containing ".." anywhere. Both "a/../b" and "a..b"
	 * are refused with IllegalArgumentException before any request is made.
	 */
	private void validateRelativePath(String relativePath) {
		if (StringHelper.IsNullOrEmpty(relativePath)) {
			throw new IllegalArgumentException("relativePath cannot be null or empty");
		}

		if (relativePath.contains("..")) {
			throw new IllegalArgumentException("invalid relative path");
		}
	}

	/**
	 * Sends volume.delete with the path as volume.relativePath and reads no response body.
	 */
	public void delete(String filePath) throws STFileNotFoundException, STOperationFailedException,
			STAccessDeniedException, PriraVelException {
		validateRelativePath(filePath);
		try {
			ResourceURI uri = new ResourceURI(RESOURCE_NAME, getVolumeId(), RESOURCE_NAME+".delete");
			ResourceRequest request = ResourceRequest.create(getCredential(), uri);

			request.addParameter(RESOURCE_NAME+".relativePath", filePath);
			request.invoke();
		} catch(PriraVelException ex){
			throw ex;
		} catch (Exception ex) {
			_log.error(ex.toString());
			throw new STOperationFailedException(ex);
		}
	}

	/**
	 * Returns the response stream of volume.read directly, so the caller consumes the file
	 * contents from it.
	 */
	public InputStream read(String filePath) throws STFileNotFoundException, STQuotaExceededException,
			STOperationFailedException, STAccessDeniedException, PriraVelException {
		validateRelativePath(filePath);
		try {
			ResourceURI uri = new ResourceURI(RESOURCE_NAME, getVolumeId(), RESOURCE_NAME+".read");
			ResourceRequest request = ResourceRequest.create(getCredential(), uri);

			request.addParameter(RESOURCE_NAME+".relativePath", filePath);

			return request.invoke();
		} catch(PriraVelException ex){
			throw ex;
		} catch (Exception ex) {
		    String error = "Error:read(String filePath):"+ex.getMessage();
			_log.error(ex.toString());
			throw new STOperationFailedException(error,ex);
		}
	}

	public String createUrl(String filePath) throws STFileNotFoundException, STOperationFailedException,
			STAccessDeniedException, STQuotaExceededException, PriraVelException {
		return createUrl(filePath,"");
	}
	
	/**
	 * An empty contentType sends no volume.contentType parameter, which the one-argument overload
	 * relies on; null is rejected instead.
	 */
	public String createUrl(String filePath,String contentType) throws STFileNotFoundException, STOperationFailedException,
			STAccessDeniedException, STQuotaExceededException, PriraVelException {
		validateRelativePath(filePath);
		if(contentType==null) {
			throw new IllegalArgumentException("contentType cannot be null");
		}
		
		try {
			ResourceURI uri = new ResourceURI(RESOURCE_NAME, getVolumeId(), RESOURCE_NAME+".getUrl");
			ResourceRequest request = ResourceRequest.create(getCredential(), uri);

			request.addParameter(RESOURCE_NAME+".relativePath", filePath);
			
			if(!StringHelper.IsNullOrEmpty(contentType)) {
				request.addParameter(RESOURCE_NAME+".contentType", contentType);
			}

			InputStream stream = request.invoke();
			// The whole response body is the URL key, and new String(byte[]) decodes it with the
			// platform default charset.
			byte[] data = StreamHelper.ToByteArray(stream);

			String urlKey = new String(data);
			// The result is the sandbox's volume URL prefix, a slash and the key, so prefix p and
			// key k give "p/k".
			return String.format("%s/%s", STRuntimeBase.getSandbox().getVolumeUrlPrefix(), urlKey);
		} catch(PriraVelException ex){
			throw ex;
		} catch (Exception ex) {
		    String error = "Error:write(String filePath,InputStream input,int length):"+ex.getMessage();
			_log.error(ex.toString());
			throw new STOperationFailedException(error,ex);
		}
	}

	public void write(String filePath, InputStream input, int length) throws
	        STOperationFailedException, 
			STQuotaExceededException, 
			STAccessDeniedException, 
			PriraVelException {
		validateRelativePath(filePath);
		
		if(input==null) {
			throw new IllegalArgumentException("input cannot be null");
		}
		
		try {
			ResourceURI uri = new ResourceURI(RESOURCE_NAME, getVolumeId(), RESOURCE_NAME+".write");
			ResourceRequest request = ResourceRequest.create(getCredential(), uri);

			request.addParameter(RESOURCE_NAME+".relativePath", filePath);
			// The stream and the caller's length are passed together to addStream; this method
			// neither reads nor closes the stream itself.
			request.addStream(input, length);

			request.invoke();
		} catch(PriraVelException ex){
			throw ex;
		} catch (Exception ex) {
		    String error = "Error:write(String filePath,InputStream input,int length):"+ex.getMessage();
			_log.error(ex.toString());
			// Unlike the other methods, non-PriraVel failures here are wrapped in a plain
			// PriraVelException.
			throw new PriraVelException(error,ex);
		}
	}

	/**
	 * Lists entries at the path via volume.list. The response is one serialized List of
	 * VolumeEntryInfo, read through the filtered stream and copied in order into STEntryInfo
	 * objects.
	 */
	public List<STEntryInfo> describe(String filePath) throws STFileNotFoundException, STOperationFailedException,
			STAccessDeniedException, PriraVelException {
		validateRelativePath(filePath);

		try {
			ResourceURI uri = new ResourceURI(RESOURCE_NAME, getVolumeId(), RESOURCE_NAME+".list");
			ResourceRequest request = ResourceRequest.create(getCredential(), uri);
			request.addParameter(RESOURCE_NAME+".relativePath", filePath);

			InputStream input = request.invoke();
			ObjectInputStream objStream = openObjectStream(input);
			// The cast is unchecked. A response of another type fails here or in the loop with
			// ClassCastException, which the generic handler wraps in STOperationFailedException.
			List<VolumeEntryInfo> volumeEntryInfos = (List<VolumeEntryInfo>) objStream
					.readObject();
			
			List<STEntryInfo> result = new ArrayList<STEntryInfo>();
			for(VolumeEntryInfo volumeEntryInfo:volumeEntryInfos){
				result.add(new STEntryInfo(
						volumeEntryInfo.getVolumeId(),
						volumeEntryInfo.getRelativePath(),
						volumeEntryInfo.getFileName(),
						volumeEntryInfo.isFile()));
			}

			return result;
		} catch(PriraVelException ex){
			throw ex;
		} catch (Exception ex) {
		    String error = "Error:getEntryList(String filePath):"+ex.getMessage();
			_log.error(ex.toString());
			throw new STOperationFailedException(error,ex);
		}

	}

	public String writeUrl(String filePath, InputStream input, int length) throws STOperationFailedException,
			STAccessDeniedException, STQuotaExceededException, PriraVelException {
		return writeUrl(filePath,input,length,"");
	}
	
	public String writeUrl(String filePath, InputStream input, int length,String contentType) throws STOperationFailedException,
			STAccessDeniedException, PriraVelException {
		// Uploads first, since the URL is requested only after write returns; if write throws, no
		// URL is created.
		write(filePath,input,length);
		return createUrl(filePath,contentType);
	}
}
