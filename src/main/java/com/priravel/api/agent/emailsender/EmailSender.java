package com.priravel.api.agent.emailsender;

import com.priravel.api.exp.PriraVelException;
import com.priravel.api.resource.AsyncResource;
import com.priravel.api.resource.credentials.Credential;
import com.priravel.api.resource.msg.QueueHelper;
import com.priravel.api.resource.msg.STMessage;
import com.priravel.api.resource.msg.STMessageData;
import com.priravel.api.resource.msg.STMessageService;
import com.priravel.api.resource.msg.envelope.SessionContext;

public class EmailSender extends AsyncResource implements INebulaEmailSenderResource {
  /**
   * Constructs a session with context null
   * 
   * @param cred
   */
  public EmailSender ( Credential cred ) {
    super(cred, null);
  }

  /**
   * Constructs a session with the given context
   * 
   * @param cred
   * @param ctx
   */
  public EmailSender ( Credential cred, SessionContext ctx ) {
    super(cred, ctx);
  }

  // send message to the email sender queue
  private void sendMessage ( STMessageData data ) throws PriraVelException {

    STMessage msg = new STMessage(data, QueueHelper
        .getQueueID (QueueHelper.EMAILSENDER), getContext ());
    STMessageService.create (getCredential ()).sendMessage(msg);

    return;
  }

  @Override
  public void sendEmail ( String _to, String _title, String _content )
      throws PriraVelException {

    // build the message
    EmailSenderRequest request = EmailSenderRequest.create ();
    String[] dest = {_to};
    request.setDestUserAd (dest);
    request.setEmailContent (_content);
    request.setEmailTitle (_title);
    // send Message
    sendMessage(request);
  }

  @Override
  public void sendEmail ( String[] _to, String _title, String _content )
      throws PriraVelException {
    
    // build the message
    EmailSenderRequest request = EmailSenderRequest.create ();
    request.setDestUserAd (_to);
    request.setEmailContent (_content);
    request.setEmailTitle (_title);
    // send Message
    sendMessage(request);
    
  }

}
