/*
 * Immutable triple naming a resource call: resource and action become URL path segments, and path
 * travels as a request header. No value is checked for null.
 */
package com.priravel.api.resource;

public final class ResourceURI
{
    private String _resource;
    private String _path;
    private String _action;

    public ResourceURI(String resource, String path, String action)
    {
        _resource = resource;
        _path = path;
        _action = action;
    }
    
    public String getResource()
    {
        return _resource;
    }
    public String getPath()
    {
        return _path;
    }
    public String getAction()
    {
        return _action;
    }
}
