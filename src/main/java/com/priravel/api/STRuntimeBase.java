/*
 * Holds one static sandbox shared process-wide; subclasses set it, and it reads null until set.
 */
package com.priravel.api;

import com.priravel.api.sandbox.ISandbox;

public class STRuntimeBase
{
    private static ISandbox _sandbox;
    
    protected static void setSandbox(ISandbox sandbox)
    {
        _sandbox = sandbox;
    }
    
    public static ISandbox getSandbox()
    {
        return _sandbox;
    }

}
