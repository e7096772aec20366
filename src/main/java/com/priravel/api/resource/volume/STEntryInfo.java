/*
 * Serializable value holder for one volume entry, built by STVolume.describe from the listing the
 * service returns.
 */
package com.priravel.api.resource.volume;

import java.io.Serializable;

public class STEntryInfo  implements Serializable {
	private static final long serialVersionUID = -4190036515811335227L;
	
	private String _volumeId;
	private String _relativePath;
	private String _name;
	private Boolean _isFile;

	public STEntryInfo(String volumeId,String relativePath,String name,Boolean isFile) {
		this._volumeId = volumeId;
		this._relativePath = relativePath;
		this._name = name;
		this._isFile = isFile;
	}
	
	public String getVolumeId() {
		return _volumeId;
	}

	public String getRelativePath() {
		return _relativePath;
	}

	public String getFileName() {
		return _name;
	}

	/**
	 * This unboxes the stored Boolean, so a null isFile passed to the constructor makes this call
	 * throw NullPointerException.
	 */
	public boolean isFile() {
		return _isFile;
	}
}
