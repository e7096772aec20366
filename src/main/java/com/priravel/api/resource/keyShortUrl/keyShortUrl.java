/*
 * Maps random six-character codes to file paths in the SHORTURL map, using a new Map with a fresh
 * ClientCredential per call. encodeShortUrl draws codes until one has no entry, then stores the
 * path under it; decodeShortUrl reads the path back and rejects unknown codes.
 */
package com.priravel.api.resource.keyShortUrl;

import com.priravel.api.exp.PriraVelException;
import com.priravel.api.resource.credentials.ClientCredential;
import com.priravel.api.resource.map.Map;

import java.security.SecureRandom;

/**
 * 1. 生成一个长度为6的大小写字母和数字的短码。
 * 2. 使用该短码在map中搜索, 直到找到未被使用的短码。
 *
 */
public class keyShortUrl {


	private static final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

	private static final int LENGTH = 6; // id的长度

	private static final String SHORTURL = "keyshortUrl"; // map的名字

	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * Each character is picked uniformly from the 62 ALPHABET characters by SecureRandom.
	 */
	private static String RandomCode(int num)

	{

		String str = "";

		for (int i = 0; i < num; i++)

		{

			int index = RANDOM.nextInt(ALPHABET.length());

			str = str + ALPHABET.charAt(index);

		}

		return str;

	}

	/**
	 * 编码短码
	 *
	 * @param filePath 文件的存放路径
	 * @return 短码
	 */
	public static String encodeShortUrl(String filePath) throws PriraVelException {

		Map map = new Map(new ClientCredential());

		String urlShort;

		while (true) {
			urlShort = RandomCode(LENGTH);
			// getMap also returns null when the lookup itself fails, so a failed lookup ends the
			// loop as well.
			if(map.getMap(SHORTURL, urlShort) == null) break;
		}

		map.setMap(SHORTURL, urlShort, filePath);

		return urlShort;
	}

	/**
	 * 解码短码
	 *
	 * @param url 短码
	 * @return 文件存储路径
	 */
	public static String decodeShortUrl(String url) {

		Map map = new Map(new ClientCredential());

		String filePath = map.getMap(SHORTURL, url);

		if (filePath == null) {
			throw new IllegalArgumentException("shortUrl invalid!");
		}

		return filePath;
	}
}
