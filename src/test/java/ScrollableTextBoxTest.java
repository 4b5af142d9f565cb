/*
 * Paints ScrollableTextBox objects into off-screen images and finds the normal, alternate and
 * arrow colours with Phone.bounds and Phone.count. The tests cover alignment, selection, empty
 * text, the limits of key scrolling and automatic scrolling. Each box is built here, apart from
 * the example's canvas, but it uses the fonts and language that Phone.start loaded.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScrollableTextBoxTest
{
	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	} // start
	
	private static final int NORMAL = 0xe8e8e8, ALT = 0xffc830, ARROW = 0xf0f0f0;
	
	@Test
	public void captionAndLinesFollowTheirAlignments() {
		for (byte alignment = 0; alignment < 3; ++alignment) {
			Image image = Image.createImage(176, 220);
			ScrollableTextBox box = new ScrollableTextBox("ab", 8, 40, 160, 100, "", "", alignment);
			box.setCaption("Ab", alignment);
			box.paint(image.getGraphics());
			assertPlaced(Phone.bounds(image, ALT), alignment);
			assertPlaced(Phone.bounds(image, NORMAL), alignment);
		} // for
	} // captionAndLinesFollowTheirAlignments
	
	private static void assertPlaced(int[] bounds, byte alignment) {
		// 0 centres in the box from 8 to 168, 1 aligns left, 2 right
		int expected = alignment == 1 ? 8 : alignment == 2 ? 168 : 88;
		// For centring, the midpoint of the leftmost and rightmost columns is used, with bounds[2]
		// inclusive; e.g. 80 and 95 give (80 + 95 + 1) / 2 = 88, which is 8 + 160 / 2.
		int actual = alignment == 1 ? bounds[0] : alignment == 2 ? bounds[2] + 1 : (bounds[0] + bounds[2] + 1) / 2;
		assertTrue("alignment " + alignment + " at " + actual, Math.abs(expected - actual) <= 3);
	} // assertPlaced
	
	@Test
	public void aSelectedLineIsPaintedInTheAlternatePalette() {
		Image image = Image.createImage(176, 220);
		ScrollableTextBox box = new ScrollableTextBox("ab\ncd", 8, 40, 160, 100, "", "", (byte)1);
		box.setSelected(1, true);
		box.paint(image.getGraphics());
		// The top of the selected second line must lie below the last row of normal-colour pixels,
		// so only that line is in the alternate colour.
		assertTrue(Phone.bounds(image, ALT)[1] > Phone.bounds(image, NORMAL)[3]);
		
		// a text of more lines than a byte counts gets a selection for each
		StringBuffer many = new StringBuffer();
		for (int i = 0; i < 130; ++i) {
			many.append("ab\n");
		} // for
		box.setText(many.toString(), (byte)1);
		// 130 lines go past a byte's range; setText must clear the earlier selection, and index
		// 129 must still be settable without an exception.
		assertFalse(box.selected[1]);
		box.setSelected(129, true);
	} // aSelectedLineIsPaintedInTheAlternatePalette
	
	@Test
	public void aBoxWithoutTextPaintsOnlyItsBackgroundAndDoesNotScroll() {
		Image image = Image.createImage(176, 220);
		ScrollableTextBox box = new ScrollableTextBox(null, 8, 40, 160, 100, "", "", (byte)1);
		box.scrollDown();
		box.scrollUp();
		assertEquals(0, box.scrollLine);
		box.paint(image.getGraphics());
		// Only the background may appear: exactly 164 by 100 black pixels, and everything else in
		// the new 176 by 220 image stays white.
		assertEquals(164 * 100, Phone.count(image, 0x000000));
		assertEquals(176 * 220 - 164 * 100, Phone.count(image, 0xffffff));
	} // aBoxWithoutTextPaintsOnlyItsBackgroundAndDoesNotScroll
	
	@Test
	public void scrollingStopsAtTheEndsAndTheArrowsShowWhereMoreTextLies() {
		ScrollableTextBox box = new ScrollableTextBox(k.getString(1), 8, 22, 160, 176, "", "", (byte)1);
		assertArrows(box, false, true);
		box.scrollUp();
		assertEquals(0, box.scrollLine);
		box.scrollDown();
		assertEquals(1, box.scrollLine);
		assertArrows(box, true, true);
		for (int i = 0; i < box.numLines; ++i) {
			box.scrollDown();
		} // for
		// However many extra downs are pressed, scrollLine stops at numLines minus visibleLines.
		assertEquals(box.numLines - box.visibleLines, box.scrollLine);
		assertArrows(box, true, false);
		
		// a text that fits does not scroll
		box = new ScrollableTextBox("ab\ncd", 8, 22, 160, 176, "", "", (byte)1);
		box.scrollDown();
		assertEquals(0, box.scrollLine);
	} // scrollingStopsAtTheEndsAndTheArrowsShowWhereMoreTextLies
	
	private static void assertArrows(ScrollableTextBox box, boolean up, boolean down) {
		Image image = Image.createImage(176, 220);
		box.paint(image.getGraphics());
		int[] b = Phone.bounds(image, ARROW);
		// An arrow pixel within 12 rows of the box's top at 22 counts as the up arrow, and one
		// within 12 rows of its bottom at 22 + 176 counts as the down arrow.
		assertEquals(up, b[1] < 22 + 12);
		assertEquals(down, b[3] > 22 + 176 - 12);
	} // assertArrows
	
	@Test
	public void autoScrollRaisesTheTextAPixelACallAndStartsAgainAtTheEnd() {
		ScrollableTextBox box = new ScrollableTextBox("ab", 8, 22, 160, 176, "", "", (byte)1);
		Image before = Image.createImage(176, 220), after = Image.createImage(176, 220);
		for (int i = 0; i < 50; ++i) {
			assertTrue(box.paintScrolling(before.getGraphics(), true));
		} // for
		assertTrue(box.paintScrolling(after.getGraphics(), true));
		// The 50 paints pile up in before, but the text only rises, so before's top row comes from
		// call 50; call 51 must sit one pixel higher.
		assertEquals(Phone.bounds(before, NORMAL)[1] - 1, Phone.bounds(after, NORMAL)[1]);
		
		int calls = 1;
		while (box.paintScrolling(after.getGraphics(), true)) {
			++calls;
		} // while
		int again = 1;
		while (box.paintScrolling(after.getGraphics(), true)) {
			++again;
		} // while
		// Both counts include the call that returns false, so the pass after the restart must take
		// as many calls as the first: 51 before the loop plus calls.
		assertEquals(51 + calls, again);
	} // autoScrollRaisesTheTextAPixelACallAndStartsAgainAtTheEnd
	
	@Test
	public void autoScrollAfterScrollingByKeyMarksTheSelectedLine() {
		Image image = Image.createImage(176, 220);
		ScrollableTextBox box = new ScrollableTextBox(k.getString(1), 8, 22, 160, 176, "", "", (byte)1);
		box.setSelected(0, true);
		box.scrollDown();
		for (int i = 0; i < 60; ++i) {
			// The first line is selected and the box is scrolled down one line by key before
			// automatic scrolling starts; after 60 steps the selected line must still show in the
			// alternate colour.
			assertTrue(box.paintScrolling(image.getGraphics(), true));
		} // for
		assertTrue(Phone.count(image, ALT) > 20);
	} // autoScrollAfterScrollingByKeyMarksTheSelectedLine
} // ScrollableTextBoxTest
