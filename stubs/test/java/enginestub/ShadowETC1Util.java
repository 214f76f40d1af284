// Stand-in for Android's ETC1 support, which Robolectric lacks: reads a PKM file's header and
// data into an array-backed buffer, as Android's own ETC1Util.createTexture does.
package enginestub;

import android.opengl.ETC1Util;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@Implements(ETC1Util.class)
public class ShadowETC1Util {
	/**
	 * Header: "PKM 10", format, padded width and height, then width and height, all big-endian
	 * shorts; the data is 8 bytes for each 4x4 block.
	 */
	@Implementation
	protected static ETC1Util.ETC1Texture createTexture(InputStream input) throws IOException {
		DataInputStream in = new DataInputStream(input);
		byte[] magic = new byte[6];
		in.readFully(magic);
		// This checks only the magic; Android also validates the format and sizes.
		if (!"PKM 10".equals(new String(magic, "US-ASCII"))) {
			throw new IOException("Not a PKM file.");
		}
		in.skipBytes(6);
		int width = in.readUnsignedShort();
		int height = in.readUnsignedShort();
		byte[] data = new byte[((width + 3) / 4) * ((height + 3) / 4) * 8];
		in.readFully(data);
		return new ETC1Util.ETC1Texture(width, height, ByteBuffer.wrap(data).order(ByteOrder.nativeOrder()));
	}
}
