import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScrollableTextBoxTest
{
	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	} // start
	
	@Test
	public void autoScrollAfterScrollingByKeyMarksTheSelectedLine() {
		Image image = Image.createImage(176, 220);
		ScrollableTextBox box = new ScrollableTextBox(k.getString(1), 8, 22, 160, 176, "", "", (byte)1);
		box.setSelected(0, true);
		box.scrollDown();
		for (int i = 0; i < 60; ++i) {
			assertTrue(box.paintScrolling(image.getGraphics(), true));
		} // for
		assertTrue(Phone.count(image, 0xffc830) > 20);
	} // autoScrollAfterScrollingByKeyMarksTheSelectedLine
} // ScrollableTextBoxTest
