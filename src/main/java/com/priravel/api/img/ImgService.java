package com.priravel.api.img;

import com.priravel.api.exp.PriraVelException;

import java.awt.image.BufferedImage;

/**
 * SimpleImgService, returned by the factory, throws PriraVelException for a null source in every
 * method but cutImage, and for an out-of-range rectangle in cutImage. Results are always new
 * images; the source is only read.
 */
public interface ImgService{
	/**
	 * resize the image with one ratio for both height and width
	 * @param sourceImg
	 * @param ratio
	 * @return
	 * @throws PriraVelException
	 */
	public BufferedImage resizeImage(BufferedImage sourceImg, double ratio)  throws PriraVelException;
	/**
	 * implement the function of resize with independent ratios for width and height. 
	 * @param sourceImg
	 * @param xRatio
	 * @param yRatio
	 * @return
	 * @throws PriraVelException
	 */
	public BufferedImage resizeImage(BufferedImage sourceImg, double xRatio, double yRatio)  throws PriraVelException;
	/**
	 * implement the function of horizontal mirroring
	 * @param sourceImg
	 * @return
	 * @throws PriraVelException
	 */
	public BufferedImage reverseImage(BufferedImage sourceImg) throws PriraVelException;
	/**
	 * cut a rectangle out of the origin image 
	 * @param sourceImg
	 * @param startX
	 * @param startY
	 * @param endX
	 * @param endY
	 * @return
	 * @throws PriraVelException
	 */
	public BufferedImage cutImage(BufferedImage sourceImg, int startX, int startY, int endX, int endY) throws PriraVelException;
	/**
	 * implement the function of rotate the image by 90 degrees in either direction even if the width and height are different 
	 * @param sourceImg
	 * @param turn
	 * @return
	 * @throws PriraVelException
	 */
	public BufferedImage verticalRotateImage(BufferedImage sourceImg, TurnDirection turn) throws PriraVelException;
}
