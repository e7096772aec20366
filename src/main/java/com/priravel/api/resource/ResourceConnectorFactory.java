/*
 * Returns a new ResourceConnector on every call; nothing is shared or cached.
 */
package com.priravel.api.resource;

public class ResourceConnectorFactory
{
    public static IResourceConnector create()
    {
        return new ResourceConnector();
    }
}
