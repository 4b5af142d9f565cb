import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

final class Phone
{
	/**
	 * Starts the example MIDlet once, without a window, in the tests' own
	 * class loader; it has loaded its fonts and language when this returns.
	 * Also reads the pixels of images that the tests draw into.
	 */
	private static boolean started = false;
	
	/**
	 * Every test class calls this, and the flag makes only the first call start the MIDlet.
	 */
	static synchronized void start() throws Exception {
		if (!started) {
			// --usesystemclassloader loads the MIDlet in the tests' class loader, so the static
			// state it fills, such as ScreenLayout, is the same state the tests read.
			Headless.main(new String[] {"--usesystemclassloader", "ExampleMIDlet"});
			started = true;
		} // if
	} // start
	
	static int[] pixels(Image image) {
		int[] rgb = new int[image.getWidth() * image.getHeight()];
		image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		return rgb;
	} // pixels
	
	static int count(Image image, int rgb) {
		// the number of pixels of this colour
		int[] pixels = pixels(image);
		int n = 0;
		for (int i = 0; i < pixels.length; ++i) {
			// The alpha byte is masked off, so colours are given as 0xRRGGBB.
			if ((pixels[i] & 0xffffff) == rgb) {
				++n;
			} // if
		} // for
		return n;
	} // count
	
	static int[] bounds(Image image, int rgb) {
		// the left, top, right and bottom of the pixels of this colour, or null
		int[] pixels = pixels(image);
		int[] bounds = null;
		for (int i = 0; i < pixels.length; ++i) {
			if ((pixels[i] & 0xffffff) == rgb) {
				// Pixels run row by row: in a 176-wide image, i = 180 is x = 4, y = 1.
				int x = i % image.getWidth(), y = i / image.getWidth();
				if (bounds == null) {
					bounds = new int[] {x, y, x, y};
				} // if
				bounds[0] = Math.min(bounds[0], x); bounds[1] = Math.min(bounds[1], y);
				bounds[2] = Math.max(bounds[2], x); bounds[3] = Math.max(bounds[3], y);
			} // if
		} // for
		return bounds;
	} // bounds
} // Phone
