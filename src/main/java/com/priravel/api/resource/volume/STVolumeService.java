/*
 * Entry point for volume management: three lazily created shared instances, one each for host,
 * user and client credentials, send create, delete and existence requests for volume ids and hand
 * out STVolume handles bound to their credential. URL keys, given bare or as the last segment of a
 * URL, are resolved here to a volume id, path and content type, then used to read the file or
 * revoke the key. Each remote call builds a ResourceURI under resource "volume" and invokes a
 * ResourceRequest, rethrowing PriraVelException unchanged and, in most methods, logging and
 * wrapping other failures.
 */
package com.priravel.api.resource.volume;

import com.iw.nebula.common.resourcerequest.VolumeFileUrlInfo;
import com.iw.nebula.common.utils.StringHelper;
import com.priravel.api.exp.STAccessDeniedException;
import com.priravel.api.exp.STOperationFailedException;
import com.priravel.api.exp.STQuotaExceededException;
import com.priravel.api.exp.STVolumeAlreadyExistsException;
import com.priravel.api.exp.STVolumeNotFoundException;
import com.priravel.api.exp.PriraVelException;
import com.priravel.api.resource.ResourceRequest;
import com.priravel.api.resource.ResourceURI;
import com.priravel.api.resource.credentials.ClientCredential;
import com.priravel.api.resource.credentials.Credential;
import com.priravel.api.resource.credentials.HostCredential;
import com.priravel.api.resource.credentials.UserCredential;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.MalformedURLException;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class STVolumeService {
	protected static Logger _log = LoggerFactory.getLogger(STVolumeService.class);

	private static final String RESOURCE_NAME = "volume";
	private static final int MAX_VOLUMEID_LENGTH = 64; 
	/**
	 * Shared per-credential instances, created on first request and never replaced; the
	 * synchronized getters keep each one to a single instance.
	 */
	private static STVolumeService _instance = null;
	private static STVolumeService _userInstance = null;
	private static STVolumeService _clientInstance = null;
	
	private Credential _cred = null;
	
	private STVolumeService(Credential cred){
		_cred = cred;
	}
	
	/**
	 * Returns the same object as getAppInstance, the host-credential instance.
	 */
	public synchronized static STVolumeService getInstance(){
		return getAppInstance();
	}
	
	public synchronized static STVolumeService getUserInstance(){
		if(_userInstance==null){
			_userInstance = create(new UserCredential());
		}
		
		return _userInstance;
	}
	
	public synchronized static STVolumeService getAppInstance(){
		if(_instance==null){
			_instance = create(new HostCredential());
		}
		
		return _instance;
	}
	
	public synchronized static STVolumeService getClientInstance(){
		if(_clientInstance==null){
			_clientInstance = create(new ClientCredential());
		}
		
		return _clientInstance;
	}
	
	private static STVolumeService create(Credential cred){	
		return new STVolumeService(cred);
	}
	
	/**
	 * Same class-name filter as in STVolume. After the array brackets and the L...; wrapper are
	 * stripped, only java.lang., java.util., java.math. and com.iw.nebula. names resolve;
	 * primitive arrays pass straight through.
	 */
	private static ObjectInputStream openObjectStream(InputStream input) throws IOException {
		return new ObjectInputStream(input) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				String name = desc.getName();
				int i = 0;
				while (i < name.length() && name.charAt(i) == '[') {
					i++;
				}
				if (i > 0) {
					if (i < name.length() && name.charAt(i) == 'L' && name.endsWith(";")) {
						name = name.substring(i + 1, name.length() - 1);
					} else {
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
	 * Rejects ids that are null or blank after trimming, and ids longer than 64 characters counted
	 * before trimming, so a length of 64 passes and 65 fails even if some characters are spaces.
	 */
	private void validateVolumeId(String volumeId) {
		if (StringHelper.IsNullOrEmptyAfterTrim(volumeId)) {
			throw new IllegalArgumentException("Volume Id can not be null or empty after trimming.");
		}
		if(MAX_VOLUMEID_LENGTH < volumeId.length()){
			throw new IllegalArgumentException(String.format("Length of volume id must be less than %d bytes.",MAX_VOLUMEID_LENGTH));
		}
		volumeId = StringHelper.trim(volumeId);
	}
	
	public void createVolume(String volumeId) throws STVolumeAlreadyExistsException, STOperationFailedException, STAccessDeniedException, STQuotaExceededException, PriraVelException{
		validateVolumeId(volumeId);
		try {
			// Only PriraVelException is caught here, so other runtime failures reach the caller
			// unwrapped, unlike in deleteVolume.
			ResourceURI uri = new ResourceURI(RESOURCE_NAME,volumeId,RESOURCE_NAME+".creatVolume");
			ResourceRequest request = ResourceRequest.create(_cred, uri);

			request.invoke();
		} catch(PriraVelException ex){
			throw ex;
		}
	}
	

	public void deleteVolume(String volumeId) throws STVolumeNotFoundException, STOperationFailedException, STAccessDeniedException, PriraVelException {
		validateVolumeId(volumeId);
		try {
			ResourceURI uri = new ResourceURI(RESOURCE_NAME, volumeId, RESOURCE_NAME+".deleteVolume");
			ResourceRequest request = ResourceRequest.create(_cred, uri);

			request.invoke();
		} catch(PriraVelException ex){
			throw ex;
		} catch (Exception ex) {
		    String error = "Error:deleteVolume(String volumePath):"+ex.getMessage();
			_log.error(ex.toString());
			throw new STOperationFailedException(error,ex);
		}
	}
	

	/**
	 * Makes no request, so the volume's existence is not checked; the returned handle shares this
	 * service's credential.
	 */
	public STVolume openVolume(String volumeId) throws STVolumeNotFoundException, STOperationFailedException, STAccessDeniedException, PriraVelException {
		validateVolumeId(volumeId);
		return new STVolume(_cred, volumeId);
	}


	public boolean volumeExists(String volumeId) throws STVolumeNotFoundException, STOperationFailedException, PriraVelException {
		validateVolumeId(volumeId);
		try {
			ResourceURI uri = new ResourceURI(RESOURCE_NAME, volumeId, RESOURCE_NAME+".existsVolume");
			ResourceRequest request = ResourceRequest.create(_cred, uri);

			InputStream stream = request.invoke();
			// The response carries a single boolean read as primitive data, so this plain
			// ObjectInputStream resolves no classes.
			ObjectInputStream objStream = new ObjectInputStream(stream);
			return objStream.readBoolean();
		} catch(PriraVelException ex){
			throw ex;
		} catch (Exception ex) {
		    String error = "Error:existsVolume(String volumePath):"+ex.getMessage();
			_log.error(ex.toString());
			throw new STOperationFailedException(error,ex);
		}
	}

	// Accepts either a full URL or a bare key; the key must be 6 characters long.
	private String getUrlKey(String url) throws MalformedURLException{
		String urlKey;
		// A value starting with "http" is parsed as a URL and only its last path segment is kept,
		// so path "/x/abcdef" yields "abcdef". A trailing slash leaves an empty key, which fails
		// the length check. A 6-character bare value such as "httpab" is parsed too and throws
		// MalformedURLException from the URL constructor.
		if(url.startsWith("http")){
			URL urlObj = new URL(url);
			String path = urlObj.getPath();
			urlKey=path.substring(path.lastIndexOf("/")+1);
		}else{
			urlKey=url;
		}
		if(urlKey==null || urlKey.length()!=6){
			throw new MalformedURLException("url is invalid");  
		}
		return urlKey;
	}
	
	public STURLFileInfo readUrlFileInfo(String url) throws MalformedURLException, STAccessDeniedException, STOperationFailedException, PriraVelException {
	    // Parsed before the try, so a MalformedURLException reaches the caller directly instead of
	    // being wrapped.
	    String urlKey = getUrlKey(url);
		try {
			// The volume id is left empty because only the key is known. The reply names the
			// volume, path and content type as a serialized VolumeFileUrlInfo.
			ResourceURI uri = new ResourceURI(RESOURCE_NAME, "", RESOURCE_NAME+".resolveUrl");
			ResourceRequest request = ResourceRequest.create(_cred, uri);
			
			request.addParameter(RESOURCE_NAME+".url", urlKey);

			InputStream stream = request.invoke();
			ObjectInputStream objStream = openObjectStream(stream);
			VolumeFileUrlInfo volumeFileInfo = (VolumeFileUrlInfo) objStream.readObject();
			return new STURLFileInfo(volumeFileInfo.getVolumeId(),volumeFileInfo.getFilePath(),volumeFileInfo.getContentType());
		} catch(PriraVelException ex){
			throw ex;
		} catch (Exception ex) {
		    String error = "Error:read(String filePath):"+ex.getMessage();
			_log.error(ex.toString());
			throw new STOperationFailedException(error,ex);
		}
	}
	
	/**
	 * Makes two requests: the key is resolved to a volume and path, then read through a new
	 * STVolume, whose path validation also applies.
	 */
	public InputStream readUrl(String url) throws MalformedURLException, STOperationFailedException, STAccessDeniedException, PriraVelException {
		STURLFileInfo info = readUrlFileInfo(url);
		STVolume volume = new STVolume(_cred,info.getVolumeId());
		return volume.read(info.getFilePath());
	}
	
	/**
	 * Resolves the key first, so an unknown key fails before any revoke request. The key is then
	 * extracted again and sent as volume.url to the resolved volume.
	 */
	public void revokeUrl(String url) throws MalformedURLException, STAccessDeniedException, PriraVelException {
		STURLFileInfo info = readUrlFileInfo(url);
		STVolume volume = new STVolume(_cred,info.getVolumeId());
		String urlKey = getUrlKey(url);
		try {
			
			ResourceURI uri = new ResourceURI(RESOURCE_NAME, volume.getVolumeId(), RESOURCE_NAME+".revokeUrl");
			ResourceRequest request = ResourceRequest.create(_cred, uri);
			
			request.addParameter(RESOURCE_NAME+".url", urlKey);

			request.invoke();
		} catch(PriraVelException ex){
			throw ex;
		} catch (Exception ex) {
		    String error = "Error:write(String filePath,InputStream input,int length):"+ex.getMessage();
			_log.error(ex.toString());
			// As in STVolume.write, non-PriraVel failures become a plain PriraVelException rather
			// than STOperationFailedException.
			throw new PriraVelException(error,ex);
		}
	} 
}
