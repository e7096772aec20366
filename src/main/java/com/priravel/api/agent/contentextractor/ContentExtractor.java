/*
 * Sends main-content extraction requests without waiting for a result. extractMainContent puts the
 * page URL and its HTML into an STMessageData under the ContentExtractorParams keys. sendMessage
 * wraps that data in an STMessage addressed to the CONTENTEXTRACTOR queue and tagged with this
 * resource's session context. It then sends the message through an STMessageService created from
 * the resource's credential.
 */
package com.priravel.api.agent.contentextractor;

import com.priravel.api.exp.PriraVelException;
import com.priravel.api.resource.AsyncResource;
import com.priravel.api.resource.credentials.Credential;
import com.priravel.api.resource.msg.QueueHelper;
import com.priravel.api.resource.msg.STMessage;
import com.priravel.api.resource.msg.STMessageData;
import com.priravel.api.resource.msg.STMessageService;
import com.priravel.api.resource.msg.envelope.SessionContext;

public class ContentExtractor extends AsyncResource implements
    INebulaContextExtractorResource {

  /**
   * Constructor for ContentExtractor
   * 
   * @param cred
   * @param context
   */
  public ContentExtractor ( Credential cred, SessionContext context ) {
    super(cred, context);
  }

  private void sendMessage ( STMessageData data ) throws PriraVelException {
    STMessage msg = new STMessage(data, QueueHelper
        .getQueueID (QueueHelper.CONTENTEXTRACTOR), getContext ());
    STMessageService.create (getCredential ()).sendMessage(msg);
    return;
  }

  @Override
  public void extractMainContent ( String htmlURL, String htmlContent )
      throws PriraVelException {
    
    // A plain STMessageData with no magic cookie, unlike the create() methods of the request
    // classes, which set one.
    STMessageData requestMessage = new STMessageData ();
    requestMessage.put (ContentExtractorParams.FETCH_URL, htmlURL);
    requestMessage.put (ContentExtractorParams.FETCH_HTML, htmlContent);
    
    // Send the message and return
    sendMessage(requestMessage);
    
  }
}
