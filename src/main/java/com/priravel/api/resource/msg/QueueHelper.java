/*
 * Resolves the queue id for an app id through a config oracle that must be set with init first; an
 * app id absent from the oracle's keys is used as its own queue id. The no-argument form uses the
 * sandbox's host app id.
 */
package com.priravel.api.resource.msg;

import com.iw.nebula.common.beans.Preconditions;
import com.iw.nebula.common.config.IConfigOracle;
import com.priravel.api.STRuntimeBase;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QueueHelper{
    public static final String BROWSER2PHONE = "Browser2Phone";
    public static final String CONTENTEXTRACTOR= "ContentExtractor";
    public static final String EMAILSENDER = "39FE01CFF0674F6C84B4AAF96B33866F";
    public static final String FILEDOWNLOADER = "cbd0d84a2eab482b89f2201de13dd407";
    public static final String SHORTMESSAGE = "ShortMessage";
    public static final String VIDEOTRANSCODER = "8f537d66945244cfbfdcc2a381c4f4f1";
    public static final String VIDEO2PHONE = "be93caf1244e460698adaf2a56e00eac";
    public static final String VIDEOPATHEXTRACTOR = "470cb4a3a0064d38beb0e98937d187e7";

    /**
     * Static and shared; it stays null until init, and getQueueID(String) then fails its
     * precondition check.
     */
    private static IConfigOracle _configOracle;

    private static final Logger _log = LoggerFactory
            .getLogger(QueueHelper.class);


    public static void init(IConfigOracle configOracle){
        _configOracle = configOracle;
    }

    public static String getQueueID()
    {
        String hostAppId = STRuntimeBase.getSandbox().getHostAppId();

        // Null and empty host app ids are rejected here, before any config lookup.
        if(hostAppId == null || hostAppId.isEmpty())
        {
            throw new IllegalArgumentException("host app id not set!");
        }
        return getQueueID(hostAppId);
    }



    public static String getQueueID(String appId)
    {
        Preconditions.checkNotNull(_configOracle, "The ConfigOracle has not been verified here");
        String s;
        // Example: an app id missing from the key set comes back unchanged, logged at info level.
        if(!_configOracle.getKeySet().contains(appId))
        {
            if (_log.isInfoEnabled())
                _log.info(String.format("APPID %s not found in queue.properties, using APPID as QUEUEID", appId));
            s =  appId;
        }
        else
            s = _configOracle.getString(appId, true, appId);

        return s;

    }
}
