import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrollableTextBox
{
	/**
	 * This class handles the display of text in the game that can be
	 * scrolled up or down. The text scrolling is handled by keeping the
	 * index of the topmost displayed line. The whole text can also be
	 * scrolled automatically.
	 */
	String text = "";
	String[] lines = null;
	boolean[] selected = null;
	int x, y, width, height;
	int numLines;
	public int scrollLine = 0;
	int lineGap, visibleLines;
	String headerText = "", footerText = "";
	String caption = null;
	Image background = null;
	byte horizontalAlignment = 1;
	byte captionAlignment = 0;
	float autoScrollY = 0;
	
	public ScrollableTextBox(String _text, int _x, int _y, int _width, int _height, String headerText, String footerText, byte textAlignment) {
		scrollLine = 0;
		x = _x; y = _y; width = _width; height = _height;
		// Auto-scroll starts with the top of the text at the bottom edge of the box, so
		// paintScrolling brings it in from below.
		autoScrollY = y+height;
		this.headerText = headerText; this.footerText = footerText;
		if (_text != null) {
			setText(_text, textAlignment);
		} // if
	} // ScrollableTextBox constructor
	
	public final void setCaption(String _caption, byte _alignment) {
		caption = _caption; captionAlignment = _alignment;
	} // setCaption
	
	public final void setText(String _text, byte textAlignment) {
		
		horizontalAlignment = textAlignment;
		scrollLine = 0;
		int i;
		text = _text;
		// wrapLines leaves font 1 selected, so the charHeight read below is font 1's. Computing
		// these metrics before this call would use whatever font was selected last.
		lines = k.wrapLines(text, width);
		// Trailing blank lines are left out of numLines so scrolling stops at the last line with
		// text. They still get selection flags. Index 0 is never tested, so when no later line has
		// text numLines keeps its earlier value.
		for (i = lines.length-1; i > 0; --i) {
			if (!lines[i].trim().equals("")) {
				numLines = i+1;
				break;
			} // if
		} // for
		
		// With charHeight 12 and shadowOffset 0, lineGap = 3 + 2 + 0 = 5, giving a 17-pixel row. A
		// 200-pixel box then shows 200 / 17 - 2 = 9 lines.
		lineGap = k.charHeight / 4 + 2 + k.shadowOffset/2;
		// Two rows are held back: line rows start one row below y, where the scroll-up icon sits,
		// and the scroll-down icon takes the bottom.
		visibleLines = height / (k.charHeight + lineGap) - 2;
		resetSelection();
	} // setText
	
	private void resetSelection() {
		selected = null;
		// One flag per wrapped line, trailing blank lines included.
		selected = new boolean[lines.length];
		for (int i=0; i < selected.length; ++i) {
			selected[i] = false;
		} // for
		autoScrollY = y+height;
	} // resetSelection
	
	public final void setSelected(int index, boolean sel) {
		// index is a wrapped-line index and must lie in 0 to lines.length-1.
		selected[index] = sel;
	} // setSelected
	
	public final void paint(Graphics g) {
		// paint the visible lines starting at the current scroll position
		int i;
		
		if (background != null) {
			g.drawImage(background, 0, 0, 0);
		} // if
		
		
		
		// blank out the background, for text readability
		k.selectFont((byte)0);
		g.setColor(0x000000);
		g.fillRect(x - 2, y, width + 4, height);
		
		// if there's a caption, paint it here
		if (caption != null) {
			// The caption sits one row above y, outside the blanked area.
			switch (captionAlignment) {
				case 0:
					// center alignment
					k.drawText(caption, x + (width - k.measureTextWidth(caption))/2, y - (k.charHeight+lineGap) + 2, 2, g);
				break;
				
				case 1:
					// left alignment
					k.drawText(caption, x, y - (k.charHeight+lineGap), 2, g);
				break;
				
				case 2:
					// right alignment
					k.drawText(caption, x + width - k.measureTextWidth(caption), y - (k.charHeight+lineGap), 2, g);
				break;
			} // switch
		} // if
		
		k.selectFont((byte)1);
		
		byte color = 1;
		for (i=0; i < visibleLines; ++i) {
			
			// Stops at the end of the text, so a short text leaves the lower rows empty.
			if (i + scrollLine > lines.length-1) {
				break;
			} // if
			
			color = 1;
			// Colour 2 makes drawTextWithFont use the alternate font image for selected lines.
			if (selected[i + scrollLine]) {
				color = 2;
			} // if
			
			switch (horizontalAlignment) {
				case 0:
					k.drawTextAlt(lines[i + scrollLine], (x + (width - k.measureTextWidth(lines[i + scrollLine]))/2), y + (k.charHeight + lineGap) * (i+1), color, g);
				break;
				
				case 1:
					k.drawTextAlt(lines[i + scrollLine], x, y + (k.charHeight + lineGap) * (i+1), color, g);
				break;
				
				case 2:
					k.drawTextAlt(lines[i + scrollLine], x + width - k.measureTextWidth(lines[i + scrollLine]), y + (k.charHeight + lineGap) * (i+1), color, g);
				break;
			} // switch
		} // for
		
		
		
		// paint the title and bottom information
		if (headerText != null) {
			if (headerText.length() > 0) {
				k.drawTitle(headerText, g);
			} // if
		} // if
		
		if (this.footerText != null) {
			if (this.footerText.length() > 0) {
				k.drawTitleRight(this.footerText, g);
			} // if
		} // if
		
		k.selectFont((byte)0);
		byte code;
		// This is the same bound scrollDown clamps to, so the down icon disappears exactly at the
		// last reachable position.
		if (scrollLine < this.numLines - this.visibleLines) {
			// not at the end, display scroll down icon
			code = k.keyToCode(k.getString(84));
			if (code != -1) {
				k.drawIcon((byte)0, code, this.x + ((this.width - k.charWidth) >> 1), this.y + this.height - k.charHeight, 1, g);
			} // if
		} // if
		
		if (scrollLine > 0) {
			// not at the top, display scroll up icon
			code = k.keyToCode(k.getString(83));
			if (code != -1) {
				k.drawIcon((byte)0, code, this.x + ((this.width - k.charWidth) >> 1), this.y, 1, g);
			} // if
		} // if
	} // paint
	
	public final boolean paintScrolling(Graphics g, boolean scroll) {
		// paint the automatically scrolling text
		int i;
		// blank out the background, for text readability
		k.selectFont((byte)0);
		g.setColor(0x000000);
		g.fillRect(x - 2, y, width + 4, height);
		
		if (scroll) {
			// Moves one pixel per call while scroll is true; with scroll false the text is redrawn
			// in place.
			autoScrollY -= 1;
		} // if
		
		// if there's a caption, paint it here
		if (caption != null) {
			switch (captionAlignment) {
				case 0:
					// center alignment
					k.drawText(caption, x + (width - k.measureTextWidth(caption))/2, y - (k.charHeight+lineGap) + 2, 2, g);
				break;
				
				case 1:
					// left alignment
					k.drawText(caption, x, y - (k.charHeight+lineGap), 2, g);
				break;
				
				case 2:
					// right alignment
					k.drawText(caption, x + width - k.measureTextWidth(caption), y - (k.charHeight+lineGap), 1, g);
				break;
			} // switch
		} // if
		
		k.selectFont((byte)1);
		
		byte color = 1;
		int ypos = 0;
		for (i=0; i < lines.length; ++i) {
			
			color = 1;
			if (selected[i]) {
				color = 2;
			} // if
			
			ypos = (int)autoScrollY + (k.charHeight + lineGap) * (i+1);
			// Lines outside the band from one cell below y to one cell above the bottom are drawn
			// at (-100, -100), off screen, rather than skipped.
			if (ypos < y + k.charHeight || ypos > y + height - k.charHeight) {
				k.drawTextAlt(lines[i], -100, -100, color, g);
			} else {
				// center alignment
				k.drawTextAlt(lines[i], x + (width - k.measureTextWidth(lines[i]))/2, (int)autoScrollY + (k.charHeight + lineGap) * (i+1), color, g);
			} // if
		} // for
		
		k.selectFont((byte)0);
		// paint the title and bottom information
		if (headerText != null) {
			if (headerText.length() > 0) {
				k.drawTitle(headerText, g);
			} // if
		} // if
		
		if (this.footerText != null) {
			if (this.footerText.length() > 0) {
				k.drawTitleRight(this.footerText, g);
			} // if
		} // if
		
		k.selectFont((byte)1);
		
		// if at the end of scrolling, signal end of scrolling
		if (autoScrollY < -(y + (lines.length-4)*(k.charHeight + lineGap))) {
			autoScrollY = y+height;
			return false;
		} else {
			return true;
		} // if
	} // paintScrolling
	
	public final void scrollDown() {
		if (lines == null) {
			return;
		} // if
		// Text that fits in the box never scrolls, and scrollLine stays 0.
		if (numLines - visibleLines < 0) {
			return;
		} // if
		++scrollLine;
		if (scrollLine >= numLines - visibleLines) {		
			scrollLine = numLines - visibleLines;
		} // if
	} // scrollDown
	
	public final void scrollUp() {
		if (lines == null) {
			return;
		} // if
		--scrollLine;
		if (scrollLine < 0) {
			scrollLine = 0;
		} // if
	} // scrollUp
} // ScrollableTextBox
