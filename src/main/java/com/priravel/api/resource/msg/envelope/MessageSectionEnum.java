package com.priravel.api.resource.msg.envelope;

public enum MessageSectionEnum {
	Context,
	Body,  //WARNING!!!, Always use this section for message body.
	System;
}
