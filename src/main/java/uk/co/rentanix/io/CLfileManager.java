/*
 * Loads game data for native code from the APK's assets, a main expansion (.obb) zip on shared
 * storage, and the app's private files, and writes native save data back. Native code calls the
 * static wrappers, which forward to the single instance stored by the constructor. An instance
 * must therefore exist before any read, and init should have run so the instance knows whether
 * expansion files are used. Each asset read tries the AssetManager first and falls back to the
 * expansion zip only when a scan found its path, and the bytes or decoded bitmaps are pushed back
 * through the native methods. Expansion-file state, loss of shared storage and HTTP download
 * results are likewise reported to native code through callbacks.
 */
package uk.co.rentanix.io;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.ETC1Util;
import android.os.Build;
import android.os.Environment;

import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Arrays;

import uk.co.rentanix.util.CLlog;

public class CLfileManager
{
	private static final String TAG = "rentanix";
	private Activity mMainActivity;

	/**
	 * Appended to the external storage root and followed by the package name to form the directory
	 * searched for main.<version>.<package>.obb files.
	 */
	private static final String EXP_PATH = "/Android/obb/";
	
	/**
	 * Opened lazily by the asset readers and reset to null whenever the path is re-scanned, so the
	 * next read reopens it with the current version code.
	 */
	public ZipResourceFile mExpansionFile;	// zipped file containing asset files (images etc) - will be null if non expansion file required
	/**
	 * Non-null only after a scan found a main .obb file; every expansion fallback is skipped while
	 * it is null.
	 */
	public String mExpansionFilePath;
	public boolean mUsingExpansionFiles;
	/**
	 * Version code of the main .obb to open. It starts from the stored preference, is changed to
	 * the version the scan actually found, and is -1 when expansion files are not used.
	 */
	public int mExpansionFileVersionCode;
	
	/**
	 * Holds the last constructed instance. The static wrappers dereference it, so calling them
	 * before construction throws NullPointerException.
	 */
	private static CLfileManager mFileManager = null;
	
	public CLfileManager( Activity mainActivity ) {
	    // the static entry points all go through this single instance
		mFileManager = this;
		mMainActivity = mainActivity;
	}
	
	/**
	 * Must run before the readers. It loads the saved expansion version code, defaulting to the
	 * app's own version code when none is stored, and asks native code whether expansion files
	 * apply. If they do, checkExpansionFiles scans storage and reports the result to native code;
	 * otherwise all expansion state is cleared.
	 */
	public void init()
	{
		SharedPreferences settings = mMainActivity.getPreferences(
				Context.MODE_PRIVATE);
		mExpansionFileVersionCode = settings.getInt("expansionFileVersionCode", getVersionCode());
		
		mUsingExpansionFiles = nativeGetUsingExpansionFiles();

		if( mUsingExpansionFiles )
			checkExpansionFiles();
		else
		{
			mExpansionFilePath = null;
			mExpansionFile = null;
			mExpansionFileVersionCode = -1;
		}
	}
	
	public static int sizeAsset(String fname) {
		return mFileManager._sizeAsset(fname);
	}
	/**
	 * Opens the file the same way readAsset does and reports available() from the fresh stream as
	 * its size. Returns -1 if neither source opens or the stream throws. It also returns -1 if
	 * shared storage is unmounted when the expansion fallback is needed, and native code is then
	 * sent back to the main menu as well.
	 */
	public int _sizeAsset(String fname) { // returns -1 for failure 
		InputStream inputStream = null;
		int retVal = -1;
		
		CLlog.v(TAG,"Size_asset " + fname + "\n");
		
    	AssetManager am = mMainActivity.getAssets();
		try {inputStream = am.open(fname);} 
		catch (IOException e) {
			CLlog.v(TAG, "sizeAsset - unable to open asset " + fname + " from AssetManager");
		}
         
        // Falls back only when the APK has no such asset and a scan found an .obb; expansion
        // entries are looked up under the expansion_files_main/ folder inside the zip.
        if (inputStream == null && mUsingExpansionFiles && mExpansionFilePath != null)
        {
			if( !getSharedExternalStorageIsMounted() ) {
				handleSharedExternalStorageUnmounted();
	        	return -1;
			}
			
			CLlog.v(TAG, "sizeAsset - trying to open " + fname + " from Expansion file");
			try
			{
	            // Passes the stored main version and 0 as the patch version, so only the main
	            // expansion file is opened.
	            if( mExpansionFile == null )
	                mExpansionFile = APKExpansionSupport.getAPKExpansionZipFile( mMainActivity, mExpansionFileVersionCode, 0 );
				inputStream = mExpansionFile.getInputStream("expansion_files_main/" + fname);
			} catch (IOException e2) {
				CLlog.v(TAG, "sizeAsset - unable to open file " + fname + " from expansion file - error message " + e2.getMessage());
			}
		}

		if( inputStream != null )
		{
	        try
	        {
	        	retVal = inputStream.available();
		    	CLlog.v(TAG, "Opened file and created inputStream successfully, asset size = " + retVal);
		    	inputStream.close();
	        } catch (IOException e) {
				CLlog.i(TAG, "sizeAsset threw IOException trying to read InputStream");
	        }
		}
		else
		{
			CLlog.i(TAG, "sizeAsset inputStream NULL - failed to open asset");
		}

		return retVal;
	}
	
	public static boolean readAsset(String fname) {
		return mFileManager._readAsset(fname);
	}	

	/**
	 * Reads the whole file from the same two sources as sizeAsset and hands the bytes to native
	 * code with nativeIFStream. Returns true once the bytes are read, which is set before the
	 * native call, and false if nothing opened or reading threw.
	 */
	public boolean _readAsset(String fname)
	{
		InputStream inputStream = null;
		boolean retVal = false;
		
		CLlog.v(TAG,"Read_asset " + fname + "\n");
		
    	AssetManager am = mMainActivity.getAssets();
		try {inputStream = am.open(fname);} 
		catch (IOException e) {
			CLlog.v(TAG, "readAsset - unable to open asset " + fname + " from AssetManager");
		}
         
        if (inputStream == null && mUsingExpansionFiles && mExpansionFilePath != null)
        {
			if( !getSharedExternalStorageIsMounted() )
			{
				handleSharedExternalStorageUnmounted();
	        	return retVal;
			}
			
			CLlog.v(TAG, "readAsset - trying to open " + fname + " from Expansion file");
			try
			{
	            if( mExpansionFile == null )
	                mExpansionFile = APKExpansionSupport.getAPKExpansionZipFile( mMainActivity, mExpansionFileVersionCode, 0 );
				inputStream = mExpansionFile.getInputStream("expansion_files_main/" + fname);
			} catch (IOException e2) {
				CLlog.v(TAG, "readAsset - unable to open file " + fname + " from expansion file - error message " + e2.getMessage());
			}
		}

		if( inputStream != null )
		{
	        try
	        {
	        	int nFileLength = inputStream.available();
	        	
		    	CLlog.v(TAG, "Opened file and created inputStream successfully, asset size = " + nFileLength);
		    	
	    		ByteArrayOutputStream bytesIn = new ByteArrayOutputStream(nFileLength); // available() is only an estimate
	    		byte[] chunk = new byte[8192];
	    		for (int nRead; (nRead = inputStream.read(chunk)) != -1; )
	    			bytesIn.write(chunk, 0, nRead); // read all the input stream, a read may give less than asked
	    		byte[] dataIn = bytesIn.toByteArray();
	    		inputStream.close();
	    		
	    		retVal = true;
	    		
	    		nativeIFStream(dataIn, dataIn.length); // pass input byte array to Asset class for processing.
	        } catch (IOException e) {
				CLlog.i(TAG, "readAsset threw IOException trying to read InputStream");
	        }
		}
		else
		{
			CLlog.i(TAG, "readAsset inputStream NULL - failed to open asset");
		}
		
		return retVal;
	}
	
	public static boolean readTexture(String fname,int tex) {
		return mFileManager._readTexture(fname,tex);
	}	
	
	/**
	 * Opens the image with the same asset-then-expansion lookup and then picks a decoder by
	 * extension: names ending in pkm, in any letter case, go to the ETC1 loader, and all others go
	 * to BitmapFactory. The tex value is passed through unchanged to the native upload call.
	 */
	public boolean _readTexture(String fname,int tex)
	{
		InputStream inputStream = null;
		boolean retVal = false;
		
		CLlog.v(TAG,"Read_texture " + fname + "\n");
		
		
    	AssetManager am = mMainActivity.getAssets();
		try {inputStream = am.open(fname);} 
		catch (IOException e) {
			CLlog.v(TAG, "readTexture - unable to open texture " + fname + " from AssetManager");
		}
         
        if (inputStream == null && mUsingExpansionFiles && mExpansionFilePath != null)
        {
			if( !getSharedExternalStorageIsMounted() ) {
				handleSharedExternalStorageUnmounted();
	        	return retVal;
			}
			
			CLlog.v(TAG, "readTexture - trying to open " + fname + " from Expansion file");
			try
			{
	            if( mExpansionFile == null )
	                mExpansionFile = APKExpansionSupport.getAPKExpansionZipFile( mMainActivity, mExpansionFileVersionCode, 0 );
				inputStream = mExpansionFile.getInputStream("expansion_files_main/" + fname);
			} catch (IOException e2) {
				CLlog.v(TAG, "readTexture - unable to open file " + fname + " from expansion file - error message " + e2.getMessage());
			}
		}
		
		if( inputStream != null )
		{
			if( fname.toLowerCase().endsWith("pkm") )
			{
				retVal = _readPkmTexture( fname, tex, inputStream );
			}
			else
			{
				retVal = _readBitmapTexture( fname, tex, inputStream );
			}
		}
		else
		{
			CLlog.i(TAG, "readTexture inputStream NULL - failed to open file");
		}

		return retVal;
	}
	
	/**
	 * Kept across _readBitmapTexture calls so each texture does not need a fresh allocation;
	 * textureLoadBufferSize tracks its current length, including any growth.
	 */
	private byte[] textureLoadBuffer = null;
	private int textureLoadBufferSize = 0;
	/**
	 * Shared decode options. After a map texture is decoded, inBitmap holds that bitmap so the
	 * next map texture decode reuses its memory.
	 */
	private BitmapFactory.Options opts = new BitmapFactory.Options();
	/**
	 * Reads the stream into the shared buffer, decodes it to a Bitmap and, if both dimensions are
	 * positive, passes it to nativeTextureData. Returns false on IOException, on OutOfMemoryError
	 * during decoding, or when either dimension is zero.
	 */
	private boolean _readBitmapTexture(String fname,int tex, InputStream inputStream)
	{		
		boolean retVal = false;
		try
	    {
			CLlog.i(TAG, "_readBitmapTexture " + fname);
        	int nFileLength = inputStream.available();
        	// Only names containing map_ but not map_small are decoded with bitmap reuse; for
        	// example, map_01.png qualifies while level_map_small.png does not.
        	boolean isMapTexture = (fname.toLowerCase().contains("map_") && !fname.toLowerCase().contains("map_small"));

	    	CLlog.v(TAG, "Opened file and created inputStream successfully, file size = " + nFileLength);

	    	// A buffer at least as large as the reported size is kept. An undersized one is
	    	// dropped so the block below allocates a new one.
	    	if (textureLoadBuffer != null && textureLoadBufferSize < nFileLength){ //free an undersized buffer
	    		textureLoadBuffer = null; //hopefully this will cause it to be GCed
	    		textureLoadBufferSize = 0;
	    		CLlog.v(TAG, "Freeing textureLoadBuffer because it isn't big enough");
	    	}
	    	if (textureLoadBuffer == null){
	    		// For example, 100000 bytes gives (65535 + 100000) / 65536 = 2 blocks, so a
	    		// 131072-byte buffer is allocated.
	    		textureLoadBufferSize = (65535 + nFileLength) / 65536 * 65536; //round up to next 64k boundary.
	    		CLlog.v(TAG, "About to alloc " + textureLoadBufferSize + " bytes for textureLoadBuffer");
	    		textureLoadBuffer = new byte[textureLoadBufferSize];
	    		CLlog.v(TAG, "Allocated at " + textureLoadBuffer);
	    	}

    		int nRead = 0; // read all the input stream into the input byte array, growing it when full
    		// Each read asks for the room left in the buffer. When a read fills it exactly, the
    		// buffer grows by another 64 KB before the next read, so files larger than available()
    		// reported are still read in full and nRead ends as the true length.
    		for (int n; (n = inputStream.read(textureLoadBuffer, nRead, textureLoadBufferSize - nRead)) != -1; nRead += n)
    			if (nRead + n == textureLoadBufferSize)
    				textureLoadBuffer = Arrays.copyOf(textureLoadBuffer, textureLoadBufferSize += 65536);
    		nFileLength = nRead;
    		inputStream.close();

	    	try{
	    		Bitmap bm = null;
	        	// inBitmap reuse needs API 11 (Honeycomb) or later. Below that, or for non-map
	        	// textures, only the plain decode is used.
	        	if (isMapTexture && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
					opts.inSampleSize = 1;
					// If the reuse target is incompatible, the decode throws
					// IllegalArgumentException and bm stays null. inBitmap is then cleared and the
					// plain decode below allocates a new bitmap, so the next map texture starts a
					// fresh reuse target.
					try {
						bm = BitmapFactory.decodeByteArray(textureLoadBuffer, 0, nFileLength, opts);
					} catch (IllegalArgumentException e3){
						CLlog.v(TAG, "Couldn't reuse bitmap");
					}
	        		opts.inBitmap = bm;
	        	}
	        	if (bm == null)
	        		bm = BitmapFactory.decodeByteArray(textureLoadBuffer, 0, nFileLength);
	        	
	    		int width = bm.getWidth();
	    		int height = bm.getHeight();
	    		
	    		if (width > 0 && height > 0){
	    			nativeTextureData(bm, width, height, tex, bm.hasAlpha());
	    			retVal = true;
	    		}
	    	} catch (OutOfMemoryError e){			
	    		CLlog.i(TAG, "Out of memory \n");			
	    	}
	    } catch (IOException e) {
			CLlog.i(TAG, "readTexture threw IOException trying to read InputStream");
	    }		
		
		return retVal;
	}
	
	/**
	 * Parses the PKM stream with ETC1Util, closes it, and sends the compressed bytes and
	 * dimensions to nativePkmTextureData. Any exception, not only IOException, is logged with its
	 * stack trace and yields false.
	 */
	private boolean _readPkmTexture(String fname,int tex, InputStream inputStream)
	{
		boolean retVal = false;
		try
	    {
			CLlog.i(TAG, "_readPkmTexture " + fname);
			
			ETC1Util.ETC1Texture texture = ETC1Util.createTexture( inputStream );
			inputStream.close();
			
			int width = texture.getWidth();
			int height = texture.getHeight();
			
			ByteBuffer buffer = texture.getData();
			byte[] dataArray = buffer.array();

			nativePkmTextureData(dataArray, width, height, tex);
	    	
	    	retVal = true;

	    }
		catch (Exception e)
		{
			CLlog.i(TAG, "_readPkmTexture failed, exception is " + getExceptionStackTraceMessage(e) );
		}		
		
		return retVal;		
	}
	
	/**
	 * Renders the full stack trace of t into a string for log messages.
	 */
	private static String getExceptionStackTraceMessage(Throwable t) {
		  StringWriter s = new StringWriter();
		  t.printStackTrace(new PrintWriter(s));
		  return s.toString();
	}

	public static int sizePlayerDataAsset(String fname) {
		return mFileManager._sizePlayerDataAsset(fname);
	}
	
	/**
	 * Player data lives in the app's private files directory. Returns available() from a freshly
	 * opened stream, or -1 when the name contains a slash, the file cannot be opened, or
	 * openFileInput rejects the name.
	 */
	public int _sizePlayerDataAsset(String fname) { // returns -1 for failure 
		int retVal = -1;
		InputStream inputStream = null;
		
		CLlog.v(TAG,"sizePlayerDataAsset " + fname + "\n");    

		if (fname.contains("/")){ //file separators not allowed in filename. See API FileInputStream openFileInput (String name)
			CLlog.v(TAG, "sizePlayerDataAsset failed trying to open file name " + fname + " - filename contains path separators which are not permitted when using openFileInput()");
			return retVal; 
		}
		
		try 
		{
			inputStream = mMainActivity.openFileInput(fname );
			retVal = inputStream.available();
			CLlog.v(TAG, "Input filesize = " + retVal);
			inputStream.close();
		}
		catch (IOException e1) 
		{
			CLlog.v(TAG, "sizePlayerDataAsset failed opening " + fname + " an IOException was thrown");
			retVal = -1;
		}
		catch (java.lang.IllegalArgumentException e2)
		{
			CLlog.v(TAG, "sizePlayerDataAsset failed opening " + fname + " an IllegalArgumentException was thrown");
			retVal = -1;
		}
		
		return retVal;
	}
	
	public static boolean readPlayerDataAsset(String fname) {
		return mFileManager._readPlayerDataAsset(fname);
	}	

	/**
	 * Sizes an array by available(), fills it with a single read call and passes it to
	 * nativeIFStream. Returns false for names containing a slash or when opening or reading
	 * throws.
	 */
	public boolean _readPlayerDataAsset(String fname)
	{
			InputStream inputStream = null;
			boolean retVal = false;
			
			CLlog.v(TAG,"readPlayerDataAsset " + fname + "\n");
			
	    	if (fname.contains("/")){ //file separators not allowed in filename. See API FileInputStream openFileInput (String name)
	    		CLlog.v(TAG,"readPlayerDataAsset failed trying to open file name " + fname + " - filename contains path separators which are not permitted when using openFileInput()");
				return retVal; 
	    	}
			try 
			{
				inputStream = mMainActivity.openFileInput(fname );
	        	int nFileLength = inputStream.available();
	        	
		    	byte[] dataIn = new byte[nFileLength]; // allocate a byte array of correct Asset size
		    	
	    		inputStream.read(dataIn); // read all the input stream into the input byte array 
	    		inputStream.close();
	    		
	    		retVal = true;
	    		
	    		nativeIFStream(dataIn, dataIn.length); // pass input byte array to Asset class for processing.
			} 
			catch (IOException e) 
			{
				CLlog.v(TAG,"readPlayerDataAsset failed opening " + fname + " an IOException was thrown. " + getExceptionStackTraceMessage(e));
			}
			catch (java.lang.IllegalArgumentException e2)
			{
				CLlog.v(TAG,"readPlayerDataAsset failed opening " + fname + " an IllegalArgumentException was thrown. " + getExceptionStackTraceMessage(e2));
			}
		
		return retVal;
	}
	
	public static boolean writePlayerDataAsset(String fname) {
		return mFileManager._writePlayerDataAsset(fname);
	}	
	    
	/**
	 * Pulls save data from native code: nativeOFStreamSize gives the byte count and
	 * nativeOFStreamRead fills an array of that size, so the two calls must stay in this order.
	 * The data replaces any existing private file of that name. When native code reports a size of
	 * 0 or less, nothing is written, the file is left as it was, and the call still returns true.
	 */
	public boolean _writePlayerDataAsset(String fname)
	{
		CLlog.v(TAG,"writePlayerDataAsset " + fname + "\n");
		
		boolean retVal = false;
		FileOutputStream fos = null;
		
		try {
			int nFileLength = nativeOFStreamSize();
	    	if (nFileLength > 0){
	    		byte[] dataOut = new byte[nFileLength];
	    		nativeOFStreamRead(dataOut);
	    		fos = mMainActivity.openFileOutput(fname, Context.MODE_PRIVATE);
	    		fos.write(dataOut);
	    		fos.flush();
	    		fos.close();
	    	}
			retVal = true;
		}
		catch (IOException e) 
		{
			CLlog.v(TAG,"writePlayerDataAsset fail. " + getExceptionStackTraceMessage(e));
			if (fos != null)
				try {fos.close();} catch (IOException e2) {}
		}

		return retVal;
	}

	public static boolean renamePlayerDataAsset(String filenameOld, String filenameNew) {
		return mFileManager._renamePlayerDataAsset(filenameOld, filenameNew);
	}	

	/**
	 * Resolves both names inside the private files directory and marks both files writable first.
	 * The result is the success flag from File.renameTo.
	 */
	public boolean _renamePlayerDataAsset(String filenameOld, String filenameNew)
	{
		CLlog.v(TAG,"renamePlayerDataAsset " + filenameOld + " " + filenameNew);
		boolean retVal = false;
		
		File oldFile = new File(mMainActivity.getFilesDir(), filenameOld);
		oldFile.setWritable(true);
		File newFile = new File(mMainActivity.getFilesDir(), filenameNew);
		newFile.setWritable(true);
		retVal = oldFile.renameTo(newFile);

		return retVal;
	}
	
	/**
	 * Deletes the named private file through Context.deleteFile and returns whether it was
	 * removed.
	 */
	public static boolean deletePlayerDataAsset(String filename) {
		return mFileManager.mMainActivity.deleteFile(filename);
	}	

	/**
	 * Decodes image bytes the caller already holds, without buffer or bitmap reuse, and uploads
	 * them the same way _readBitmapTexture does. Returns false on zero dimensions or
	 * OutOfMemoryError.
	 */
	public static boolean convertLoadedTextureToPixels(byte[] fileData, int tex){
		boolean retVal = false;
		
		try {
			Bitmap bm = BitmapFactory.decodeByteArray(fileData, 0, fileData.length);
    		int width = bm.getWidth();
    		int height = bm.getHeight();
    		
    		if (width > 0 && height > 0){
    			nativeTextureData(bm, width, height, tex, bm.hasAlpha());
    			retVal = true;
    		}
    	} catch (OutOfMemoryError e){			
    		CLlog.i(TAG, "Out of memory \n");			
    	}
    
		return retVal;
	}
	

	// Shared external storage and expansion files helper


	public static boolean getSharedExternalStorageIsMounted() {
		// True only when external storage is mounted read-write; a read-only mount counts as not
		// mounted.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
	
	/**
	 * Does nothing unless expansion files are in use. Otherwise native code marks both shared
	 * storage and expansion files unavailable and returns to the main menu.
	 */
	public void handleSharedExternalStorageUnmounted() {
		if(mUsingExpansionFiles) {
			nativeSetSharedStorageUnavailable();
			nativeSetExpansionFilesUnavailable();
			nativeForceReturnToMainMenu();
		}
	}
	
    /**
     * Returns the installed package's version code, or 0 if the package lookup fails; 0 makes
     * getExpansionFilePath skip its search.
     */
    private int getVersionCode()
    {
    	int versionCode = 0;
    	
        try
        {
            PackageInfo pinfo = mMainActivity.getApplicationContext().getPackageManager().getPackageInfo(mMainActivity.getPackageName(), 0);
            versionCode = pinfo.versionCode;
        }
        catch( PackageManager.NameNotFoundException e )
        {
            CLlog.e(TAG,"getVersionCode() encountered NameNotFoundException");
        }

        return versionCode;
    }
    
    /**
     * Searches from the app's version code down to expVersionCode and returns the first path that
     * is an existing file. For example, app version 12 and stored code 10 check main.12, main.11
     * and main.10 in that order. A match with a different code is saved to the preferences, so
     * later launches start from it. Returns null if expansion files are off, storage is unmounted,
     * the directory is missing, either code is 0 or below, or nothing matches.
     */
    private String getExpansionFilePath(Context ctx, int expVersionCode)
    {
    	if( !mUsingExpansionFiles )
    		return null;

        String packageName = ctx.getPackageName();
        
        if( getSharedExternalStorageIsMounted() )
        {
        	File root = Environment.getExternalStorageDirectory();
            File expPath = new File(root.toString() + EXP_PATH + packageName );
        	
            CLlog.i(TAG,"getExpansionFilePath, check expPath " + root.toString() + EXP_PATH + packageName );
            
            if (expPath.exists())
            {
                if (expVersionCode > 0 && getVersionCode() > 0)
                {
                    int currentMainFileVersionCode = getVersionCode();
                    
                    for( int main=currentMainFileVersionCode; main >= expVersionCode; main-- )
                    {
                    	final String filepathToCheck = expPath + File.separator + "main." + main + "." + packageName + ".obb";
                        CLlog.i(TAG,"getExpansionFilePath, checking whether files exists for version code " + main + " (filepath being searched is " + filepathToCheck + ")" );

                        File main_file = new File(filepathToCheck);

                        if (main_file.isFile())
                        {
                        	CLlog.i(TAG,"MAIN FILE FOUND");
                        	
        	                if( mExpansionFileVersionCode != main )
        	                {
        		                mExpansionFileVersionCode = main;

        		                SharedPreferences settings = mMainActivity.getPreferences(Context.MODE_PRIVATE);
        		                SharedPreferences.Editor editor = settings.edit();
        		                editor.putInt( "expansionFileVersionCode", main );
        		                editor.commit();
        	                }
        	                
                        	return filepathToCheck;
                        }
                    }
                }
            }
        }
        
        return null;
    }
   
    /**
     * Re-scans for the .obb and drops any open zip, so the next read reopens it with the possibly
     * changed version code. Returns true when a path was found.
     */
    private boolean getExpansionFilesAvailable() {
    	
    	boolean isAvailable = false;
    	
		if( mUsingExpansionFiles ) { 
	        mExpansionFilePath = getExpansionFilePath(mMainActivity, mExpansionFileVersionCode);
	        mExpansionFile = null;
			isAvailable = mExpansionFilePath != null;
		}
        
        return isAvailable;
    }
    
    /**
     * Static hook that reruns the expansion scan on the shared instance.
     */
    private static void fileManagerCheckExpansionFiles() {
    	mFileManager.checkExpansionFiles();
    }
    
    /**
     * Reports one of three states to native code: storage unavailable, expansion files available,
     * or expansion files unavailable. Nothing is reported when expansion files are not used.
     */
    private void checkExpansionFiles()
    {
    	if( mUsingExpansionFiles ) {
			if( !getSharedExternalStorageIsMounted() ) {
	        	nativeSetSharedStorageUnavailable();
			}
			else if( getExpansionFilesAvailable() ) {
	        	nativeSetExpansionFilesAvailable();
			}
			else {
	        	nativeSetExpansionFilesUnavailable();
			}
		}
    }
    
	/**
	 * Re-scans after a download finishes and reports completion only if the .obb is now found;
	 * otherwise it reports failure.
	 */
	public void expansionFileDownloadCompleted() {
        if( getExpansionFilesAvailable() ) {
        	nativeExpansionFileDownloadDidComplete();
        }
    	else {
        	nativeExpansionFileDownloadDidFail();
    	}
	}
	
	public static void expansionFileDownloadFailed() {   	
		nativeExpansionFileDownloadDidFail();
	}
	
	/**
	 * Returns a descriptor from the APK assets or, failing that, from the expansion zip. Returns
	 * null when neither opens or when shared storage is unmounted during the fallback.
	 */
	public AssetFileDescriptor getAssetFileDescriptor(String fname) {
		
    	AssetFileDescriptor assetFileDescriptor = null;
    	AssetManager am = mMainActivity.getAssets();
		try {assetFileDescriptor = am.openFd(fname);} 
		catch (IOException e) {
		CLlog.v(TAG, "CLfileManager.getAssetFileDescriptor failed to open " + fname);
		}
         
        if (assetFileDescriptor == null && mUsingExpansionFiles && mExpansionFilePath != null)
        {
			if( !getSharedExternalStorageIsMounted() )
			{
				handleSharedExternalStorageUnmounted();
	        	return null;
			}
			
			CLlog.v(TAG, "CLfileManager.getAssetFileDescriptor - trying to open " + fname + " from Expansion file");
			try
			{
	            if( mExpansionFile == null ) {
	                mExpansionFile = APKExpansionSupport.getAPKExpansionZipFile( mMainActivity, mExpansionFileVersionCode, 0 );
	            }
	            assetFileDescriptor = mExpansionFile.getAssetFileDescriptor("expansion_files_main/" + fname);
			} catch (IOException e2) {
				CLlog.v(TAG, "musicPlay - unable to open file " + fname + " from expansion file - error message " + e2.getMessage());
				assetFileDescriptor = null;
			}
		}
        
        return assetFileDescriptor;
	}
	
	//Publish/subscribe http download via native callback mechanism...
	
	public static void downloadURLToFile(int downloadIndex, String url, String file, String filetype){
		// Copies an HTTP resource into a private file on the calling thread, blocking until done.
		// The filetype is appended with a dot to both the URL and the file name, so url .../scores
		// with type json is saved as scores.json. Every failure calls
		// nativeConnectionDidFailWithError with downloadIndex; success calls
		// nativeConnectionDidFinishLoading once the connection is closed.
		CLlog.i(TAG, "downloadURLToFile url: " + url + " file: " + file + " type: " + filetype);
		
		boolean retVal = false;
		String fullURL = url.concat("." + filetype);
		CLlog.i(TAG, "full URL is " + fullURL);
		
		URL downloadURL = null;
		try {downloadURL = new URL(fullURL);} 
		catch (MalformedURLException e) {
			CLlog.i(TAG, "Failed to create URL " + url);
			nativeConnectionDidFailWithError(downloadIndex,  "Setup failed");
			return;
		}

		HttpURLConnection urlConnection = null;
		try {urlConnection = (HttpURLConnection) downloadURL.openConnection();} 
		catch (java.io.IOException e1) {
			CLlog.i(TAG, "Failed to open http connection to URL " + downloadURL.toString());
			nativeConnectionDidFailWithError(downloadIndex,  "Setup failed");
			return;
		}

		OutputStream out = null;
		try {
			String fullFileName = file.concat("." + filetype);
			InputStream in = urlConnection.getInputStream();
			out = mFileManager.mMainActivity.openFileOutput(fullFileName, Context.MODE_PRIVATE);
			InputStream bufIn = new BufferedInputStream(in);
			OutputStream bufOut = new BufferedOutputStream(out);
			
			//copy from stream to file
		    int BUFFER_SIZE = 1024;
		    int len = 0;
		    byte[] buffer = new byte[BUFFER_SIZE];

			while ((len = bufIn.read(buffer)) != -1) {
			bufOut.write(buffer, 0,len);
			} 
			bufIn.close();
			
			if(bufOut != null)
			{
				bufOut.close();
				retVal = true;			
			} 
		} catch (IOException e2) {
			CLlog.i(TAG, "Failed to read/write stream for URL " + downloadURL.toString());
			if (out != null)
				try {out.close();} catch (IOException e3) {}
			// The return still runs the finally block, which disconnects; retVal is false there,
			// so no success is reported.
			nativeConnectionDidFailWithError(downloadIndex,  "Setup failed");
			return;
		}			
		finally	{
			// Runs on both paths, and the success callback is sent only when the copy and close
			// completed.
			urlConnection.disconnect();
			if (retVal) {
				nativeConnectionDidFinishLoading(downloadIndex);
				CLlog.i(TAG, "Download complete " + downloadURL.toString());
			}
		}
	}

    /**
     * Native hooks: nativeIFStream receives bytes read from assets or player data, the OFStream
     * pair supplies save data, and the texture calls receive decoded or ETC1 pixels for texture
     * tex.
     */
    public static native void nativeIFStream(byte[] dataIn, int size);
	public static native int  nativeOFStreamSize();
	public static native void nativeOFStreamRead( byte[] dataOut );
	public static native void nativeTextureData(Object dataIn, int width, int height, int tex, boolean hasAlpha);
	public static native void nativePkmTextureData(byte[] dataIn, int width, int height, int tex);
	
	/**
	 * Native callbacks for expansion-file availability, loss of shared storage and download
	 * results; URL downloads are identified by downloadIndex.
	 */
	private static native boolean nativeGetUsingExpansionFiles();
	private static native void nativeForceReturnToMainMenu();
	private static native void nativeSetSharedStorageUnavailable();
	private static native void nativeSetExpansionFilesUnavailable();
	private static native void nativeSetExpansionFilesDownloading();
	private static native void nativeSetExpansionFilesAvailable();
	private static native void nativeExpansionFileDownloadDidComplete();
	private static native void nativeExpansionFileDownloadDidFail();
	private static native void nativeConnectionDidFinishLoading(int downloadIndex);
	private static native void nativeConnectionDidFailWithError(int downloadIndex, String errorDesc);
}
