import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest
{
	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	} // start
	
	@Test
	public void theExampleLoadsFontsAndLanguageAndPaintsItsBox() {
		assertEquals("Scroll Down", k.getString(84));
		// The widths match only if ScreenLayout was filled before the fonts were loaded.
		assertEquals(ScreenLayout.screenWidth, k.stripeImage.getWidth());
		
		Image image = Image.createImage(ScreenLayout.screenWidth, ScreenLayout.screenHeight);
		// 160 by 176 are the example's box sizes for a 176 by 220 screen: 176 - 16 and 220 - 44.
		ScrollableTextBox box = new ScrollableTextBox(k.getString(1), 8, 22, 160, 176, "", "", (byte)1);
		box.setCaption(k.getString(0), (byte)0);
		box.paint(image.getGraphics());
		// the text in font set 1's normal palette, the caption in the alternate one, the down arrow in font set 0
		assertTrue(Phone.count(image, 0xe8e8e8) > 200);
		assertTrue(Phone.count(image, 0xffc830) > 10);
		assertTrue(Phone.count(image, 0xf0f0f0) > 10);
	} // theExampleLoadsFontsAndLanguageAndPaintsItsBox
} // StartTest
