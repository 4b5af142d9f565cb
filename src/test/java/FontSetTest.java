/*
 * Tests the font resources. Swapping a sprite sheet's palette must recolour its glyphs without
 * moving them, a font set loaded with a null alternate palette must still draw, and a missing
 * resource must raise IOException. Phone.start must run first so that the fonts and language are
 * loaded.
 */
import static org.junit.Assert.*;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class FontSetTest
{
	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	} // start
	
	@Test
	public void anotherPaletteGivesTheSameGlyphsInOtherColours() throws IOException {
		SpriteSheetLoader loader = new SpriteSheetLoader();
		loader.loadHeader("/D2/font0.hed");
		loader.loadPalette("/D2/font0_normal.pal");
		loader.loadData("/D2/font0.dat");
		int[] normal = Phone.pixels(loader.createImage());
		// The loader keeps the header and data, so only the palette differs between the two
		// images.
		loader.loadPalette("/D2/font0_alt.pal");
		int[] alt = Phone.pixels(loader.createImage());
		
		assertEquals(normal.length, alt.length);
		int glyphPixels = 0;
		for (int i = 0; i < normal.length; ++i) {
			// Alpha must match at every pixel, and each pixel in the normal glyph colour must
			// become the alternate colour.
			assertEquals(normal[i] >>> 24, alt[i] >>> 24);
			if (normal[i] == 0xfff0f0f0) {
				assertEquals(0xffffc830, alt[i]);
				++glyphPixels;
			} // if
		} // for
		assertTrue(glyphPixels > 500);
	} // anotherPaletteGivesTheSameGlyphsInOtherColours
	
	@Test
	public void aFontSetWithoutAnAlternatePaletteDrawsEveryTypeInItsNormalOne() throws IOException {
		try {
			k.loadFontSet((byte)1, 7, 11, 0, "/D2/font1", "_normal", null);
			Image image = Image.createImage(40, 20);
			k.drawTextAlt("Ab", 0, 0, 2, image.getGraphics());
			assertTrue(Phone.count(image, 0xe8e8e8) > 10);
			assertEquals(0, Phone.count(image, 0xffc830));
		} finally {
			// Puts the alternate palette back, since the font sets are static state shared by the
			// other tests.
			k.loadFontSet((byte)1, 7, 11, 0, "/D2/font1", "_normal", "_alt");
		} // try
	} // aFontSetWithoutAnAlternatePaletteDrawsEveryTypeInItsNormalOne
	
	@Test(expected = IOException.class)
	public void aMissingResourceThrows() throws IOException {
		new SpriteSheetLoader().loadHeader("/D2/none.hed");
	} // aMissingResourceThrows
} // FontSetTest
