/*
 * Declares the single call for requesting main-content extraction from a page URL and its HTML.
 */
package com.priravel.api.agent.contentextractor;

import com.priravel.api.exp.PriraVelException;

public interface INebulaContextExtractorResource {
  
  public void extractMainContent(String htmlURL, String HtmlContent) throws PriraVelException;
}
