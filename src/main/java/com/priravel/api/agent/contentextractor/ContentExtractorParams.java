package com.priravel.api.agent.contentextractor;

public class ContentExtractorParams {
  /** Webpage location as a URL */
  public static final String FETCH_URL = "FETCH_URL";
  
  /** Webpage content as HTML */
  public static final String FETCH_HTML = "FETCH_HTML";
  
  /** Extracted main content */
  public static final String MAIN_CONTENT = "MAIN_CONTENT";
}
