/*
 * Turns a Serializable object into its Java serialization bytes, entirely in memory.
 */
package com.iw.nebula.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectHelper {

	/**
	 * The object's Java serialized bytes.
	 */
	public static byte[] fromSerializableObject(Serializable object) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(bos);
		oos.writeObject(object);
		// Closing flushes the object stream's buffered data into bos, so toByteArray must come
		// after it.
		oos.close();
		return bos.toByteArray();
	}
}
