/*
 * Builds IConfigSource instances from a Properties file or URL and answers lookups straight from
 * the loaded Properties. The factory methods return EMPTY when the stream cannot be opened. A
 * failure while reading a stream that did open escapes as IllegalArgumentException.
 */
package com.iw.nebula.common.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An IConfigSource that loads values from Java standard Properties files or URLs
 */
public class PropertiesConfigSource
	implements IConfigSource
{
	private static final Logger LOG = LoggerFactory.getLogger(PropertiesConfigSource.class);

	private final Properties _properties;
	private final String _source;

	public static IConfigSource fromURL(URL url) {
		IConfigSource source;
		try {
			source = loadProperties(url.toString(), url.openStream());
		} catch (IOException e) {
			LOG.warn("Failed to load properties from url: " + url, e);
			source = EMPTY;
		}

		return source;
	}

	public static IConfigSource fromFile(File file) {
		IConfigSource source;
		try {
			source = loadProperties(file.getPath(), new FileInputStream(file));
		} catch (FileNotFoundException e) {
			LOG.warn("Failed to load properties from file: " + file, e);
			source = EMPTY;
		}

		return source;
	}

	/**
	 * Shared loader for both factories; source is only a label, used in the error message and
	 * stored as _source.
	 */
	private static PropertiesConfigSource loadProperties(String source, InputStream propertiesStream) {
		Properties properties = new Properties();
		// The stream is closed once read, whether or not the load succeeds.
		try (propertiesStream) {
			properties.load(propertiesStream);			
			return new PropertiesConfigSource(properties, source);
		} catch (IOException e) {
			throw new IllegalArgumentException("Could not load properties from: " + source, e);
		}
	}

	public PropertiesConfigSource(Properties properties)
	{
		this(properties, null);
	}

	public PropertiesConfigSource(Properties properties, String source)
	{
		_properties = properties;
		_source = source;
	}

	@Override
	public Object getValue(String key, boolean required)
	{
		// The required flag is ignored: a missing key yields null, never an exception.
		return _properties.get(key);
	}

	@Override
	public Set getKeySet()
	{
		// Returns the Properties' own key view, so later changes to the Properties show through
		// it.
		return _properties.keySet();
	}

}
