/*
 * Holds what a URL key resolves to: the volume id, the file path and the content type.
 * STVolumeService builds it and uses the id and path to reach the file.
 */
package com.priravel.api.resource.volume;

public class STURLFileInfo {
	private String _volumeId;
	private String _filePath;
	private String _contentType;
	
	public STURLFileInfo(String volumeId,String filePath, String contentType) {
		this._volumeId = volumeId;
		this._filePath = filePath;
		this._contentType = contentType;
	}

	public String getVolumeId() {
		return _volumeId;
	}

	public String getFilePath() {
		return _filePath;
	}

	public String getContentType() {
		return _contentType;
	}
	
}
