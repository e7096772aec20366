/*
 * Moves envelopes through the resource request layer. Sending serialises an envelope to UTF-8 JSON
 * and streams it to the recipient queue's "msg" resource with the send action. Receiving invokes
 * the receive action on a queue and parses the returned bytes back into an envelope. Both methods
 * keep no state and use the caller's credential, and their log lines appear under the
 * STMessageService logger.
 */
package com.priravel.api.resource.msg.envelope;

import com.iw.nebula.common.resourcerequest.MsgParams;
import com.iw.nebula.common.utils.StreamHelper;
import com.priravel.api.exp.PriraVelException;
import com.priravel.api.resource.ResourceRequest;
import com.priravel.api.resource.ResourceURI;
import com.priravel.api.resource.credentials.Credential;
import com.priravel.api.resource.msg.STMessageService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageEnvelopeService {
    
    static final String RESOURCE_NAME = "msg";
    
    private static final Logger _log = LoggerFactory.getLogger(STMessageService.class);
    
    static public void sendMessage(Credential cred, MessageEnvelope envelope) throws PriraVelException {
        // This form takes the recipient from the System section's recipient queue id, which the
        // caller must have set beforehand.
        String recipientId = envelope.getSection(MessageSectionEnum.System).get(MessageSystemParams.RECIPIENT_QID);
         
        sendMessage(cred, envelope, recipientId);
    }
    
    static public void sendMessage(Credential cred, MessageEnvelope envelope, String recipientId) throws PriraVelException {
        
        if(_log.isInfoEnabled()) {
            MessageSection system = envelope.getSection(MessageSectionEnum.System);
            String responseQid = system.get(MessageSystemParams.CALLER_QID);
            String callerAppId = system.get(MessageSystemParams.CALLER_APP_ID);
            _log.info(String.format("Sending message for appid (%s) with response QueueID (%s) to QueueId (%s)", callerAppId, responseQid, recipientId));
        }
        
        // the json conversion pulls the data out of the hash map for each section
        byte[] data = null;
        String json = envelope.toJSONString(); 
        if(_log.isInfoEnabled()) {
        	_log.info(String.format("message data: %s", json));
        }

        try {
            data = json.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // really should not happen
            data = json.getBytes();
        }

        ByteArrayInputStream input = new ByteArrayInputStream(data);

        ResourceURI uri = new ResourceURI(RESOURCE_NAME, recipientId, MsgParams.ACTION_SENDMESSAGE);
        ResourceRequest rqst = ResourceRequest.create(cred, uri);
        // The length comes from the encoded byte array, not the string, because multi-byte UTF-8
        // characters make them differ; for example, "é" is one char but two bytes.
        rqst.addStream(input, data.length);
        rqst.invoke();
    }
    
    static public MessageEnvelope recvMessage(Credential cred, String queueId) throws PriraVelException, IOException {
        
        ResourceURI uri = new ResourceURI(RESOURCE_NAME, queueId, MsgParams.ACTION_RECVMESSAGE);
        ResourceRequest rqst = ResourceRequest.create(cred, uri);
        
        InputStream input = rqst.invoke();
 
        byte[] data = StreamHelper.ToByteArray(input);
        MessageEnvelope envelope;

        // A null or empty body means the queue had no message, and it is reported as a null
        // envelope rather than as an exception.
        if(data == null || data.length == 0) {
            envelope = null;
        } else {
            String json = new String(data, "UTF-8");

            // Malformed JSON is wrapped in PriraVelException, while I/O errors from reading the
            // stream propagate as IOException.
            try {
                envelope = MessageEnvelope.parseFromJSONString(json); 
                if(_log.isInfoEnabled()) {
                    _log.info("--------Nebula Message: " + json + "\n");
                }
            } catch (JSONException e) {
                throw new PriraVelException(e);
            }
        }

        return envelope;
    }
}
