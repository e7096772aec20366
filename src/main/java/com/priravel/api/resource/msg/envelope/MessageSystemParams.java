/*
 * Lists the reserved keys written into envelope sections, all beginning with two underscores.
 * MESSAGE_ID, RECIPIENT_QID, CALLER_QID and CALLER_APP_ID are placed in the System section, while
 * ERROR_MESSAGE is looked up in the Body section.
 */
package com.priravel.api.resource.msg.envelope;

public class MessageSystemParams {  //WARNING!!! Do not change the value of any key, the keys are used in the JSON messages.
	public static final String MESSAGE_ID = "__MESSAGE_ID"; 
	public static final String RECIPIENT_QID = "__RECIPIENT_QID";
	public static final String CALLER_QID = "__CALLER_QID";
	public static final String CALLER_APP_ID = "__CALLER_APP_ID";
	public static final String RESPONDING_APP_ID = "__RESPONSE_APP_ID";
	public static final String REQUEST_PARAMS = "__REQUEST_PARAMS";
    public static final String RESPONSE_PARAMS = "__RESPONSE_PARAMS";
    public static final String CONTEXT = "__CONTEXT";
    public static final String SYSTEM_PARAMS = "__SYSTEM_PARAMS";
    public static final String ERROR_MESSAGE = "__ERROR_MESSAGE";
    public static final String ILLEGAL_ARGUMENT = "__ILLEGAL_ARGUMENT";  
    /**
     * For these two flags, only the key's presence is checked; the stored value is never read.
     */
    public static final String IS_RESPONSE_FLAG = "__IS_RESPONSE_FLAG";  
    public static final String NO_RESPONSE_REQUIRED_FLAG = "__NO_RESPONSE_REQUIRED_FLAG";          
}
