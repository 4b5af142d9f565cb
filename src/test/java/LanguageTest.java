/*
 * Tests string lookup in the loaded language. Indices past the last string must give an empty
 * string, and translate must map a key through another language file or return the key itself.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class LanguageTest
{
	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	} // start
	
	@Test
	public void theLanguageGivesItsStringsAndNothingPastTheEnd() {
		assertEquals("Scroll Up", k.getString(83));
		assertEquals("", k.getString(125));
		assertEquals("", k.getString(126));
	} // theLanguageGivesItsStringsAndNothingPastTheEnd
	
	@Test
	public void translateGivesTheLoadedLanguagesStringForAKey() throws Exception {
		try {
			k.loadLanguage("/german.txt");
			assertEquals("Info", k.translate("About"));
			assertEquals("Hoch", k.translate("Scroll Up"));
			assertEquals("no key", k.translate("no key"));
		} finally {
			// Reloads English in finally, because the language is static state that other tests
			// read.
			k.loadLanguage("/D2/english.txt");
		} // try
	} // translateGivesTheLoadedLanguagesStringForAKey
} // LanguageTest
