// Replacement for the expansion-file zip library, which no registry serves: only the members the
// project calls, reading the OBB with commons-compress.
package com.android.vending.expansion.zipfile;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ZipResourceFile {
	private final File file;
	private final ZipFile zip;

	public ZipResourceFile(File file) throws IOException {
		this.file = file;
		this.zip = ZipFile.builder().setFile(file).get();
	}

	/**
	 * The entry's whole data, so available() is its size; null if there is no such entry.
	 */
	public InputStream getInputStream(String assetPath) throws IOException {
		ZipArchiveEntry entry = zip.getEntry(assetPath);
		if (entry == null) {
			return null;
		}
		try (InputStream in = zip.getInputStream(entry)) {
			return new ByteArrayInputStream(in.readAllBytes());
		}
	}

	/**
	 * A descriptor over the entry's bytes inside the OBB; null for a missing or compressed entry,
	 * whose bytes can't be read in place.
	 */
	public AssetFileDescriptor getAssetFileDescriptor(String assetPath) throws IOException {
		ZipArchiveEntry entry = zip.getEntry(assetPath);
		if (entry == null || entry.getMethod() != ZipArchiveEntry.STORED) {
			return null;
		}
		ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
		return new AssetFileDescriptor(fd, entry.getDataOffset(), entry.getSize());
	}
}
