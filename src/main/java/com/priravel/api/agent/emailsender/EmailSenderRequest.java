package com.priravel.api.agent.emailsender;

import com.priravel.api.exp.PriraVelException;
import com.priravel.api.resource.msg.STMessageData;
import com.priravel.api.resource.msg.envelope.MessageRequestParams;
import com.priravel.api.resource.urlfetch.HTTPRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

public class EmailSenderRequest extends STMessageData {

  private static String                UPDATE_QID           = "updateQueueID";

  private static String                DEST_USER_AD         = "destUserAd";

  private static String                EMAIL_CONTENT        = "emailContent";

  private static String                EMAIL_TITLE          = "emailTitle";

  // unused keys
  private static String                TITLE                = "title";

  private static String                CONTENT              = "content";

  private static String                HTTP_REQUEST         = "httpRequest";

  /**
   * Constructs a new request.
   */
  private EmailSenderRequest (STMessageData request){
    super(request);
  }

  /**
   * Get the HTTP request stored in the message.
   * 
   * @return the HTTP request, or null if the message has none.
   * @throws PriraVelException
   */
  public HTTPRequest getHttpRequest ()
      throws PriraVelException {
    HTTPRequest httpRequest;
    if (!contains (HTTP_REQUEST)) {
      httpRequest = null;
    } else { // deserialize
      try {
        byte[] bs = get (HTTP_REQUEST).getBytes ("ISO8859-1");
        ByteArrayInputStream baInput = new ByteArrayInputStream (bs);
        ObjectInputStream oin = openHttpRequestStream (baInput);
        httpRequest = (HTTPRequest) oin.readObject ();

      } catch (Exception e) {
        throw new PriraVelException (e.getMessage ());
      }
    }
    return httpRequest;
  }

  /**
   * Set a HTTP request, it will be serialized.
   * 
   * @param request
   *            to be stored in the message.
   * @throws PriraVelException
   */
  public void setHttpRequest ( HTTPRequest request )
      throws PriraVelException {
    try {
      ByteArrayOutputStream bout = new ByteArrayOutputStream ();
      ObjectOutputStream outputStream = new ObjectOutputStream (bout);
      outputStream.writeObject (request);
      byte[] object = bout.toByteArray ();
      String objectString = new String (object, "ISO8859-1");
      put (HTTP_REQUEST, objectString);
    } catch (IOException e) {
      throw new PriraVelException (e.getMessage ());
    }
  }

  private void validateObject ( byte[] object ) {
    try {
      ByteArrayInputStream in = new ByteArrayInputStream (object);
      ObjectInputStream oin = openHttpRequestStream (in);
      HTTPRequest request = (HTTPRequest) oin.readObject ();
      request.getURL ();
    } catch (Exception e) {
      e.printStackTrace ();
    }
  }

  private static ObjectInputStream openHttpRequestStream ( ByteArrayInputStream in )
      throws IOException {
    return new ObjectInputStream (in) {
      @Override
      protected Class<?> resolveClass ( ObjectStreamClass desc )
          throws IOException, ClassNotFoundException {
        String name = desc.getName ();
        String element = name.replaceFirst ("^\\[+", "");
        if (element.length () != name.length ()) {
          if (element.length () == 1) {
            return super.resolveClass (desc);
          }
          element = element.substring (1, element.length () - 1);
        }
        String ownPackage = HTTPRequest.class.getPackage ().getName () + ".";
        if (element.startsWith (ownPackage) || element.startsWith ("java.lang.")
            || element.startsWith ("java.util.") || element.startsWith ("java.net.")) {
          return super.resolveClass (desc);
        }
        throw new InvalidClassException (name, "unexpected class in HTTP request");
      }
    };
  }

  /**
   * Get the updateQueueId set by a request message.
   * 
   * @return the updateQueueId set by a request message.
   */
  public String getUpdateQueueId () {
    String queueId;
    if (!contains (UPDATE_QID)) {
      queueId = null;
    } else {
      queueId = get (UPDATE_QID);
      validateUpdateQueueId (queueId);
    }
    return queueId;
  }

  /**
   * Set the updateQueueId in the request message.
   *
   * @param queueId to be set in the request message.
   */
  public void setUpdateQueueId ( String queueId ) {
    validateUpdateQueueId (queueId);
    put (UPDATE_QID, queueId);
  }

  private void validateUpdateQueueId ( String queueId )
      throws IllegalArgumentException {
    if (queueId != null && queueId.equals ("")) {
      throw new IllegalArgumentException ("UPDATE_QID is empty");
    }
  }

  /**
   * Set the email addresses of the users to which the email will be sent.
   * 
   * @param destUserAd addresses of destination.
   */
  public void setDestUserAd ( String[] destUserAd ) {
    int len = destUserAd.length;
    String user = "";
    for (int i = 0; i < len - 1; i++) {
      user += destUserAd[i] + ",";
    }
    user += destUserAd[len - 1];
    put (DEST_USER_AD, user);
  }

  /**
   * Get the destination addresses informed in the message.
   * 
   * @return the destination users' email addresses informed in the message.
   */
  public String [] getDestUserAd () {
    if (!contains (DEST_USER_AD)) {
      throw new IllegalArgumentException ("DEST_USER_AD not found");
    }
    return get (DEST_USER_AD).split (",");
  }

  /**
   * Get the email content informed in the message.
   * 
   * @return the email content informed in the message.
   */
  public String getEmailContent () {
    if (!contains (EMAIL_CONTENT)) {
      throw new IllegalArgumentException ("EMAIL_CONTENT not found");
    }
    return get (EMAIL_CONTENT);
  }

  /**
   * Set the email content to be sent to the user in the message.
   * 
   * @param emailContent the email content
   */
  public void setEmailContent ( String emailContent ) {
    put (EMAIL_CONTENT, emailContent);
  }

  /**
   * Get the email title informed in the message.
   * 
   * @return the email title informed in the message.
   */
  public String getEmailTitle () {
    if (!contains (EMAIL_TITLE)) {
      throw new IllegalArgumentException ("EMAIL_TITLE not found");
    }
    return get (EMAIL_TITLE);
  }

  /**
   * Set the email title to be sent to the user in the message.
   * 
   * @param emailTitle the email title
   */
  public void setEmailTitle ( String emailTitle ) {
    put (EMAIL_TITLE, emailTitle);
  }

  /**
   * Create an EmailSenderRequest from a Generic STMessageData.
   * 
   * @param request
   * @return an EmailSenderRequest
   */
  public static EmailSenderRequest create ( STMessageData request ) {
    if (!request.contains (MessageRequestParams.MAGIC_COOKIE_KEY))
      throw new IllegalArgumentException ("missing magic cookie");

    String cookieValue = EmailSenderRequest.class.getCanonicalName ();
    if (!request.get (MessageRequestParams.MAGIC_COOKIE_KEY).equals (cookieValue))
      throw new IllegalArgumentException ("invalid magic cookie: "
          + request.get (MessageRequestParams.MAGIC_COOKIE_KEY));

    return new EmailSenderRequest (request);
  }

  public static EmailSenderRequest create () {
    STMessageData request = new STMessageData ();
    String cookieValue = EmailSenderRequest.class.getCanonicalName ();
    request.put (MessageRequestParams.MAGIC_COOKIE_KEY, cookieValue);
    return new EmailSenderRequest (request);
  }

}
