/*
 * Empty marker interface, implemented by Video2Phone, which adds only a constructor.
 */
package com.priravel.api.agent.video2phone;

public interface INebulaVideo2PhoneResource {

}
