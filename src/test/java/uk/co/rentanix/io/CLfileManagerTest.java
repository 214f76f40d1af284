/*
 * Robolectric tests of CLfileManager, with the Engine stub recording native calls: APK assets, an
 * OBB expansion zip on external storage, textures, player data files and URL downloads. Each test
 * resets the stub, mounts external storage and builds a libActivity, whose onCreate creates and
 * initialises the file manager used here. Assets that are read in full reach the engine as one
 * byte array through nativeIFStream, which lastStream fetches. Several tests call init again after
 * changing storage state or the stub's usingExpansionFiles flag.
 */
package uk.co.rentanix.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import enginestub.Engine;
import uk.co.rentanix.crackAttack.library.libActivity;

@DoNotInstrument
@RunWith(RobolectricTestRunner.class)
public class CLfileManagerTest {
	private static final byte[] OBB_DATA = "from the expansion file".getBytes(StandardCharsets.UTF_8);

	private libActivity activity;
	private CLfileManager fm;

	@Before
	public void setUp() {
		Engine.reset();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		activity = Robolectric.buildActivity(libActivity.class).setup().get();
		fm = libActivity.getFileManager();
	}

	private void writeObb(int version) throws Exception {
		// Follows the layout main.<version>.<package>.obb under Android/obb/<package> on external
		// storage.
		File dir = new File(Environment.getExternalStorageDirectory(), "Android/obb/com.netease.crackattack");
		dir.mkdirs();
		File obb = new File(dir, "main." + version + ".com.netease.crackattack.obb");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(obb))) {
			// Stored under expansion_files_main/, yet the tests look it up as plain obb.txt.
			ZipEntry entry = new ZipEntry("expansion_files_main/obb.txt");
			// A STORED entry needs its size and CRC set before it is written, as ZipOutputStream
			// requires for uncompressed entries.
			entry.setMethod(ZipEntry.STORED);
			entry.setSize(OBB_DATA.length);
			CRC32 crc = new CRC32();
			crc.update(OBB_DATA);
			entry.setCrc(crc.getValue());
			zip.putNextEntry(entry);
			zip.write(OBB_DATA);
			zip.closeEntry();
		}
	}

	private byte[] lastStream() {
		// args[0] of the latest nativeIFStream call, the bytes of the most recent read.
		return (byte[]) Engine.calls("nativeIFStream").get(Engine.calls("nativeIFStream").size() - 1).args[0];
	}

	@Test
	public void apkAssetsReachTheEngine() {
		// 19 is the byte length of "crack attack asset\n".
		assertEquals(19, CLfileManager.sizeAsset("data.txt"));
		assertTrue(CLfileManager.readAsset("data.txt"));
		assertEquals("crack attack asset\n", new String(lastStream(), StandardCharsets.UTF_8));

		// A missing asset gives size -1 and read false.
		assertEquals(-1, CLfileManager.sizeAsset("none.txt"));
		assertFalse(CLfileManager.readAsset("none.txt"));
	}

	@Test
	public void expansionFileServesAssetsTheApkLacks() throws Exception {
		// The preferences hold version 1 while the OBB on disk is version 2; after init the stored
		// code must read 2.
		activity.getPreferences(Context.MODE_PRIVATE).edit().putInt("expansionFileVersionCode", 1).commit();
		writeObb(2);
		Engine.usingExpansionFiles = true;
		fm.init();
		assertEquals(1, Engine.calls("nativeSetExpansionFilesAvailable").size());
		assertEquals(2, activity.getPreferences(Context.MODE_PRIVATE).getInt("expansionFileVersionCode", 0));

		assertEquals(OBB_DATA.length, CLfileManager.sizeAsset("obb.txt"));
		assertTrue(CLfileManager.readAsset("obb.txt"));
		assertArrayEquals(OBB_DATA, lastStream());
		// A name found in neither the APK nor the OBB still gives -1.
		assertEquals(-1, CLfileManager.sizeAsset("none.txt"));

		// The descriptor spans just the entry's bytes, and reading it returns the stored data.
		AssetFileDescriptor fd = fm.getAssetFileDescriptor("obb.txt");
		assertEquals(OBB_DATA.length, fd.getLength());
		try (InputStream in = fd.createInputStream()) {
			byte[] read = new byte[OBB_DATA.length];
			assertEquals(OBB_DATA.length, in.read(read));
			assertArrayEquals(OBB_DATA, read);
		}
		assertNull(fm.getAssetFileDescriptor("none.txt"));
	}

	@Test
	public void missingExpansionFileOrStorageTellsTheEngine() throws Exception {
		fm.init();
		// With expansion files not in use, the version code stays -1 and the engine is told
		// nothing.
		assertEquals(-1, fm.mExpansionFileVersionCode);
		assertTrue(Engine.calls("nativeSetExpansionFilesUnavailable").isEmpty());

		Engine.usingExpansionFiles = true;
		fm.init();
		assertEquals(1, Engine.calls("nativeSetExpansionFilesUnavailable").size());
		// Expansion files are in use but no OBB exists, so the engine is told they are unavailable
		// once and the path stays null.
		assertNull(fm.mExpansionFilePath);

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// Unmounted storage is reported as shared storage unavailable.
		fm.init();
		assertEquals(1, Engine.calls("nativeSetSharedStorageUnavailable").size());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		writeObb(2);
		fm.init();
		// Unmounting after an OBB was found makes the next size query return -1, report storage
		// unavailable a second time and send the engine back to the main menu.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals(-1, CLfileManager.sizeAsset("obb.txt"));
		assertEquals(2, Engine.calls("nativeSetSharedStorageUnavailable").size());
		assertEquals(1, Engine.calls("nativeForceReturnToMainMenu").size());
	}

	@Test
	public void expansionDownloadCompletesOnlyWithTheFileThere() throws Exception {
		Engine.usingExpansionFiles = true;
		fm.init();
		// Completion is reported while no OBB exists yet, so it counts as a failure.
		fm.expansionFileDownloadCompleted();
		assertEquals(1, Engine.calls("nativeExpansionFileDownloadDidFail").size());

		writeObb(2);
		fm.expansionFileDownloadCompleted();
		assertEquals(1, Engine.calls("nativeExpansionFileDownloadDidComplete").size());

		// Failure can also be reported directly through the static call, raising the count to 2.
		CLfileManager.expansionFileDownloadFailed();
		assertEquals(2, Engine.calls("nativeExpansionFileDownloadDidFail").size());
	}

	@Test
	public void texturesReachTheEngine() throws Exception {
		assertTrue(CLfileManager.readTexture("texture.png", 7));
		Object[] png = Engine.calls("nativeTextureData").get(0).args;
		// Args 1 and 2 are 4 and 2, args 3 is the id 7 passed in, and args 4 must match the
		// bitmap's alpha.
		assertEquals(4, png[1]);
		assertEquals(2, png[2]);
		assertEquals(7, png[3]);
		assertEquals(((Bitmap) png[0]).hasAlpha(), png[4]);

		assertTrue(CLfileManager.readTexture("texture.pkm", 3));
		Object[] pkm = Engine.calls("nativePkmTextureData").get(0).args;
		// Args 0 holds 16 bytes, and args 3 carries the id 3 passed in.
		assertEquals(16, ((byte[]) pkm[0]).length);
		assertEquals(6, pkm[1]);
		assertEquals(3, pkm[2]);
		assertEquals(3, pkm[3]);

		byte[] pngBytes;
		try (InputStream in = activity.getAssets().open("texture.png")) {
			pngBytes = in.readAllBytes();
		}
		// PNG bytes already in memory go through the same path and reach nativeTextureData with id
		// 5.
		assertTrue(CLfileManager.convertLoadedTextureToPixels(pngBytes, 5));
		assertEquals(5, Engine.calls("nativeTextureData").get(1).args[3]);

		assertFalse(CLfileManager.readTexture("none.png", 1));
		assertFalse(CLfileManager.readTexture("data.txt.pkm", 1));
	}

	@Test
	public void playerDataIsWrittenReadRenamedAndDeleted() {
		// The bytes written come from the stub's dataToSave; "saved game" is 10 bytes.
		Engine.dataToSave = "saved game".getBytes(StandardCharsets.UTF_8);
		assertTrue(CLfileManager.writePlayerDataAsset("save.dat"));
		assertEquals(10, CLfileManager.sizePlayerDataAsset("save.dat"));
		assertTrue(CLfileManager.readPlayerDataAsset("save.dat"));
		assertEquals("saved game", new String(lastStream(), StandardCharsets.UTF_8));

		assertTrue(CLfileManager.renamePlayerDataAsset("save.dat", "save2.dat"));
		assertEquals(-1, CLfileManager.sizePlayerDataAsset("save.dat"));
		assertEquals(10, CLfileManager.sizePlayerDataAsset("save2.dat"));

		assertTrue(CLfileManager.deletePlayerDataAsset("save2.dat"));
		assertEquals(-1, CLfileManager.sizePlayerDataAsset("save2.dat"));
		// Deleting or reading an already deleted file returns false.
		assertFalse(CLfileManager.deletePlayerDataAsset("save2.dat"));
		assertFalse(CLfileManager.readPlayerDataAsset("save2.dat"));
	}

	@Test
	public void playerDataNamesWithSeparatorsAreRefused() {
		// A name containing a slash is treated as missing: size -1 and read false.
		assertEquals(-1, CLfileManager.sizePlayerDataAsset("dir/save.dat"));
		assertFalse(CLfileManager.readPlayerDataAsset("dir/save.dat"));
	}

	@Test
	public void downloadSavesTheFileAndReportsTheOutcome() throws Exception {
		// Port 0 picks a free port, read back below to build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/level.txt", exchange -> {
			byte[] body = "level data".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		activity.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		try {
			// The server answers only paths beginning with /level.txt, so the request adds the
			// extension to the URL given; the file is saved as saved.txt under getFilesDir.
			CLfileManager.downloadURLToFile(3, base + "/level", "saved", "txt");
		} finally {
			server.stop(0);
		}
		// The finish callback carries the caller's id 3.
		assertEquals(3, Engine.calls("nativeConnectionDidFinishLoading").get(0).args[0]);
		File saved = new File(activity.getFilesDir(), "saved.txt");
		assertEquals("level data", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

		// An unparseable URL fails with id 4 and the message "Setup failed".
		CLfileManager.downloadURLToFile(4, "not a url", "bad", "txt");
		// The server has been stopped, so id 5 fails as well and no second finish is reported.
		CLfileManager.downloadURLToFile(5, base + "/level", "refused", "txt");
		assertEquals(4, Engine.calls("nativeConnectionDidFailWithError").get(0).args[0]);
		assertEquals("Setup failed", Engine.calls("nativeConnectionDidFailWithError").get(0).args[1]);
		assertEquals(5, Engine.calls("nativeConnectionDidFailWithError").get(1).args[0]);
		assertEquals(1, Engine.calls("nativeConnectionDidFinishLoading").size());
	}
}
