/*
 * Pairs a response's declared content length, -1 when the HTTP connector has none, with its body
 * stream; it never reads or closes the stream itself.
 */
package com.priravel.api.resource;

import java.io.InputStream;

public class ResourceResponseMessage 
{
    public long getContentLength() 
    {
        return _contentLength;
    }
    public InputStream getInputStream() 
    {
        return _inputStream;
    }
    public ResourceResponseMessage(long contentLength, InputStream inputStream) 
    {
        _contentLength = contentLength;
        _inputStream = inputStream;
    }
    private long _contentLength;
    private InputStream _inputStream;
}
