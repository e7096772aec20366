package com.priravel.api.exp;

public class PriraVelExceptionFactory {

    // Queue error codes
    private static final int QUEUE_NOT_FOUND = 1000;
    private static final int QUEUE_ALREADY_EXISTS = 1001;
    private static final int MESSAGE_TOO_BIG = 1002;
    
    // Volume error codes
    private static final int VOLUME_NOT_FOUND = 2000;
    private static final int VOLUME_ALREADY_EXISTS = 2001;
    private static final int FILE_NOT_FOUND = 2002;
    
    // Http status code: 401
    private static final int ACCESS_DENIED = 401;
    
    
    
    /**
     * Maps a numeric code to its most specific exception and returns it without throwing. Unknown
     * codes give a plain PriraVelException carrying that code and a null message. Each call
     * builds a new instance.
     */
    public static PriraVelException getPriraVelException(int errorCode){
        
        PriraVelException e = null;
        
        switch(errorCode){
        case QUEUE_NOT_FOUND:
            e = new STQueueNotFoundException(errorCode); 
            break;
        case QUEUE_ALREADY_EXISTS:
            e = new STQueueAlreadyExistsException(errorCode);
            break;
        case MESSAGE_TOO_BIG:
            e = new STMessageTooBigException(errorCode);
            break;
        case VOLUME_NOT_FOUND:
            e = new STVolumeNotFoundException(errorCode);
            break;
        case VOLUME_ALREADY_EXISTS:
            e = new STVolumeAlreadyExistsException(errorCode);
            break;
        case FILE_NOT_FOUND:
            e = new STFileNotFoundException(errorCode);
            break;
        case ACCESS_DENIED:
                e = new STAccessDeniedException(errorCode);
                break;
        default:
            e = new PriraVelException(errorCode);  
        }
        
        return e;
    }
    
}
