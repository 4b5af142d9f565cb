import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class SoftKeyTest
{
	private static final int DARK_STRIPE = 0x283048, LIGHT_STRIPE = 0x48587c, ALT = 0xffc830;
	
	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	} // start
	
	@Test
	public void aKeyStringIsDrawnAsItsIconAndAnyOtherLabelOverTheStripe() {
		String ok = k.getString(19);
		assertEquals('a', k.keyToCode(ok));
		// the same words in another string are no key
		assertEquals(-1, k.keyToCode(new String(ok)));
		
		Image icon = Image.createImage(176, 220), label = Image.createImage(176, 220);
		k.drawTitle(ok, icon.getGraphics());
		k.drawTitle(new String(ok), label.getGraphics());
		int[] b = Phone.bounds(icon, ALT);
		assertTrue(b[0] >= ScreenLayout.softKeyMarginX && b[2] < ScreenLayout.softKeyMarginX + 11);
		assertTrue(b[1] >= ScreenLayout.softKeyY && b[3] < ScreenLayout.softKeyY + 12);
		assertEquals(0, Phone.count(icon, DARK_STRIPE) + Phone.count(icon, LIGHT_STRIPE));
		assertTrue(Phone.count(label, DARK_STRIPE) > 0 && Phone.count(label, LIGHT_STRIPE) > 0);
		assertTrue(Phone.count(label, ALT) > 0);
	} // aKeyStringIsDrawnAsItsIconAndAnyOtherLabelOverTheStripe
	
	@Test
	public void drawTitleRightEndsAtTheRightMargin() {
		int right = ScreenLayout.screenWidth - ScreenLayout.softKeyMarginX;
		Image icon = Image.createImage(176, 220), label = Image.createImage(176, 220);
		k.drawTitleRight(k.getString(19), icon.getGraphics());
		k.drawTitleRight(k.getString(2), label.getGraphics());
		int[] b = Phone.bounds(icon, ALT);
		assertTrue(b[0] >= right - 11 && b[2] < right);
		b = Phone.bounds(label, ALT);
		assertTrue(b[0] > ScreenLayout.screenWidth / 2 && b[2] < right && b[2] >= right - 4);
	} // drawTitleRightEndsAtTheRightMargin
} // SoftKeyTest
