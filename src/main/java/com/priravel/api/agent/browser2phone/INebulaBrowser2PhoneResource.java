/*
 * Marker interface with no methods, implemented by Browser2Phone.
 */
package com.priravel.api.agent.browser2phone;

public interface INebulaBrowser2PhoneResource {

}
