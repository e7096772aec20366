/*
 * Copies an input stream into an output stream in 256 KiB chunks until read returns no more data,
 * then flushes; ToByteArray reuses that copy to gather a whole stream in memory.
 */
package com.iw.nebula.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helper provides some convenient utils to operate on stream.
 */
public class StreamHelper {
	public static final int DEFAULT_CAPACITY = 262144;
	
	public static void CopyStreams(InputStream input, OutputStream output) throws IOException {
		byte[] bs = new byte[DEFAULT_CAPACITY];
		int len = 0;
		while ((len = input.read(bs)) > 0) {
			output.write(bs, 0, len);
		}
		
		output.flush();
	}
	
	public static byte[] ToByteArray(InputStream input) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		CopyStreams(input, bos);
		
		return bos.toByteArray();
	}
}
