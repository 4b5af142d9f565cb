import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class ExampleMIDlet extends MIDlet
{
	/**
	 * The example game: one screen with a text box. UP and DOWN scroll the
	 * box, FIRE starts and stops its automatic scrolling.
	 */
	private Canvas canvas = null;
	
	/**
	 * startApp runs again after every resume; the null check keeps one canvas, so its timer is
	 * started and the fonts are loaded only once.
	 */
	protected void startApp() {
		if (canvas == null) {
			try {
				canvas = new ExampleCanvas();
			} catch (Exception e) {
				e.printStackTrace();
				notifyDestroyed();
				return;
			} // try
		} // if
		Display.getDisplay(this).setCurrent(canvas);
	} // startApp
	
	protected void pauseApp() {
	} // pauseApp
	
	protected void destroyApp(boolean unconditional) {
	} // destroyApp
} // ExampleMIDlet

final class ExampleCanvas extends Canvas
{
	private ScrollableTextBox box;
	private boolean autoScroll = false;
	
	ExampleCanvas() throws Exception {
		setFullScreenMode(true);
		// the layout comes first: k builds the stripe images at the screen's width
		ScreenLayout.screenWidth = k.clipWidth = getWidth();
		ScreenLayout.screenHeight = k.clipHeight = getHeight();
		ScreenLayout.softKeyMarginX = 6;
		ScreenLayout.softKeyY = getHeight() - 16;
		k.loadFontSet((byte)0, 11, 12, 2, "/D2/font0", "_normal", "_alt");
		k.loadFontSet((byte)1, 7, 11, 0, "/D2/font1", "_normal", "_alt");
		k.loadLanguage("/D2/english.txt");
		box = new ScrollableTextBox(k.getString(1), 8, 22, getWidth() - 16, getHeight() - 44, k.getString(19), k.getString(2), (byte)1);
		box.setCaption(k.getString(0), (byte)0);
		// moves the automatic scrolling on while it runs
		new Timer().schedule(new TimerTask() {
			public void run() {
				if (autoScroll) {
					repaint();
				} // if
			} // run
		}, 40, 40);
	} // ExampleCanvas constructor
	
	protected void paint(Graphics g) {
		g.setClip(0, 0, getWidth(), getHeight());
		g.setColor(0x102040);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (autoScroll) {
			// A false result ends the automatic scrolling; the next FIRE starts it again.
			autoScroll = box.paintScrolling(g, true);
		} else {
			box.paint(g);
		} // if
	} // paint
	
	protected void keyPressed(int keyCode) {
		switch (getGameAction(keyCode)) {
			case UP: box.scrollUp(); break;
			case DOWN: box.scrollDown(); break;
			case FIRE: autoScroll = !autoScroll; break;
		} // switch
		repaint();
	} // keyPressed
} // ExampleCanvas
