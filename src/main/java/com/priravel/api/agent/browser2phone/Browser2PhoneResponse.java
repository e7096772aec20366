/*
 * Browser-to-phone response message, built on existing STMessageData through its one private
 * constructor.
 */
package com.priravel.api.agent.browser2phone;

import com.priravel.api.resource.msg.STMessageData;

@SuppressWarnings("serial")
public class Browser2PhoneResponse extends STMessageData {

  private Browser2PhoneResponse ( STMessageData response ) {
    super (response);
  }

}
