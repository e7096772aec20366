package com.priravel.api.resource.map;

import com.iw.nebula.common.resourcerequest.MapParams;
import com.iw.nebula.common.utils.StreamHelper;
import com.priravel.api.exp.PriraVelException;
import com.priravel.api.resource.Resource;
import com.priravel.api.resource.ResourceRequest;
import com.priravel.api.resource.ResourceURI;
import com.priravel.api.resource.credentials.Credential;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 实现简单的map程序
 * 
 * 使用方法： map.getMap(mapname, key);
 *
 */
public class Map extends Resource {
	/**
	 * Every call is addressed by "map", the map name and an action name such as "setMap".
	 */
	private final static String RESOURCE_NAME = "map";

	/**
	 * 日志
	 */
	private final static Logger _log = LoggerFactory.getLogger(Map.class);

	public Map(Credential cred) {
		super(cred);
	}

	/**
	 * 将[mapname]map程序中添加一个新的键值对
	 *
	 * @param mapname
	 *            元数据库map类型的名字
	 * @param key
	 *            在map内使用的名字
	 * @param value
	 *            在map内使用的名字的值
	 */
	public void setMap(String mapname, String key, String value) throws PriraVelException {
		ResourceURI nebulaURI = new ResourceURI(RESOURCE_NAME, mapname,
				MapParams.ACTION_SET);

		ResourceRequest nebulaRequest = ResourceRequest.create(getCredential(),
				nebulaURI);
		nebulaRequest.addParameter(MapParams.MAP_KEY, key);
		// A null value throws NullPointerException here, before any request is made. getBytes uses
		// the platform default charset, and getMap decodes with the same default.
		byte[] data = value.getBytes();

		InputStream bais = new ByteArrayInputStream(data, 0, data.length);
		nebulaRequest.addStream(bais, data.length);

		// Failures are logged and passed on to the caller.
		try {
			nebulaRequest.invoke();
		} catch (PriraVelException e) {
			_log.error(e.toString());
			throw e;
		}
	}

	/**
	 * 获取名字为[mapname]的[key]在元数据库中的键值
	 * 
	 * @param mapname
	 *            map的名字
	 * @param key
	 *            所要查询的map键值的名字
	 * @return 获取到的所需键的所使用的值
	 */
	public String getMap(String mapname, String key) {
		InputStream input = null;

		ResourceURI nebulaURI = new ResourceURI(RESOURCE_NAME, mapname,
				MapParams.ACTION_GET);

		ResourceRequest nebulaRequest = ResourceRequest.create(getCredential(),
				nebulaURI);
		
		nebulaRequest.addParameter(MapParams.MAP_KEY, key);

		// On PriraVelException, input stays null and null is returned, the same result as a
		// missing key.
		try {
			input = nebulaRequest.invoke();
		} catch (PriraVelException e) {
			_log.error(e.toString());
		}

		String result;
		try {
			// Decoding uses the platform default charset, the counterpart of getBytes in setMap.
			result = input == null ? null
					: new String(StreamHelper.ToByteArray(input));
		} catch (IOException e) {
			_log.error(e.toString());
			result = null;
		}
		return result;
	}

	/**
	 * 删除map[mapname]调用键[key],保留其余键值对
	 *
	 * @param mapname
	 *            map的名字
	 * @param key
	 *            所要删除的键的名字
	 */
	public void deleteMap(String mapname, String key) throws PriraVelException {
		ResourceURI nebulaURI = new ResourceURI(RESOURCE_NAME, mapname,
				MapParams.ACTION_DELETE);

		ResourceRequest nebulaRequest = ResourceRequest.create(getCredential(),
				nebulaURI);
		nebulaRequest.addParameter(MapParams.MAP_KEY, key);

		// As in setMap, a failed delete is logged and passed on.
		try {
			nebulaRequest.invoke();
		} catch (PriraVelException e) {
			_log.error(e.toString());
			throw e;
		}

	}
}
