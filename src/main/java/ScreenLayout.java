final class ScreenLayout
{
	/**
	 * The size of the game's screen and the place of its soft keys. The
	 * game fills these from its canvas before it loads the fonts.
	 */
	public static int screenWidth = 0, screenHeight = 0;
	/**
	 * All stay 0 until the canvas fills them; softKeyY is the top of the soft key row.
	 */
	public static int softKeyMarginX = 0, softKeyY = 0;
} // ScreenLayout
