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
	public void wrapLinesBreaksAtSpacesAndLineBreaks() {
		k.selectFont((byte)1);
		assertArrayEquals(new String[] {"one two", "three"}, k.wrapLines("one two three", k.measureTextWidth("one two")));
		assertArrayEquals(new String[] {"a", "b", "c", "d"}, k.wrapLines("a\nb\rc\\nd", 100));
		assertArrayEquals(new String[] {"abcdefghij"}, k.wrapLines("abcdefghij", 20));
		assertArrayEquals(new String[] {""}, k.wrapLines("", 100));
		assertArrayEquals(new String[] {"", ""}, k.wrapLines("\n", 100));
	} // wrapLinesBreaksAtSpacesAndLineBreaks
} // TextTest
