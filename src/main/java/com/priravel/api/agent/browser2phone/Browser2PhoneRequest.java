package com.priravel.api.agent.browser2phone;

import com.priravel.api.resource.msg.STMessageData;
import com.priravel.api.resource.msg.envelope.MessageRequestParams;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

@SuppressWarnings("serial")
public class Browser2PhoneRequest extends STMessageData {
  private static final String ACTION = "action";

  private static final String FILE_NAME = "fileName";

  private static final String FETCH_URL = "fetchUrl";

  private static final String VOLUME_ID = "volumeId";

  private static final String VOLUME_QUEUE_ID = "userQueueId";

  private Browser2PhoneRequest () {
    super ();
  }

  private Browser2PhoneRequest ( STMessageData request ) {
    super (request);
  }

  /**
   * Get the action informed in the message.
   * 
   * @return the action informed in the message.
   */
  public String getAction () {
    if (!contains (ACTION)) {
      throw new IllegalArgumentException ("ACTION not found");
    }
    String action = get (ACTION);
    validateAction (action);
    return action;
  }

  /**
   * Set the action to be processed in the message.
   * 
   * @param action
   *          the action to be processed in the message.
   */
  public void setAction ( String action ) {
    validateAction (action);
    put (ACTION, action);
  }

  private void validateAction ( String action ) {
    if (action == null || action.equals ("") || action.equals ("null")) {
      throw new IllegalArgumentException ("action is empty");
    }
  }

  public String getFileName() {
    if (!contains (FILE_NAME)) {
      throw new IllegalArgumentException ("FILE_NAME not found");
    }
    return get (FILE_NAME);
  }

  /**
   * Set the file name in the message.
   * 
   * @param fileName
   */
  public void setFileName ( String fileName ) {
    put (FILE_NAME, fileName);
  }

  /**
   * Get the fetch url informed in the message.
   * 
   * @return the url informed in the message.
   */
  public String getFetchURL () {
    URL url;
    if (!contains (FETCH_URL)) {
      throw new IllegalArgumentException ("FETCH URL not found");
    }
    String fetchURL = get (FETCH_URL);
    url = validateFetchURL (fetchURL);
    return url.toString ();
  }

  /**
   * Set the fetch url in the message.
   * 
   * @param fetchURL
   *          the url to be set in the message.
   */
  public void setFetchURL ( String fetchURL ) {
    validateFetchURL (fetchURL);
    put (FETCH_URL, fetchURL);
  }

  private URL validateFetchURL ( String fetchURL )
      throws IllegalArgumentException {
    try {
      return URI.create (fetchURL).toURL ();
    } catch (NullPointerException e) {
      throw new IllegalArgumentException ("FETCH URL is invalid");
    } catch (MalformedURLException e) {
      throw new IllegalArgumentException ("FETCH URL is invalid");
    }
  }

  /**
   * Get the volume id informed in the message.
   * 
   * @return the volume id informed in the message.
   */
  public String getVolumeId () {
    if (!contains (VOLUME_ID)) {
      throw new IllegalArgumentException ("VOLUME_ID not found");
    }
    String volumeId = get (VOLUME_ID);
    validateVolumeId (volumeId);
    return volumeId;
  }

  /**
   * Set the volume id in the message.
   * 
   * @param volumeId
   *          the volume id to be set in the message.
   */
  public void setVolumeId ( String volumeId ) {
    validateVolumeId (volumeId);
    put (VOLUME_ID, volumeId);
  }

  private void validateVolumeId ( String volumeId ) {
    if (volumeId == null || volumeId.equals ("") || volumeId.equals ("null")) {
      throw new IllegalArgumentException ("VOLUME_ID is empty");
    }
  }

  /**
   * Get the volume queue id informed in the message.
   * 
   * @return the volume queue id informed in the message.
   */
  public String getVolumeQueueId () {
    if (!contains (VOLUME_QUEUE_ID)) {
      throw new IllegalArgumentException ("VOLUME_QUEUE_ID not found");
    }
    String volumeQueueId = get (VOLUME_QUEUE_ID);
    validateVolumeQueueId (volumeQueueId);
    return volumeQueueId;
  }

  /**
   * Set the volume queue id in the message.
   * 
   * @param volumeQueueId
   *          the volume queue id to be set in the message.
   */
  public void setVolumeQueueId ( String volumeQueueId ) {
    validateVolumeQueueId (volumeQueueId);
    put (VOLUME_QUEUE_ID, volumeQueueId);
  }

  private void validateVolumeQueueId ( String volumeQueueId ) {
    if (volumeQueueId == null || volumeQueueId.equals ("")
        || volumeQueueId.equals ("null")) {
      throw new IllegalArgumentException ("VOLUME_QUEUE_ID is empty");
    }
  }

  public static Browser2PhoneRequest create ( STMessageData request ) {
    if (!request.contains (MessageRequestParams.MAGIC_COOKIE_KEY))
      throw new IllegalArgumentException ("missing magic cookie");

    String cookieValue = Browser2PhoneRequest.class.getCanonicalName ();
    if (!request.get (MessageRequestParams.MAGIC_COOKIE_KEY).equals (cookieValue))
      throw new IllegalArgumentException ("invalid magic cookie: "
          + request.get (MessageRequestParams.MAGIC_COOKIE_KEY));

    return new Browser2PhoneRequest (request);
  }

  public static Browser2PhoneRequest create () {
    Browser2PhoneRequest request = new Browser2PhoneRequest ();
    String cookieValue = Browser2PhoneRequest.class.getCanonicalName ();
    request.put (MessageRequestParams.MAGIC_COOKIE_KEY, cookieValue);
    return request;
  }
}
