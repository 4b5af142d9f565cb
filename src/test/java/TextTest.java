/*
 * Tests how text is measured, wrapped and drawn with the shared font sets: widths from the
 * per-character table, zero-width escapes, line breaks, the palette chosen by type, centring and
 * accents. Tests select the font they need, because the selected font is shared among them.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class TextTest
{
	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	} // start
	
	@Test
	public void widthsFollowTheTableAndEscapesTakeNoWidth() {
		k.selectFont((byte)0);
		// Each character's width is charWidth minus its entry in charWidths; the escape \# must
		// add nothing, and a doubled backslash must count as one backslash.
		assertEquals(2 * k.charWidth - k.charWidths['A' - 32] - k.charWidths['a' - 33], k.measureTextWidth("Aa"));
		assertEquals(k.measureTextWidth("e"), k.measureTextWidth("\\#e"));
		assertEquals(k.charWidth - k.charWidths['\\' - 32], k.measureTextWidth("\\\\"));
		// Each line, including the last, takes charHeight plus lineGap.
		assertEquals(2 * (k.charHeight + k.lineGap), k.measureTextHeight("a\nb", 100));
	} // widthsFollowTheTableAndEscapesTakeNoWidth
	
	@Test
	public void wrapLinesBreaksAtSpacesAndLineBreaks() {
		k.selectFont((byte)1);
		// Lines break at the last space that fits. \n, \r and the two-character escape \n all end
		// a line, a word wider than the limit stays whole, empty text gives one empty line and a
		// lone break gives two.
		assertArrayEquals(new String[] {"one two", "three"}, k.wrapLines("one two three", k.measureTextWidth("one two")));
		assertArrayEquals(new String[] {"a", "b", "c", "d"}, k.wrapLines("a\nb\rc\\nd", 100));
		assertArrayEquals(new String[] {"abcdefghij"}, k.wrapLines("abcdefghij", 20));
		assertArrayEquals(new String[] {""}, k.wrapLines("", 100));
		assertArrayEquals(new String[] {"", ""}, k.wrapLines("\n", 100));
	} // wrapLinesBreaksAtSpacesAndLineBreaks
	
	@Test
	public void type1DrawsInTheNormalPaletteAndOtherTypesInTheAlternate() {
		Image normal = Image.createImage(40, 20), alt = Image.createImage(40, 20), other = Image.createImage(40, 20);
		k.drawText("Ab", 0, 0, 1, normal.getGraphics());
		k.drawText("Ab", 0, 0, 2, alt.getGraphics());
		k.drawText("Ab", 0, 0, 0, other.getGraphics());
		assertTrue(Phone.count(normal, 0xf0f0f0) > 10);
		assertEquals(0, Phone.count(normal, 0xffc830));
		// The alternate image must have as many pixels in its colour as the normal image has in
		// its own, and type 0 must match type 2 pixel for pixel.
		assertEquals(Phone.count(normal, 0xf0f0f0), Phone.count(alt, 0xffc830));
		assertArrayEquals(Phone.pixels(alt), Phone.pixels(other));
	} // type1DrawsInTheNormalPaletteAndOtherTypesInTheAlternate
	
	@Test
	public void drawCenteredTextCentresEachLineOnX() {
		Image centred = Image.createImage(100, 40), placed = Image.createImage(100, 40);
		k.drawCenteredText("AB\nC", 50, 0, 100, 1, centred.getGraphics());
		k.selectFont((byte)0);
		int lineHeight = k.charHeight + k.lineGap;
		// The expected image centres each line by hand: x is 50 minus half the line's font 0
		// width, and the lines are charHeight plus lineGap apart.
		k.drawText("AB", 50 - k.measureTextWidth("AB") / 2, 0, 1, placed.getGraphics());
		k.drawText("C", 50 - k.measureTextWidth("C") / 2, lineHeight, 1, placed.getGraphics());
		assertArrayEquals(Phone.pixels(placed), Phone.pixels(centred));
	} // drawCenteredTextCentresEachLineOnX
	
	@Test
	public void anAccentDrawsAboveTheNextLetterAndKeepsThePen() {
		Image plain = Image.createImage(40, 30), accented = Image.createImage(40, 30);
		k.drawTextAlt("ee", 2, 12, 1, plain.getGraphics());
		k.drawTextAlt("\\#ee", 2, 12, 1, accented.getGraphics());
		int[] p = Phone.pixels(plain), a = Phone.pixels(accented);
		// from the letters' top down both are the same; above it only the accent is drawn
		int top = Phone.bounds(plain, 0xe8e8e8)[1];
		// From the plain letters' top row down the two images must be equal, so the accent moves
		// the letters neither right nor down.
		for (int i = top * 40; i < p.length; ++i) {
			assertEquals(p[i], a[i]);
		} // for
		assertTrue(Phone.bounds(accented, 0xe8e8e8)[1] < top);
	} // anAccentDrawsAboveTheNextLetterAndKeepsThePen
} // TextTest
