/*
 * Action names for queue management and messaging, ACL role names, and flag names for
 * multi-message gets.
 */
package com.iw.nebula.common.resourcerequest;

public class MsgParams {
	public static final String ACTION_CREATEQUEUE = "createQueue";
	public static final String ACTION_DELETEQUEUE = "deleteQueue";
	public static final String ACTION_PURGEQUEUE = "purgeQueue";
	public static final String ACTION_SENDMESSAGE = "sendMessage";
	public static final String ACTION_RECVMESSAGE = "recvMessage";
	
	public static final String _ACL_OWNER = "Owner";
	public static final String _ACL_ADMIN = "Admin";
	
	/**
	 * Flag values use dotted lower-case names, unlike the camel-case action values above.
	 */
	public static final String _FLAG_MULTI_GET = "msg.multi.get";
	//the multiple block get message flag
	public static final String _FLAG_BLOCK_MULTI_GET = "msg.multi.block.get";
	
}
