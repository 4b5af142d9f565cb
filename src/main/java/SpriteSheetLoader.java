import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

final class SpriteSheetLoader
{
	/**
	 * A sprite sheet is one indexed-colour PNG kept as three resources, so
	 * that its palette can be swapped: the header (signature and IHDR), the
	 * palette (PLTE and tRNS) and the data (IDAT and IEND).
	 */
	private byte[] header = null, palette = null, data = null;
	
	public void loadHeader(String filename) throws IOException {
		header = readResource(filename);
	} // loadHeader
	
	public void loadPalette(String filename) throws IOException {
		palette = readResource(filename);
	} // loadPalette
	
	public void loadData(String filename) throws IOException {
		data = readResource(filename);
	} // loadData
	
	/**
	 * All three parts must be loaded first. The PNG format needs PLTE before IDAT, so the parts
	 * are joined in this order.
	 */
	public Image createImage() {
		// join the three parts into one PNG and decode it
		byte[] bytes = new byte[header.length + palette.length + data.length];
		System.arraycopy(header, 0, bytes, 0, header.length);
		System.arraycopy(palette, 0, bytes, header.length, palette.length);
		System.arraycopy(data, 0, bytes, header.length + palette.length, data.length);
		return Image.createImage(bytes, 0, bytes.length);
	} // createImage
	
	private byte[] readResource(String filename) throws IOException {
		// reads a whole resource from inside the JAR
		InputStream inputStream = getClass().getResourceAsStream(filename);
		// getResourceAsStream gives null, not an exception, when the resource is missing.
		if (inputStream == null) {
			throw new IOException("resource not found: " + filename);
		} // if
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The resource's length is not known ahead, so it is read in 1024-byte blocks until read
		// returns -1.
		byte[] buffer = new byte[1024];
		int count;
		while ((count = inputStream.read(buffer)) != -1) {
			bytes.write(buffer, 0, count);
		} // while
		inputStream.close();
		return bytes.toByteArray();
	} // readResource
} // SpriteSheetLoader
