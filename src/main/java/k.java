/*
 * Keeps two bitmap fonts, indexes 0 and 1, each with a normal and an alternate image, and copies
 * one of them at a time into shared static fields through selectFont. Those fields drive
 * everything else: wrapping, measuring and drawing glyph by glyph from sprite sheets, with
 * backslash escapes for extra marks. Because selectFont is called inside many methods, which font
 * is current depends on the last call, and measurements are only right after the matching font is
 * selected. Language strings are loaded line by line from a resource and feed getString, translate
 * and keyToCode. The soft-key labels and icons are drawn over a striped background built on the
 * first font load.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class k
{
	private static Image   fontImage    = null;
	private static Image   fontImageAlt = null;

	/**
	 * One slot per font index; a font must be loaded through loadFontSet before selectFont picks
	 * it, or the current images become null.
	 */
	private static Image[] fontImages    = new Image[2];
	private static Image[] fontImagesAlt = new Image[2];
	
	public static int lineGap = 0;
	
	public static int[] lineGaps = new int[2];
	
	public static Image smallStripeImage = null;
	public static Image stripeImage = null;
	
	public static byte[] charWidths;
	/**
	 * One width table per font: a glyph advances charWidth minus its entry, so negative entries
	 * widen it. Entries are indexed by ch - 32, with lowercase letters one lower.
	 */
	public static byte[][] charWidthTables = {{7, 11, 8, 2, 3, 2, 3, 9, 3, 3, 4, 3, 8, 7, 7, 1, 3, 6, 3, 3, 3, 4, 4, 4, 3, 3, 7, 7, 10, 10, 5, 5, -1, 3, 3, 4, 2, 3, 3, 3, 2, 6, 4, 2, 5, 0, 2, 3, 3, 3, 3, 5, 4, 2, 3, 0, 3, 3, 3, 5, 7, 5, 3, 3, 4, 4, 5, 3, 4, 5, 4, 3, 7, 5, 3, 6, 0, 3, 4, 3, 4, 5, 5, 5, 3, 4, 0, 3, 4, 4, 10, 5, 5, 10, 10, 10, 5, 10, 7, 10, 3, 6, 5, 8, 3, 10, 4, 10, 10, 3, -1, -1},
											{1, 2, -2, -2, -1, -2, -2, 0, 0, 0, 3, -2, 1, -1, 2, 0, -1, 0, -1, -1, -2, -1, -1, -1, -1, -1, 2, 3, 0, 3, 3, -2, 3, -2, -2, -2, -2, -2, -2, -2, -2, 0, -1, -2, -1, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, -2, 0, 0, 0, -1, -1, -2, -2, -1, -2, -2, -1, -2, -2, 2, 0, -2, 2, -2, -2, -2, -1, -2, 0, -1, -1, -2, -1, -2, -2, -1, -1, -2, -2, 0, 3, 3, 3, -1, -2, -1, 0, -2, 2, -2, 0, -2, -5, -1, 3, 3, 3, 3, 3}};
	/**
	 * Overwritten by every selectFont call; ScrollableTextBox reads these directly, so their
	 * values depend on the font selected last.
	 */
	public static int charWidth = 11, charHeight = 12;
	
	public static int[] cellWidths = new int[2];
	public static int[] cellHeights = new int[2];
	
	public static int clipHeight = 0, clipWidth = 0;
	
	private static String[] languageStrings = null;
	
	/**
	 * Points at the array of the first language loaded, so translate maps that language's text to
	 * the same index in any later language.
	 */
	private static String[] translationKeys = null;
	
	/**
	 * Shared by drawGlyphs and measureTextWidth, which each reset it per string; 1 means the
	 * previous character was a backslash.
	 */
	private static byte escapeState = 0;
	
	public static byte shadowOffset = 0;
	
	/**
	 * The alternate image comes from loading a second palette over the same header and data and
	 * creating another image; with no alternate subset both slots share one image.
	 */
	public static void loadFontSet(byte index, int charWidth, int charHeight, int lineGap, String filename, String defaultSubset, String altSubset) throws IOException {
		SpriteSheetLoader loader = new SpriteSheetLoader();
		loader.loadHeader(filename + ".hed");
		loader.loadPalette(filename + defaultSubset + ".pal");
		loader.loadData(filename + ".dat");
		fontImages[index] = loader.createImage();
		if (altSubset != null) {
			loader.loadPalette(filename + altSubset + ".pal");
			fontImagesAlt[index] = loader.createImage();
		} else {
			fontImagesAlt[index] = fontImages[index];
		} // if
		setFontImages(index, charWidth, charHeight, lineGap, fontImages[index], fontImagesAlt[index]);
	} // loadFontSet - filename version
	
	private static void setFontImages(byte index, int cWidth, int cHeight, int _lineGap, Image newFont, Image newFontAlt) throws IOException {
		fontImages[index] = newFont;
		if (newFontAlt == null) {
			fontImagesAlt[index] = fontImages[index];
		} else {
			fontImagesAlt[index] = newFontAlt;
		} // if
		cellWidths[index] = cWidth; cellHeights[index] = cHeight; lineGaps[index] = _lineGap;
		// Leaves the newly registered font selected.
		selectFont(index);
		
		// The stripes are built only while smallStripeImage is still null, so later font loads
		// reuse them.
		if (smallStripeImage == null) {
			try {
				Image darkTile = Image.createImage("/D2/ingame_bg_streep_small_d.png");
				Image lightTile = Image.createImage("/D2/ingame_bg_streep_small_l.png");
				smallStripeImage = Image.createImage(ScreenLayout.screenWidth, darkTile.getHeight());
				boolean dark = true;
				// Dark and light tiles alternate across the screen width, stepping by the dark
				// tile's width.
				for (int i = 0; i < smallStripeImage.getWidth(); i += darkTile.getWidth()) {
					if (dark) {
						smallStripeImage.getGraphics().drawImage(darkTile, i, 0, Graphics.TOP | Graphics.LEFT);
					} else {
						smallStripeImage.getGraphics().drawImage(lightTile, i, 0, Graphics.TOP | Graphics.LEFT);
					} // if
					
					dark = !dark;
				} // for
				
				darkTile = Image.createImage("/D2/ingame_bg_streep_d.png");
				lightTile = Image.createImage("/D2/ingame_bg_streep_l.png");
				stripeImage = Image.createImage(ScreenLayout.screenWidth, darkTile.getHeight());
				dark = true;
				for (int i = 0; i < stripeImage.getWidth(); i += darkTile.getWidth()) {
					if (dark) {
						stripeImage.getGraphics().drawImage(darkTile, i, 0, Graphics.TOP | Graphics.LEFT);
					} else {
						stripeImage.getGraphics().drawImage(lightTile, i, 0, Graphics.TOP | Graphics.LEFT);
					} // if
					
					dark = !dark;
				} // for
			} catch (Exception e) {
				e.printStackTrace();
			} // try
		} // if
	} // setFontImages - font image set version
	
	/**
	 * Replaces each occurrence left to right without overlap; the two characters backslash and n
	 * in AB\nCD become one newline, giving AB, newline, CD.
	 */
	private static String replaceSubstring(String source, String searchString, String replaceString) {
		int foundPos = source.indexOf(searchString, 0);
		String finalResult = "";
		int lastPos = 0;
		while (foundPos < source.length() && foundPos > -1) {
			finalResult = finalResult + source.substring(lastPos, foundPos) + replaceString;
			lastPos = foundPos + searchString.length();
			foundPos = source.indexOf(searchString, lastPos);
		} // while
		finalResult = finalResult + source.substring(lastPos);
		return finalResult;
	} // replaceSubstring
	
	public static int measureTextHeight(String input, int width) {
		return measureWrappedHeight((byte)0, input, width);
	} // measureTextHeight
	
	public static void selectFont(byte fontNum) {
		fontImage = fontImages[fontNum];
		fontImageAlt = fontImagesAlt[fontNum];
		charWidth = cellWidths[fontNum]; charHeight = cellHeights[fontNum];
		charWidths = charWidthTables[fontNum];
		lineGap = lineGaps[fontNum];
	} // selectFont
	
	/**
	 * Font 1 stays selected afterwards, so later measurements use its widths until another
	 * selectFont.
	 */
	public static String[] wrapLines(String text, int lineWidth) {
		selectFont((byte)1);
		return splitIntoLines(text, lineWidth);
	} // wrapLines
	
	/**
	 * For 3 wrapped lines with charHeight 12 and lineGap 2 the height is 3 * 14 = 42.
	 */
	private static int measureWrappedHeight(byte fontNum, String input, int width) {
		selectFont(fontNum);
		String[] lines = splitIntoLines(input, width);
		return lines.length * charHeight + lines.length * lineGap;
	} // measureWrappedHeight
	
	public static void drawCenteredText(String input, int x, int y, int width, int type, Graphics g) {
		drawCenteredTextWithFont((byte)0, input, x, y, width, type, g);
	} // drawCenteredText
	
	private static void drawCenteredTextWithFont(byte fontNum, String input, int x, int y, int width, int type, Graphics g) {
		selectFont(fontNum);
		String[] lines = splitIntoLines(input, width);
		int i;
		for (i = 0; i < lines.length; ++i) {
			int lineWidth = measureTextWidth(lines[i]);
			// x is each line's centre: a 40-pixel line at x = 100 starts at 80, and every further
			// line sits charHeight + lineGap lower.
			int startPos = x - lineWidth / 2;
			int startY = y + i * (charHeight + lineGap);
			drawTextWithFont(fontNum, lines[i], startPos, startY, type, g);
		} // for
	} // drawCenteredTextWithFont
	
	/**
	 * Widths come from measureTextWidth per character, so the caller must select the font first. A
	 * word wider than width is never split, because a break needs a non-empty lineString.
	 */
	private static String[] splitIntoLines(String input, int width) {
		int line, i, lineWidth, lastSpace, ch;
		lastSpace = lineWidth = line = 0;
		String text;
		String lineString = new String();
		String wordString = new String();
		// The array gets one slot more than the text length, more than the lines the text can
		// produce, and is trimmed at the end.
		String[] lines = new String[(text = replaceSubstring(input, "\\n", "\n")).length() + 1];
		lines[0] = new String("");
		for (i = 0; i < text.length(); ++i) {
			ch = text.charAt(i);
			// Overflow is noticed at the next character, which is not consumed; the unfinished
			// word is dropped and rescanned. With every glyph 5 wide and width 20, in "ab cdef"
			// the width is 25 after d, so at e the line "ab" is stored and scanning restarts at c.
			if (lineWidth > width && !lineString.equals("")) {
				// continue right after the last space; ++i of the loop moves there
				i = lastSpace;
				lines[line] = lineString;
				++line; lines[line] = new String("");
				lineString = wordString = "";
				lineWidth = 0;
			} else {
				// The space itself then begins the next word, so it counts toward that word's
				// width and stays in the text.
				if (ch == ' ') {
					lineString += wordString;
					wordString = "";
					lastSpace = i;
				} // if
				if (ch == '\n' || ch == '\r') {
					if (ch == '\r') {
						lines[line] = lineString + wordString;
						++line; lines[line] = new String("");
						lineString = wordString = "";
						lineWidth = 0;
					} else if (ch == '\n') {
						lines[line] = lineString + wordString;
						lastSpace = i+1;
						++line; lines[line] = new String("");
						lineString = wordString = "";
						lineWidth = 0;
					} // if
				} else {
					wordString += (char)ch;
					lineWidth += k.measureTextWidth("" + (char)ch);
				} // if
			} // if
		} // for
		
		// The text after the last break is the final line, so an empty input gives one empty
		// string.
		lines[line] = lineString + wordString;
		String[] result = new String[++line];
		for (i = 0; i < result.length; ++i) {
			result[i] = lines[i];
		} // for
		return result;
	} // splitIntoLines
	
	public static void drawText(String input, int x, int y, int type, Graphics g) {
		drawTextWithFont((byte)0, input, x, y, type, g);
	} // drawText
	
	public static void drawTextAlt(String input, int x, int y, int type, Graphics g) {
		drawTextWithFont((byte)1, input, x, y, type, g);
	} // drawTextAlt
	
	private static void drawTextWithFont(byte fontNum, String input, int x, int y, int type, Graphics g) {
		selectFont(fontNum);
		// Type 1 uses the font's normal image; any other type uses its alternate image.
		if (type == 1) {
			drawGlyphs(fontImage, x, y, input, g);
		} else {
			drawGlyphs(fontImageAlt, x, y, input, g);
		} // if
	} // drawTextWithFont
	
	public static void loadLanguage(String filename) throws Exception {
		// loads the language strings from a resource inside the JAR
		InputStream inputStream = Class.forName("k").getResourceAsStream(filename);
		DataInputStream dataStream = new DataInputStream(inputStream);
		// the first line holds the number of entries; it is parsed but not used
		Integer.parseInt(readLine(dataStream));
		// Exactly 126 lines are read; a failure on one line is printed and the loop goes on.
		languageStrings = new String[126];
		if (translationKeys == null) {
			translationKeys = languageStrings;
		} // if
		for (int i = 0; i < languageStrings.length; ++i) {
			try {
				languageStrings[i] = readLine(dataStream);
			} catch (Exception e) {
				System.out.println("Read Language Data Exception: " + e.toString());
			} // try
		} // for
	} // loadLanguage
	
	/**
	 * Each byte becomes one char; trim also drops a trailing '\r'. After the stream ends, each
	 * call returns an empty string, since the read failure counts as a newline.
	 */
	private static String readLine(DataInputStream inputStream) {
		// reads a single line from the language file; used for initializing language data
		char ch = '\n';
		String s = "";
		do {
			try {
				ch = (char) inputStream.readByte();
			} catch (Exception ex) {
				System.out.println("err: " + ex.toString());
				// end of data also ends the line
				ch = '\n';
			} // try
			if (ch == '\n') {
				return s.trim();
			} // if
			s += ch;
		} while (true);
	} // readLine
	
	private static void drawGlyphs(Image fontImage, int x, int y, String input, Graphics g) {
		try {
			int i, length;
			int curX, curY, offX, offY, row, col; // character cell coordinates
			int cellsPerColumn, currentCell;
			// Cells run column by column. With image height 120 and charHeight 12 there are 10 per
			// column, so 'A' (65 - 32 = 33) is row 3, column 3, and the image is drawn at x -
			// 3*charWidth, y - 3*charHeight.
			cellsPerColumn = fontImage.getHeight() / charHeight; // glyph cells are stacked this many to a column
			length = input.length();
			char ch;
			escapeState = 0;
			for (i = 0; i < length; ++i) {
				offX = 0;
				offY = 0;
				ch = input.charAt(i);
				
				currentCell = 0;
				
				// An escaped backslash shows the backslash glyph and clears the escape, so it
				// advances like a normal character.
				if (ch == '\\' && escapeState == 1) {
					currentCell = ch - 32;
					escapeState = 0;
				} else if (escapeState == 1) {
					switch (ch) {
						case '#': currentCell = 97; offX = -charWidth / 3; break;
						case '$': currentCell = 98; break;
						case '%': currentCell = 99; offX = charWidth / 3; break;
						case '*': currentCell = 104; offX = -1; break;
						case ';': currentCell = 100; break;
						case '<': currentCell = 101; offX = charWidth / 4; offY = charHeight; break;
						case '=': currentCell = 102; offX = 0; break;
						case '>': currentCell = 103; break;
						case '|': currentCell = 107; break;
						case '}': currentCell = 105; break;
						case '~': currentCell = 106; offX = 0; break;
					} // switch
					// Escaped '=', '>' and '|' are shifted and clear escapeState, so they advance
					// the pen; any other escaped character keeps escapeState at 1.
					if (!(currentCell == 97 || currentCell == 98 || currentCell == 99 || currentCell == 27 || currentCell == 28 || currentCell == 100 || currentCell == 105 || currentCell == 104 || currentCell == 106)) {
						if (ch == '=' || ch == '>' || ch == '|') {
							offY = charHeight / 2 - 5;
							escapeState = 0;
						} // if
					} else {
						if (ch == ';') {
							offY = -(charHeight / 2 - 1);
							offX = (charWidth / 4);
						} else if (ch == '<') {
							offY = charHeight-1;
						} else if (i < input.length() - 1) {
							if (input.charAt(i + 1) > '@' && input.charAt(i + 1) < '[') {  // next is a capital letter
								offY = charHeight;
							} else if (input.charAt(i + 1) >= 'a' && input.charAt(i + 1) < '{') {  // next is a lower case letter
								offY = charHeight - 2;
							} // if
						} else {
							offY = charHeight - 1;
						} // if
					} // if
					if (currentCell == 97 || currentCell == 98 || currentCell == 99) {
						if (input.charAt(i + 1) > '@' && input.charAt(i + 1) < '[') {  // next is a capital letter
							offY = charHeight + 1;
						} else if (input.charAt(i + 1) >= 'a' && input.charAt(i + 1) < '{') {  // next is a lower case letter
							offY = charHeight - 1;
						} // if
					} // if
				} else if (escapeState == 0) {
					if (ch == '\\') {
						escapeState = 1;
						continue;
					} // if
					
					currentCell = input.charAt(i) - 32;
					
					// With cell = ch - 32 these are g, j, p, q and y, drawn a third of charHeight
					// lower; with font 0's alternate image they come back up 3 pixels, p and y 2.
					if (currentCell == 71 || currentCell == 74 || currentCell == 80 || currentCell == 81 || currentCell == 89) {
						offY = -charHeight / 3;
						if (fontImageAlt == fontImagesAlt[0]) {
							offY += 3;
							if (currentCell == 80) {
								offY -= 1;
							} else if (currentCell == 89) {
								offY -= 1;
							} // if
						} // if
					} // if
				} // if
				
				if (currentCell >= 'A') {  // lower case letters sit one cell earlier in the font image
					--currentCell;
				} // if
				
				// This reference test holds only while font 0's alternate image is current; it
				// checks ch, so escaped characters are nudged too.
				if (fontImageAlt == fontImagesAlt[0]) {
					if (ch == '&') {
						offY = -3;
					} else if (ch == '#') {
						offY = offY - 4;
					} else if (ch == '%') {
						offY = offY - 4;
						offX = offX - 4;
					} else if (ch == '!') {
						offY = -3;
					} else if (ch == '~') {
						offY = offY - 2;
					} else if (ch == '$') {
						offY = offY - 9;
					} else if (ch == '>') {
						offY = offY - 4;
					} else if (ch == '=') {
						offY = offY - 4;
					} // if
				} // if
				
				row = currentCell % cellsPerColumn;
				col = currentCell / cellsPerColumn;
				curY = y - row * charHeight;
				curX = x - col * charWidth;
				// Clip and image move by the same offsets, so the glyph shifts without changing
				// which cell shows.
				g.setClip(x - offX, y - offY, charWidth, charHeight);
				g.drawImage(fontImage, curX - offX, curY - offY, Graphics.TOP | Graphics.LEFT);
				
				switch (escapeState) {
					// Escaped marks only reset the state and leave x unchanged.
					case 0: x += charWidth-charWidths[currentCell];
					break;
					case 1: escapeState = 0;
					break;
				} // switch
				
			} // for
			// Also drops any clip a caller set, such as drawLabelWithShadow's.
			g.setClip(0, 0, clipWidth, clipHeight);
		} catch (Exception e) {
			e.printStackTrace();
		} // try
	} // drawGlyphs
	
	/**
	 * Follows drawGlyphs' escape rules so measured and drawn widths agree: a backslash plus a
	 * listed symbol adds nothing, while a doubled backslash adds the backslash's width.
	 */
	public static int measureTextWidth(String input) {
		int i, length;
		int width = 0;
		length = input.length();
		escapeState = 0;
		for (i = 0; i < length; ++i) {
			if (input.charAt(i) == '\\' && escapeState == 1) {
				escapeState = 0;
			} else {
				if ((input.charAt(i) == '#' || input.charAt(i) == '*' || input.charAt(i) == '%' || input.charAt(i) == '}' || input.charAt(i) == '~' || input.charAt(i) == '$' || input.charAt(i) == ';' || input.charAt(i) == '<' || input.charAt(i) == '=' || input.charAt(i) == '>')
					&& escapeState == 1) {
					escapeState = 0;
					continue;
				} else if (input.charAt(i) == '\\') {
					escapeState = 1;
					continue;
				} else {
					escapeState = 0;
				} // if
			} // if
			
			// For "ab" with charWidth 11 this adds 11 - charWidths[64] and 11 - charWidths[65],
			// the cells drawGlyphs uses.
			if (input.charAt(i) >= 'a') {
				width += charWidth-charWidths[input.charAt(i) - 32 - 1]; // Shifted since lower case letters sit one cell earlier
			} else {
				width += charWidth-charWidths[input.charAt(i) - 32];
			} // if
		} // for
		return width;
	} // measureTextWidth
	
	public static String getString(int index) {
		// Only indexes past the end give an empty string; a language must be loaded first.
		if (index >= languageStrings.length) {
			return "";
		} // if
		
		return languageStrings[index];
	} // getString
	
	/**
	 * Returns the current language's string at the index where input matches the first language;
	 * unmatched input comes back unchanged, and before any load the result is empty.
	 */
	public static String translate(String input) {
		if (translationKeys == null) {
			return "";
		} // if
		for (int i = 0; i < translationKeys.length; ++i) {
			if (input.equals(translationKeys[i])) {
				return languageStrings[i];
			} // if
		} // for
		return input;
	} // translate
	
	
	public static void drawTitle(String leftString, Graphics g) {
		byte leftIndex = keyToCode(leftString);
		// Text that keyToCode maps to a code is drawn as a single icon cell; other text becomes a
		// label on the stripe.
		if (leftIndex != -1) {
			drawIcon((byte)0, leftIndex, ScreenLayout.softKeyMarginX, ScreenLayout.softKeyY, 2, g);
		} else {
			drawLabelWithShadow(leftString, ScreenLayout.softKeyMarginX, ScreenLayout.softKeyY, g);
		} // if
	} // drawTitle
	
	
	public static void drawTitleRight(String rightString, Graphics g) {
		byte rightIndex = keyToCode(rightString);
		selectFont((byte)0);
		if (rightIndex != -1) {
			drawIcon((byte)0, rightIndex, ScreenLayout.screenWidth - ScreenLayout.softKeyMarginX - charWidth, ScreenLayout.softKeyY, 2, g);
		} else {
			// A 30-pixel label starts at screenWidth - softKeyMarginX - 30, so it ends
			// softKeyMarginX from the right edge.
			int strWidth = k.measureTextWidth(rightString);
			drawLabelWithShadow(rightString, ScreenLayout.screenWidth - ScreenLayout.softKeyMarginX - strWidth, ScreenLayout.softKeyY, g);
		} // if
	} // drawTitleRight
	
	public static byte keyToCode(String input) {
		int inputCode = -1;
		try {
			// Matching uses ==, so only the exact String instance from getString matches. The
			// result is an icon cell code, -1 when nothing matches, or 'a' if getString throws.
			if (input == k.getString(19)) inputCode = 'a';
			else if (input == k.getString(21)) inputCode = 'a';
			else if (input == k.getString(20)) inputCode = 'o';
			else if (input == k.getString(17)) inputCode = 'a';
			else if (input == k.getString(76)) inputCode = 'a';
			else if (input == k.getString(77)) inputCode = 'o';
			else if (input == k.getString(82)) inputCode = 'S';
			else if (input == k.getString(81)) inputCode = 'E';
			else if (input == k.getString(83)) inputCode = '7';  // Scroll Up
			else if (input == k.getString(84)) inputCode = 'a';  // Scroll Down
		} catch (Exception e) {
			inputCode = 'a';
		} // try
		return (byte)inputCode;
	} // keyToCode
	
	public static void drawIcon(byte fontNum, byte charCode, int startX, int startY, int type, Graphics g) {
		k.selectFont(fontNum);
		Image font;
		if (type == 2) {
			font = fontImageAlt;
		} else {
			font = fontImage;
		} // if
		
		// icon cells are laid out 14 to a row
		int row = charCode / 14;
		// Icons run row by row: 'a' (97) gives row 6, column 13.
		int col = charCode % 14;
		
		// The first full-screen clip clears the caller's clip before the cell clip; the last
		// restores full-screen drawing.
		g.setClip(0, 0, ScreenLayout.screenWidth, ScreenLayout.screenHeight);
		g.setClip(startX, startY, charWidth, charHeight);
		g.drawImage(font, startX - charWidth * col, startY - charHeight * row, Graphics.LEFT | Graphics.TOP);
		g.setClip(0, 0, ScreenLayout.screenWidth, ScreenLayout.screenHeight);
	} // drawIcon
	
	public static void drawLabelWithShadow(String label, int x, int y, Graphics g) {
		selectFont((byte)0);
		if (stripeImage != null) {
			// The clip spans the label plus 5 pixels left and 1 right, and the stripe height plus
			// shadowOffset above y.
			g.setClip(x - 5, y - shadowOffset, measureTextWidth(label) + 6, stripeImage.getHeight() + shadowOffset);
			if (shadowOffset != 0) {
				g.drawImage(stripeImage, g.getClipX(), g.getClipY() + shadowOffset, Graphics.LEFT | Graphics.TOP);
				// The clip shrinks by twice the offset plus 4, so the lower, shifted copy shows
				// only as a band that tall under the upper copy.
				g.setClip(g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight() - (shadowOffset << 1) - 4);
				g.drawImage(stripeImage, g.getClipX(), g.getClipY(), Graphics.LEFT | Graphics.TOP);
			} else {
				g.drawImage(stripeImage, g.getClipX(), g.getClipY(), Graphics.LEFT | Graphics.TOP);
			} // if
		} // if
		// drawGlyphs afterwards resets the clip to clipWidth by clipHeight.
		drawTextWithFont((byte)0, label, x, y, 2, g);
	} // drawLabelWithShadow

} // k
