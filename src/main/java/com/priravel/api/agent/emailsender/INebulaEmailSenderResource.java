/*
 * Declares sending one email to a single recipient or to several; EmailSender joins the recipients
 * with commas.
 */
package com.priravel.api.agent.emailsender;

import com.priravel.api.exp.PriraVelException;

public interface INebulaEmailSenderResource {
    public void sendEmail (String _user, String _title, String _content) throws PriraVelException;
    public void sendEmail (String[] _user, String _title, String _content) throws PriraVelException;

}
