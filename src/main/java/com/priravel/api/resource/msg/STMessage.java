/*
 * Holds a message payload with its sender queue id, sender app id, recipient queue id and optional
 * session context, all fixed at construction. The public constructors build outgoing messages
 * stamped with the host app's queue id and app id; create rebuilds a received message from an
 * envelope's body and system sections.
 */
package com.priravel.api.resource.msg;

import com.priravel.api.STRuntimeBase;
import com.priravel.api.resource.msg.envelope.MessageEnvelope;
import com.priravel.api.resource.msg.envelope.MessageSection;
import com.priravel.api.resource.msg.envelope.MessageSectionEnum;
import com.priravel.api.resource.msg.envelope.MessageSystemParams;
import com.priravel.api.resource.msg.envelope.SessionContext;

/* <summary>
* Represents the contents of a message.
* This class models the conceptual payload of a message.
 * All metadata business at transport/service-proxy layer.
* <summary>
*/

public class STMessage {
	private STMessageData _messageData;
	private String _senderId;
	private String _senderAppId;
	private String _recipientId;
	private SessionContext _context;

	/**
	 * Needs QueueHelper initialised and a host app id set in the sandbox, otherwise getQueueID
	 * throws; the context is left null.
	 */
	public STMessage(STMessageData message, String recipientId) {
		this(message,
				QueueHelper.getQueueID(),
				STRuntimeBase.getSandbox().getHostAppId(),
				recipientId,
				null);
	}

	public STMessage(STMessageData message, String recipientId, SessionContext context) {
		this(message,
				QueueHelper.getQueueID(),
				STRuntimeBase.getSandbox().getHostAppId(),
				recipientId,
				context);
	}

	/**
	 * Single point where fields are set; both the outgoing constructors and create go through it.
	 */
	private STMessage(STMessageData message,
					  String sourceId,
					  String sourceAppId,
					  String recipientId,
					  SessionContext context) {
		_messageData = message;

		_senderId = sourceId;
		_senderAppId = sourceAppId;
		_recipientId = recipientId;

		_context = context;
	}


	public STMessageData getData(){ return _messageData; }
	public String getSenderAppId() { return _senderAppId; }
	public String getSenderQueueId() { return _senderId; }
	public String getRecipientQueueId() { return _recipientId; }
	public SessionContext getContext() { return _context; }

	/**
	 * Payload comes from the Body section, ids from the System section's caller and recipient
	 * fields, and the session context from the whole envelope.
	 */
	public static STMessage create(MessageEnvelope envelope) {
		STMessageData message = STMessageData.create(envelope);
		MessageSection system = envelope.getSection(MessageSectionEnum.System);
		String sourceId = system.get(MessageSystemParams.CALLER_QID);
		String callerAppId = system.get(MessageSystemParams.CALLER_APP_ID);
		String recipientId = system.get(MessageSystemParams.RECIPIENT_QID);
		SessionContext context = SessionContext.create(envelope);
		STMessage receivedMessage =
				new STMessage(message,
						sourceId,
						callerAppId,
						recipientId,
						context);
		return receivedMessage;
	}
}
