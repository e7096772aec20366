/*
 * Reads a source BufferedImage and draws it scaled, mirrored, rotated or cropped onto a new image
 * through Java 2D, and its methods share no state. Resize, mirror and crop outputs are 3-byte BGR,
 * so they have no alpha channel.
 */
package com.priravel.api.img;

import com.priravel.api.exp.PriraVelException;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;

public class SimpleImgService implements ImgService {

	@Override
	public BufferedImage resizeImage(BufferedImage sourceImg, double ratio)  throws PriraVelException{
		if(sourceImg == null){
			throw new PriraVelException("sourceImg is null");
		}
		int width = sourceImg.getWidth();
		int height=sourceImg.getHeight();
		// The cast truncates toward zero, so ratio 0.5 on a 101x50 image gives 50x25. A product
		// under 1 gives size 0, which the BufferedImage constructor rejects.
		int newWidth = (int)(width * ratio);
		int newHeight=(int)(height*ratio);
		BufferedImage newImage = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_3BYTE_BGR); 

		newImage.getGraphics().drawImage(sourceImg, 0, 0, newWidth, newHeight, null); 
		return newImage;
	}
	@Override
	public BufferedImage resizeImage(BufferedImage sourceImg, double xRatio, double yRatio) throws PriraVelException {
		if(sourceImg == null){
			throw new PriraVelException("sourceImg is null");
		}
		int width = sourceImg.getWidth();			
		int height = sourceImg.getHeight();			

		// Each axis scales on its own, so 200x100 with xRatio 0.5 and yRatio 2 gives 100x200 and
		// the aspect ratio changes.
		int newWidth = (int)(width * xRatio);
		int newHeight = (int)(height * yRatio);
		BufferedImage newImage = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_3BYTE_BGR); 

		newImage.getGraphics().drawImage(sourceImg, 0, 0, newWidth, newHeight, null); 
		return newImage;
	}
	@Override
	public BufferedImage reverseImage(BufferedImage sourceImg)
			throws PriraVelException {
		if(sourceImg == null){
			throw new PriraVelException("sourceImg is null");
		}
		int width = sourceImg.getWidth();			
		int height = sourceImg.getHeight();	

		BufferedImage newImage = new BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR);
		// swapped source x coordinates mirror the image horizontally
		newImage.getGraphics().drawImage(sourceImg, 0, 0, width, height, width, 0, 0, height,null);
		return newImage;
	}

	@Override
	public BufferedImage verticalRotateImage(BufferedImage sourceImg,
			TurnDirection turn) throws PriraVelException {
		if(sourceImg == null){
			throw new PriraVelException("sourceImg is null");
		}
		int width = sourceImg.getWidth();			
		int height = sourceImg.getHeight();	
		ColorModel colorModel = sourceImg.getColorModel();
		int type = colorModel.getTransparency();

		// make a new image with flip width and height
		BufferedImage newImage = new BufferedImage(height, width, type);

		//draw the rotated image
		Graphics2D graphics2d = newImage.createGraphics();
		// Clockwise maps source (x, y) to (height - y, x): the canvas rotates 90 degrees about the
		// origin, then shifts right by the old height so the result lands in view, and the source
		// top-left ends up at the top-right.
		if(turn == TurnDirection.CLOCK_WISE){
			double rotate = Math.toRadians(90);
			graphics2d.translate(height, 0);
			graphics2d.rotate(rotate);
		}else if(turn == TurnDirection.ANTI_CLOCK_WISE){
			// Anticlockwise maps (x, y) to (y, width - x), so the source top-left ends up at the
			// bottom-left of the new image.
			double rotate = Math.toRadians(-90);
			graphics2d.translate(0, width);
			graphics2d.rotate(rotate);
		}
		// With a null or other turn value no transform is set, so the source is drawn unrotated
		// into the swapped canvas and clipped to it.
		graphics2d.drawImage(sourceImg, 0, 0, null);  
		graphics2d.dispose();

		return newImage;
	}
	@Override
	public BufferedImage cutImage(BufferedImage sourceImg, int startX,
			int startY, int endX, int endY) throws PriraVelException {
		// get the width and height of original image
		int width = sourceImg.getWidth();			
		int height = sourceImg.getHeight();	

		//make sure the location of (sx sy ex ey) is in (width, height)
		if((startX < 0 || startX > width || endX > width || endX < 0)
				|| (startY < 0 || startY > height || endY < 0 || endY > height)
				||(startX > endX || startY >endY)){
			throw new PriraVelException("parameter error");
		}

		// new a image with new width and height
		BufferedImage newImage = new BufferedImage(endX - startX, endY - startY, BufferedImage.TYPE_3BYTE_BGR);

		//cut the image and draw
		Graphics2D graphics2d = newImage.createGraphics();
		// Shifting by the start corner puts source pixel (startX, startY) at (0, 0), and the
		// canvas size clips the rest. For example, a 100x80 source cut at (10, 20, 60, 50) gives a
		// 50x30 image, with the end exclusive.
		graphics2d.translate(-startX, -startY);
		graphics2d.drawImage(sourceImg, 0, 0, null);  
		graphics2d.dispose();

		return newImage;

	}

}
