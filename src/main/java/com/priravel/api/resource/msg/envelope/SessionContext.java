/*
 * Represents the Context section of an envelope and carries a session id taken from the runtime
 * sandbox when none is supplied.
 */
package com.priravel.api.resource.msg.envelope;

import com.priravel.api.STRuntimeBase;

public class SessionContext extends MessageSection {

	protected SessionContext() {
		put(MessageContextParams.SESSION_ID, STRuntimeBase.getSandbox().getSessionId());
	}
	
	protected SessionContext(SessionContext context) {
		super(context);
	}
	
	protected SessionContext(MessageEnvelope envelope) { 
		// The section passed up shares the envelope's Context map, so filling in a missing session
		// id below updates both this object and the envelope.
		super(envelope.getSection(MessageSectionEnum.Context));
		MessageSection context = envelope.getSection(MessageSectionEnum.Context);	
		if (!context.contains(MessageContextParams.SESSION_ID)) {
			context.put(MessageContextParams.SESSION_ID, STRuntimeBase.getSandbox().getSessionId());
		}
	}
	
	public String getSessionId() {
		return get(MessageContextParams.SESSION_ID); 
	}
	
	
	// GET INSTANCE
	public static SessionContext create(MessageEnvelope envelope) {		
		return new SessionContext(envelope);
	}	
	
	public static SessionContext create() {		
		return new SessionContext();
	}
}
