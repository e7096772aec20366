package com.iw.nebula.common.resourcerequest;

/**
 * All keys share the "mq." prefix, with "mq.queue." for queue settings and "mq.msg." for message
 * settings.
 */
public class MsgConfigParams {
	//the message queue hosts list
	public static final String MQ_IPLIST = "mq.ipList";
	//the connect retry count
	public static final String MQ_RETRY_COUNT = "mq.retryCount";
	//the connect retry interval
	public static final String MQ_RETRY_INTERVAL = "mq.retryInterval";
	//the queue's autodelete flag
	public static final String MQ_QUEUE_AUTODELETE = "mq.queue.autoDelete";
	//the queue's durable flag
	public static final String MQ_QUEUE_DURABLE = "mq.queue.durable";

	//the send message properties for create message
	//the message is persistent
	public static final String MQ_MSG_PERSISTENT = "mq.msg.persistent";
	//the message mandatory
	public static final String MQ_MSG_MANDATORY = "mq.msg.mandatory";
	//the message immediate
	public static final String MQ_MSG_IMMEDIATE = "mq.msg.immediate"; 
}
