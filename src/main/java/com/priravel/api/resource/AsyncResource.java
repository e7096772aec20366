/*
 * Extends Resource with a SessionContext that lasts as long as the object. The one-argument
 * constructor makes a fresh context through SessionContext.create(), and subclasses read it back
 * with getContext.
 */
package com.priravel.api.resource;

import com.priravel.api.resource.credentials.Credential;
import com.priravel.api.resource.msg.envelope.SessionContext;

public class AsyncResource extends Resource 
{
    private SessionContext _context;

    public AsyncResource(Credential credential)
    {
        this(credential, SessionContext.create());
    }

    public AsyncResource(Credential credential, SessionContext context)
    {
        super(credential);
        _context = context;
    }

    protected SessionContext getContext()
    {
        return _context;
    }    
}
