import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

final class Phone
{
	/**
	 * Starts the example MIDlet once, without a window, in the tests' own
	 * class loader, and reads the pixels of images that the tests draw into.
	 */
	private static boolean started = false;
	
	static synchronized void start() throws Exception {
		if (!started) {
			Headless.main(new String[] {"--usesystemclassloader", "ExampleMIDlet"});
			started = true;
		} // if
		// the MIDlet loads its fonts and language when it starts
		for (int i = 0; i < 100 && k.stripeImage == null; ++i) {
			Thread.sleep(100);
		} // for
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
			if ((pixels[i] & 0xffffff) == rgb) {
				++n;
			} // if
		} // for
		return n;
	} // count
} // Phone
