/*
 * Tests soft keys drawn at the place that ScreenLayout gives. The very key string must be drawn as
 * an icon in the alternate colour with no stripe, and any other string as a label over a two-tone
 * stripe. Keys are placed at the left margin or end at the right margin.
 */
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
		// A match is expected only for the same string object; an equal copy made with new String
		// must give -1.
		assertEquals('a', k.keyToCode(ok));
		// the same words in another string are no key
		assertEquals(-1, k.keyToCode(new String(ok)));
		
		Image icon = Image.createImage(176, 220), label = Image.createImage(176, 220);
		k.drawTitle(ok, icon.getGraphics());
		k.selectFont((byte)1);
		k.drawTitle(new String(ok), label.getGraphics());
		int[] b = Phone.bounds(icon, ALT);
		// The icon must fit within an 11 by 12 area at the soft-key margin and row.
		assertTrue(b[0] >= ScreenLayout.softKeyMarginX && b[2] < ScreenLayout.softKeyMarginX + 11);
		assertTrue(b[1] >= ScreenLayout.softKeyY && b[3] < ScreenLayout.softKeyY + 12);
		assertEquals(0, Phone.count(icon, DARK_STRIPE) + Phone.count(icon, LIGHT_STRIPE));
		assertTrue(Phone.count(label, DARK_STRIPE) > 0 && Phone.count(label, LIGHT_STRIPE) > 0);
		assertTrue(Phone.count(label, ALT) > 0);
		// the stripe ends a pixel after the label's font 0 width
		k.selectFont((byte)0);
		// The end of the stripe is measured in font 0, even though font 1 was selected before the
		// label was drawn.
		int end = ScreenLayout.softKeyMarginX + k.measureTextWidth(ok);
		assertEquals(end, Math.max(Phone.bounds(label, DARK_STRIPE)[2], Phone.bounds(label, LIGHT_STRIPE)[2]));
	} // aKeyStringIsDrawnAsItsIconAndAnyOtherLabelOverTheStripe
	
	@Test
	public void drawTitleRightEndsAtTheRightMargin() {
		int right = ScreenLayout.screenWidth - ScreenLayout.softKeyMarginX;
		Image icon = Image.createImage(176, 220), label = Image.createImage(176, 220);
		// a box's lines leave font 1 selected, but the keys are drawn in font 0
		k.selectFont((byte)1);
		k.drawTitleRight(k.getString(19), icon.getGraphics());
		k.selectFont((byte)1);
		k.drawTitleRight(k.getString(2), label.getGraphics());
		int[] b = Phone.bounds(icon, ALT);
		// The icon must end before the right margin and within 11 pixels of it; the label's last
		// alternate pixel must lie in the right half and within 4 pixels of the margin.
		assertTrue(b[0] >= right - 11 && b[2] < right);
		b = Phone.bounds(label, ALT);
		assertTrue(b[0] > ScreenLayout.screenWidth / 2 && b[2] < right && b[2] >= right - 4);
	} // drawTitleRightEndsAtTheRightMargin
} // SoftKeyTest
