// Replacement for the expansion-file zip library, which no registry serves: only the members the
// project calls, reading the OBB with commons-compress.
package com.android.vending.expansion.zipfile;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class APKExpansionSupport {
	/**
	 * Opens main.<mainVersion>.<package>.obb in the shared storage's Android/obb/<package>/; the
	 * project ships no patch file, so patchVersion is not read. Throws if the file is missing.
	 */
	public static ZipResourceFile getAPKExpansionZipFile(Context ctx, int mainVersion, int patchVersion) throws IOException {
		String packageName = ctx.getPackageName();
		File obbDir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + packageName);
		return new ZipResourceFile(new File(obbDir, "main." + mainVersion + "." + packageName + ".obb"));
	}
}
