/*
 * Base for resource clients. It keeps the credential that subclasses read or replace, and gives
 * them two static helpers that drain a response stream into either a String or one deserialized
 * object. Both helpers close the stream on every path, log failures and rethrow them as
 * PriraVelException, so callers hand over ownership of the stream.
 */
package com.priravel.api.resource;

import com.iw.nebula.common.utils.StreamHelper;
import com.priravel.api.exp.PriraVelException;
import com.priravel.api.resource.credentials.Credential;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class Resource 
{
    protected static final Logger _log = LoggerFactory.getLogger(Resource.class);
    private Credential _cred;

    public Resource(Credential credential)
    {
        _cred = credential;
    }

    protected Credential getCredential()    
    {
        return _cred;
    }
    
    protected void setCredential(Credential value)
    {
        _cred = value;
    }

    static protected String readString(InputStream inputStream) 
        throws PriraVelException
    {
        try
        {
            // Reads the whole stream before decoding; the String constructor below uses the
            // platform default charset, so non-ASCII bytes can decode differently across hosts.
            byte[] byteData = StreamHelper.ToByteArray(inputStream);
            return new String(byteData);
        }
        catch (IOException e)
        {
            _log.error(e.toString());
            throw new PriraVelException("Error reading return result.", e);
        }
        finally
        {
            // Runs after both success and failure; a PriraVelException raised here replaces
            // whatever the try block returned or threw.
            try
            {
                inputStream.close();
            }
            catch (IOException e)
            {
                _log.error(e.toString());
                throw new PriraVelException("Error close result stream.", e);
            }
        }        
    }

    static protected Object readObject(InputStream inputStream) 
        throws PriraVelException
    {
        // Starts as null because the ObjectInputStream constructor reads the stream header and can
        // throw, leaving nothing for the finally block to close.
        ObjectInputStream objectStream = null;
        try
        {
            // only java.lang and the SDK's own resource classes are resolved from a response
            objectStream = new ObjectInputStream(inputStream)
            {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) 
                    throws IOException, ClassNotFoundException
                {
                    String name = desc.getName();
                    // Array classes fail this test because their names begin with '[', e.g.
                    // "[Ljava.lang.String;", so a serialized String[] is rejected.
                    if(!name.startsWith("java.lang.") && !name.startsWith("com.priravel.api.resource."))
                    {
                        // InvalidClassException is an IOException, so it lands in the catch below
                        // and reaches the caller as PriraVelException.
                        throw new InvalidClassException(name, "unexpected class in response");
                    }
                    return super.resolveClass(desc);
                }
            };
            return objectStream.readObject();
        }
        catch(IOException e)
        {
            _log.error(e.toString());
            throw new PriraVelException("Error reading return result.", e);
        }
        catch(ClassNotFoundException e)
        {
            _log.error(e.toString());
            throw new PriraVelException("Error reading return result.", e);
        }
        finally
        {
            try
            {
                if(objectStream != null) 
                {
                    objectStream.close();
                }
                inputStream.close();
            }
            catch(IOException e)
            {
                _log.error(e.toString());
                throw new PriraVelException("Error close result stream.", e);
            }
        }
    }
}
