/*
 * Hands out a new SimpleImgService on each call, sharing nothing between callers.
 */
package com.priravel.api.img;

public class ImgServiceFactory {
	
	public static ImgService getImgService(){
		return new SimpleImgService();
	}
}
