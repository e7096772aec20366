/*
 * Initializes the client runtime for an app id. It loads system and queue settings from classpath
 * resources, installs an Android sandbox as the shared sandbox, initializes it and gives it a host
 * access token. When the caller passes no token, it fetches one for the mobile client type. Any
 * failure after the configs load is logged with its stack trace and not rethrown, so init returns
 * normally either way. The sandbox is installed before initialization, so getSandbox returns it
 * even when initialization fails.
 */
package com.priravel.api;

import com.iw.nebula.common.config.CompoundConfigSource;
import com.iw.nebula.common.config.ConfigOracleConfigSource;
import com.iw.nebula.common.config.ConfigSourceUtil;
import com.iw.nebula.common.config.IConfigOracle;
import com.iw.nebula.common.config.PropertiesConfigSource;
import com.iw.nebula.common.token.ClientType;
import com.priravel.api.exp.PriraVelException;
import com.priravel.api.resource.app.App;
import com.priravel.api.sandbox.AndroidSandbox;
import com.priravel.api.sandbox.IAndroidSandbox;

import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class STRuntime extends STRuntimeBase
{
    private static final Logger _log = LoggerFactory.getLogger(STRuntime.class);
    
    /**
     * Same as init(appId, null): the host access token is then fetched through App.getAccessToken.
     */
    public static void init(String appId)
    {
        init(appId, null);
    }
    
    public static void init(String appId, STAccessToken hostAccessToken)
    {
        if (_log.isInfoEnabled())
        {
            _log.info("Init PriraVelRuntime ...");
            
        }
        
        IConfigOracle systemConfig = loadConfig("/system.properties");
        IConfigOracle queueConfig = loadConfig("/queue.properties");
        
        if (_log.isInfoEnabled())
        {
            _log.info("Before SandBox ...");
        }
        
        try
        {
            IAndroidSandbox sandbox = new AndroidSandbox();
            setSandbox(sandbox);
            if (_log.isInfoEnabled())
            {
                _log.info("Sandbox initialize");
            }
            if (!sandbox.initialize(appId, systemConfig, queueConfig, hostAccessToken))
            {
                // Thrown only to reach the catch below, where it is logged; it does not leave
                // init.
                throw new Exception("failed to initialize sandbox");
            }
            if (hostAccessToken == null)
            {
                try
                {
                    hostAccessToken = App.getAccessToken(appId, ClientType.MOBILE.toString());
                }
                catch(PriraVelException e)
                {
                    // The checked exception is replaced, but this exception is also caught below
                    // and only logged.
                    throw new IllegalArgumentException("unable to fetch host access token");
                }
                if (hostAccessToken == null)
                {
                    throw new IllegalArgumentException("unable to fetch host access token");
                }
            }
            sandbox.setHostAccessToken(hostAccessToken);
        }
        catch (Exception e)
        {
            _log.error(e.getMessage());
            StackTraceElement[] elements = e.getStackTrace();
            for (StackTraceElement element : elements)
            {
                 _log.error(element.toString() + "\n");
            }
        }
        
        if (_log.isInfoEnabled())
        {
            _log.info("After SandBox ...");
        }
    }
    
    /**
     * A missing resource yields a config backed by an empty compound source instead of null, so
     * init always passes non-null configs to the sandbox.
     */
    private static IConfigOracle loadConfig(String resourcePath)
    {
        URL resourceUrl = STRuntime.class.getResource(resourcePath);
        return (resourceUrl == null) ? new ConfigOracleConfigSource(new ConfigSourceUtil(new CompoundConfigSource()))
                : new ConfigOracleConfigSource(new ConfigSourceUtil(new CompoundConfigSource(
                        PropertiesConfigSource.fromURL(resourceUrl), 
                        PropertiesConfigSource.fromURL(resourceUrl))));
    }
}
