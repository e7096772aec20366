/*
 * Rebuilds a typed object from a message by reading a fully qualified class name stored under the
 * magic cookie key and calling that class's static create method through reflection. The
 * STMessageData overload passes the data itself. The envelope overload reads the cookie from the
 * Body section and passes the whole envelope.
 */
package com.priravel.api.resource.msg.envelope;

import com.priravel.api.resource.msg.STMessageData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MessageObjectFactory {

	static public Object create (STMessageData request) {

		if (!request.contains(MessageRequestParams.MAGIC_COOKIE_KEY))
			throw new IllegalArgumentException("response does not contain a magic cookie");
		String magicCookie = request.get(MessageRequestParams.MAGIC_COOKIE_KEY);
		return loadClass(magicCookie, "create", new Class[] { STMessageData.class }, request);
	}
	
	static public Object create (MessageEnvelope envelope) {

		if (!envelope.getSection(MessageSectionEnum.Body).contains(MessageResponseParams.MAGIC_COOKIE_KEY))
			throw new IllegalArgumentException("missing magic cookie");
		String magicCookie = envelope.getSection(MessageSectionEnum.Body).get(MessageResponseParams.MAGIC_COOKIE_KEY);
		return loadClass(magicCookie,"create", new Class[] { MessageEnvelope.class }, envelope);
	}
	
	/**
	 * The named class must itself declare, not inherit, a public static create method with exactly
	 * these parameter types, since it is invoked with a null receiver. A class that cannot be
	 * loaded, a missing or inaccessible method, and any exception thrown inside create all end as
	 * IllegalArgumentException.
	 */
	protected static Object loadClass(String className, String methodName, Class[] paramTypes, Object arg) {
		
		if (className == null)
			throw new IllegalArgumentException("message does not contain a magic cookie");
		
		Class obj = null;
		try { obj = Class.forName(className); } catch (ClassNotFoundException e) { } catch (SecurityException e) { } 
		if (obj == null)
			throw new IllegalArgumentException("cannot load class specified by magic cookie");
		
		try {
			Method method = obj.getDeclaredMethod(methodName, paramTypes); 
			return method.invoke(null, arg);
		} catch (SecurityException e) { } 
		  catch (NoSuchMethodException e) { } 
		  catch (IllegalArgumentException e) { } 
		  catch (IllegalAccessException e) { } 
		  catch (InvocationTargetException e) { } 
		throw new IllegalArgumentException("cannot construct class");
	}	
}
