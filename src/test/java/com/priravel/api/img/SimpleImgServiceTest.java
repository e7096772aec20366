/*
 * Checks the image service returned by ImgServiceFactory on a 4 by 2 image with one red and one
 * blue corner pixel. Each operation's effect is traced by where those two pixels land. Covered are
 * resizing by one or two ratios, horizontal mirroring, cutting a rectangle given by two corners,
 * and quarter turns either way. Rectangles outside the image and a null source are refused with
 * PriraVelException.
 */
package com.priravel.api.img;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.priravel.api.exp.PriraVelException;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class SimpleImgServiceTest {
	/**
	 * The factory's service holds no per-test state here, so one instance per test object is
	 * enough.
	 */
	private final ImgService service = ImgServiceFactory.getImgService();

	/** 4 wide, 2 high: red at the top left corner, blue at the bottom right, white elsewhere. */
	private static BufferedImage source() {
		// Every pixel is painted white first, so any pixel the assertions read has a known colour.
		BufferedImage image = new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 4; x++) {
			for (int y = 0; y < 2; y++) {
				image.setRGB(x, y, Color.WHITE.getRGB());
			}
		}
		image.setRGB(0, 0, Color.RED.getRGB());
		image.setRGB(3, 1, Color.BLUE.getRGB());
		return image;
	}

	private static void assertColor(Color expected, BufferedImage image, int x, int y) {
		// OR with 0xFF000000 forces the alpha byte to opaque, so only red, green and blue are
		// compared against Color.getRGB, whose alpha is already opaque.
		assertEquals(expected.getRGB(), image.getRGB(x, y) | 0xFF000000);
	}

	@Test
	public void resizeWithOneAndTwoRatios() throws Exception {
		// A single ratio of 2 scales both sides, 4x2 to 8x4; red at (0,0) spreads over (0..1,0..1)
		// and blue at (3,1) over (6..7,2..3), so (1,1) and (7,3) keep them.
		BufferedImage doubled = service.resizeImage(source(), 2);
		assertEquals(8, doubled.getWidth());
		assertEquals(4, doubled.getHeight());
		assertColor(Color.RED, doubled, 1, 1);
		assertColor(Color.BLUE, doubled, 7, 3);

		// Separate ratios: width 4 × 0.5 = 2 and height 2 × 1.5 = 3.
		BufferedImage stretched = service.resizeImage(source(), 0.5, 1.5);
		assertEquals(2, stretched.getWidth());
		assertEquals(3, stretched.getHeight());
	}

	@Test
	public void reverseMirrorsHorizontally() throws Exception {
		// Mirroring maps x to 3 − x and keeps y: red (0,0) goes to (3,0) and blue (3,1) to (0,1).
		BufferedImage mirrored = service.reverseImage(source());
		assertColor(Color.RED, mirrored, 3, 0);
		assertColor(Color.BLUE, mirrored, 0, 1);
	}

	@Test
	public void cutKeepsTheRectangle() throws Exception {
		// The arguments are corners (2,1) and (4,2), giving a 2x1 result from source pixels (2,1)
		// white and (3,1) blue.
		BufferedImage cut = service.cutImage(source(), 2, 1, 4, 2);
		assertEquals(2, cut.getWidth());
		assertEquals(1, cut.getHeight());
		assertColor(Color.BLUE, cut, 1, 0);
		assertColor(Color.WHITE, cut, 0, 0);
	}

	@Test
	public void cutRefusesARectangleOutsideTheImage() {
		// In turn: a negative x, a right edge of 5 past width 4, a bottom edge of 3 past height 2,
		// a left edge 3 after right edge 2, and a top edge 2 after bottom edge 1.
		int[][] rectangles = { { -1, 0, 2, 2 }, { 0, 0, 5, 2 }, { 0, 0, 2, 3 }, { 3, 0, 2, 2 }, { 0, 2, 2, 1 } };
		for (int[] r : rectangles) {
			try {
				service.cutImage(source(), r[0], r[1], r[2], r[3]);
				fail("cut accepted " + java.util.Arrays.toString(r));
			} catch (PriraVelException expected) {
			}
		}
	}

	@Test
	public void rotateTurnsAQuarterEitherWay() throws Exception {
		// Clockwise maps (x,y) to (1 − y, x) in the 2x4 result: red (0,0) lands on (1,0) and blue
		// (3,1) on (0,3).
		BufferedImage clockwise = service.verticalRotateImage(source(), TurnDirection.CLOCK_WISE);
		assertEquals(2, clockwise.getWidth());
		assertEquals(4, clockwise.getHeight());
		assertColor(Color.RED, clockwise, 1, 0);
		assertColor(Color.BLUE, clockwise, 0, 3);

		// Anticlockwise maps (x,y) to (y, 3 − x): red (0,0) lands on (0,3) and blue (3,1) on
		// (1,0).
		BufferedImage anticlockwise = service.verticalRotateImage(source(), TurnDirection.ANTI_CLOCK_WISE);
		assertColor(Color.RED, anticlockwise, 0, 3);
		assertColor(Color.BLUE, anticlockwise, 1, 0);
	}

	@Test
	public void nullSourceIsRefused() {
		try {
			service.resizeImage(null, 2);
			fail("null source accepted");
		} catch (PriraVelException expected) {
		}
	}
}
