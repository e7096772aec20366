/*
 * Immutable value for one volume listing entry: the volume id, the path relative to the volume,
 * the file name, and whether the entry is a file. Every field is set once, in the constructor.
 */
package com.iw.nebula.common.resourcerequest;

import java.io.Serializable;

/**
 * One entry of a volume listing, as the volume resource sends it.
 */
public class VolumeEntryInfo implements Serializable {
	/**
	 * A fixed serial version keeps serialized entries readable while the field set stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private final String _volumeId;
	private final String _relativePath;
	private final String _fileName;
	private final boolean _isFile;

	/**
	 * No argument is checked, so null strings are stored as given.
	 */
	public VolumeEntryInfo(String volumeId, String relativePath, String fileName, boolean isFile) {
		_volumeId = volumeId;
		_relativePath = relativePath;
		_fileName = fileName;
		_isFile = isFile;
	}

	public String getVolumeId() {
		return _volumeId;
	}

	public String getRelativePath() {
		return _relativePath;
	}

	public String getFileName() {
		return _fileName;
	}

	public boolean isFile() {
		return _isFile;
	}
}
