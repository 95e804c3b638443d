/*
 * Maps a download URL to a path under an app folder on external storage, fetches the file over
 * HTTP, stores it there and reads stored files back. The constructor runs parseUrl, which sets
 * fileName, extension, bitmapFlag and localDir and creates the matching directories. Every save
 * and open method then works on localDir + fileName. download keeps the body minus a trailing
 * four-byte checksum in data and, unless the type is in noBitmapExtensions, also keeps the decoded
 * bitmap; the open methods fall back to these when no file exists. Most readers pass file bytes
 * through tztEncrypt.c before returning them.
 */
package com.zalravel.android.simple.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.tztEncrypt;
import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.RequestPacket;
import com.zalravel.android.simple.tool.TztLog;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.util.EncodingUtils;

public class CachedFile
{
	private final String	LOG_TAG				= "OperatSdcard";

	/**
	 * Built once per instance from the external storage root. isUnderRoot checks every write
	 * against it, and readFileList keeps its list file directly inside it.
	 */
	private final String	rootDir				= Environment.getExternalStorageDirectory() + "/tztsoft"
														+ AppManager.brokerConfig.appDir + "/";

	/**
	 * Starts at rootDir and gains one segment per path directory in parseUrl, so it always ends
	 * with "/" and fileName can be appended directly.
	 */
	private String			localDir			= rootDir;

	private final String	LIST_FILE_NAME		= "tztfilelist.txt";

	/**
	 * False only for the extensions HTML, HTM, JS or CSS. It decides whether download decodes and
	 * saves a PNG or saves the raw bytes.
	 */
	public boolean			bitmapFlag;

	private String			url;

	public String			query;

	private String			checksum;

	private String			extension;

	private String			fileName;

	private String			remotePath;

	/**
	 * The response body without its last four checksum bytes, set by download. openFile falls back
	 * to it when no local file exists.
	 */
	private byte[]			data;

	private Bitmap			bitmap;

	private final String[]	noBitmapExtensions	= new String[]
												{"HTML", "HTM", "JS", "CSS"};

	final int				BUFFER_SIZE			= 4096;

	public CachedFile(String url)
	{
		parseUrl(url);
	}

	private void parseUrl(String url)
	{
		// The whole URL is lower-cased, query included, so cached directory and file names are
		// always lower case.
		url = url.trim().toLowerCase();

		int pos = url.indexOf("?");

		if (pos >= 0)
		{
			this.url = url.substring(0, pos);
			this.query = url.substring(pos + 1, url.length());
		} else
		{
			this.url = url;
			this.query = "";
		}

		if (AppUtil2.isEmpty(this.url))
			return;

		String[] as = this.url.split("/");

		if (as.length <= 0)
			return;

		fileName = as[as.length - 1];

		if (AppUtil2.isEmpty(fileName))
			return;

		// get extension
		pos = fileName.indexOf(".");
		String strTemp = fileName;

		// Cuts at each dot in turn, so the extension is the text after the last one: "a.tar.gz"
		// gives "GZ". A name without a dot becomes its own extension, so "readme" gives "README".
		while (pos >= 0)
		{
			strTemp = strTemp.substring(pos + 1, strTemp.length());
			pos = strTemp.indexOf(".");
		}
		extension = strTemp.toUpperCase();

		checkExtension(extension);

		int i = 0;

		// Skips the scheme piece and the empty piece after "//", so the host is not used as a
		// directory. Other URLs start at index 1, skipping only index 0.
		if (this.url.startsWith("http") || this.url.startsWith("ftp"))
			i = 2;

		// get the local file path
		File dir = new File(localDir);

		// mkdir makes a single level, which is why the loop below adds one segment at a time so
		// that each parent exists first.
		if (!dir.exists())
			dir.mkdir();

		remotePath = "/";

		for (int count = i + 1; count < as.length - 1; count++)
		{
			localDir += as[count] + "/";

			if (count > i + 1)
				remotePath += as[count] + "/";

			File f = new File(localDir);

			// A segment such as ".." that leads outside rootDir is still appended to localDir, but
			// no directory is made, and the save methods later refuse that path.
			if (!f.exists() && isUnderRoot(f))
				f.mkdir();
		}

		remotePath += fileName;

		TztLog.errorWithTime(LOG_TAG, "sourcePath=" + remotePath);
	}

	/**
	 * Tests the field extension rather than its argument. It resets bitmapFlag to true first, so
	 * an empty extension counts as a bitmap.
	 */
	public boolean checkExtension(String extension)
	{
		bitmapFlag = true;

		if (!AppUtil2.isEmpty(this.extension))
			for (int count = 0; count < noBitmapExtensions.length; count++)
			{
				if (this.extension.equals(noBitmapExtensions[count]))
				{
					bitmapFlag = false;
					break;
				}
			}
		return bitmapFlag;
	}

	public boolean isValid(String url)
	{
		return false;
	}

	public void reset(String dummy)
	{
	}

	/**
	 * Synchronized like saveBitmap, saveBytes and readFileBytes, so writes through one instance do
	 * not overlap.
	 */
	public synchronized void download(String aurl)
	{
		try
		{
			InputStream is = openConnection2(aurl);

			if (is != null)
			{
				byte[] body;
				try
				{
					// readStreamBytes leaves the stream open, so the finally block closes it even
					// when reading fails.
					body = readStreamBytes(is);
				} finally
				{
					is.close();
				}

				// A body shorter than four bytes is ignored, and the earlier data, bitmap and
				// checksum stay as they were.
				if (body.length >= 4)
				{
					// the last four bytes carry the checksum
					byte[] checksumBytes = new byte[4];
					System.arraycopy(body, body.length - 4, checksumBytes, 0, checksumBytes.length);
					RequestPacket rp = new RequestPacket(0, 0, null);
					// The four trailing bytes go through RequestPacket.readInt and toUnsignedLong,
					// and the result is kept as decimal text.
					checksum = "" + rp.toUnsignedLong(rp.readInt(checksumBytes, 0, checksumBytes.length));
					data = new byte[body.length - 4];
					System.arraycopy(body, 0, data, 0, data.length);

					if (is != null)
					{
						try
						{
							if (this.bitmapFlag)
							{
								// decodeStream returns null for data it cannot decode. saveBitmap
								// then throws IOException without creating the file.
								this.bitmap = BitmapFactory.decodeStream(toInputStream(data));
								saveBitmap(bitmap);
							} else
								saveBytes(data, 0, data.length);

							TztLog.errorWithTime(LOG_TAG, "save file success");
						} catch (IOException e)
						{
							// Only save failures are logged here. Exceptions from connecting or
							// reading reach the outer catch, which discards them.
							TztLog.errorWithTime(LOG_TAG, "save file fail");
						}
					}
				}
			}
		} catch (Exception e)
		{

		}
	}

	/**
	 * Returns null for any status other than 200. The connect and read steps each have the 5000 ms limit.
	 */
	public InputStream openConnection2(String url) throws Exception
	{

		URL myFileUrl = null;

		myFileUrl = new URL(url);

		HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();

		conn.setConnectTimeout(5000);

		conn.setReadTimeout(5000);

		conn.setRequestMethod("GET");

		int rc = conn.getResponseCode();

		InputStream is = null;

		if (rc == HttpURLConnection.HTTP_OK)
		{

			is = conn.getInputStream();

			return is;

		}

		// On success the connection stays open behind the returned stream, and the caller closes
		// that stream.
		conn.disconnect();

		return is;

	}

	/**
	 * Unlike readStreamBytes, this method closes the input stream itself.
	 */
	public byte[] readBytes(InputStream is) throws Exception
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;

		while ((len = is.read(buffer)) != -1)
			baos.write(buffer, 0, len);

		baos.close();
		is.close();

		return baos.toByteArray();
	}

	public synchronized void saveBitmap(Bitmap bitmap) throws IOException
	{
		File dir = new File(localDir);

		if (!dir.exists())
			dir.mkdir();

		File file = new File(localDir + fileName);

		if (!isUnderRoot(file))
			throw new IOException("Invalid file path: " + fileName);

		if (bitmap == null)
			throw new IOException("Invalid bitmap: " + fileName);

		BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));

		// PNG is lossless, so the quality value 80 has no effect. An existing file with the same
		// name is overwritten.
		bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
		out.flush();
		out.close();
	}

	public synchronized void saveBytes(byte[] data, int offset, int length) throws IOException
	{
		File dir = new File(localDir);

		if (!dir.exists())
			dir.mkdir();

		File file = new File(localDir + fileName);

		if (!isUnderRoot(file))
			throw new IOException("Invalid file path: " + fileName);

		BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file));
		out.write(data, offset, length);
		out.flush();
		out.close();
	}

	public boolean isCached()
	{
		File f = new File(localDir + fileName);
		boolean b = f.exists();

		return b;
	}

	public String getExtension()
	{
		return extension;
	}

	public boolean isBitmap()
	{
		return bitmapFlag;
	}

	public String readFileList()
	{
		File f = null;
		String strFile = rootDir + LIST_FILE_NAME;
		String strContient = "";
		f = new File(strFile);

		// When the list file is missing, the whole rootDir tree is deleted, cached files included,
		// and an empty string is returned.
		if (!f.exists())
			deleteFile(new File(rootDir));
		else
		{
			FileInputStream inStream = null;
			try
			{
				inStream = new FileInputStream(strFile);
				// available() is taken as the file size and one read fills the buffer. Any
				// exception leaves the result as an empty string.
				byte[] buffer = new byte[inStream.available()];
				inStream.read(buffer);
				inStream.close();
				buffer = tztEncrypt.c(buffer);
				strContient = EncodingUtils.getString(buffer, "UTF-8");
			} catch (Exception e)
			{

			}
		}
		return strContient;
	}

	public InputStream openCached()
	{
		String sf = localDir + fileName;
		InputStream inS = openFile(sf, true);

		return inS;
	}

	public InputStream openFile(String fullPath, boolean useBinary)
	{
		InputStream inS = null;

		File f = new File(fullPath);

		// A local file takes priority. Only when it is absent and useBinary is set does the method
		// fall back to data from the last download. It returns null when neither applies or
		// reading fails.
		if (f.exists())
		{
			try
			{
				FileInputStream inStream = new FileInputStream(f);
				byte[] buffer = new byte[inStream.available()];
				inStream.read(buffer);
				buffer = tztEncrypt.c(buffer);
				inStream.close();
				inS = toInputStream(buffer);
			} catch (FileNotFoundException e)
			{
			} catch (Exception e)
			{
			}
		} else if (useBinary && data != null)
		{
			try
			{
				inS = toInputStream(tztEncrypt.c(data));
			} catch (Exception e)
			{
			}
		}

		return inS;
	}

	public synchronized byte[] readFileBytes(String fullPath)
	{
		byte[] buffer = null;

		File f = new File(fullPath);

		if (f.exists())
		{
			try
			{
				FileInputStream inStream = new FileInputStream(f);
				buffer = new byte[inStream.available()];
				inStream.read(buffer);
				buffer = tztEncrypt.c(buffer);
				inStream.close();
			} catch (FileNotFoundException e)
			{
				buffer = null;
			} catch (Exception e)
			{
				buffer = null;
			}
		}
		return buffer;
	}

	public InputStream openFileStream()
	{
		File f = null;

		// Returns the stored bytes without passing them through tztEncrypt.c, or else the
		// in-memory bitmap recompressed to PNG. The caller must close the stream.
		f = new File(localDir + fileName);

		// first check for local file
		if (f.exists())
		{
			try
			{
				return new FileInputStream(f);
			} catch (FileNotFoundException e)
			{
				e.printStackTrace();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		} else if (bitmap != null)
			return bitmapToStream(bitmap);

		return null;
	}

	public String readString(InputStream is) throws Exception
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;

		while ((len = is.read(buffer, 0, buffer.length)) != -1)
			baos.write(buffer, 0, len);

		// ISO-8859-1 maps each byte to exactly one char, so stringToStream gives back the same
		// bytes.
		String s = new String(baos.toByteArray(), "ISO-8859-1");

		return s;
	}

	public String readStringEncoded(InputStream is, String charset) throws Exception
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;

		while ((len = is.read(buffer, 0, buffer.length)) != -1)
		{
			baos.write(buffer, 0, len);
		}

		String s = new String(baos.toByteArray(), charset);

		return s;
	}

	public InputStream stringToStream(String str) throws Exception
	{
		return new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
	}

	public byte[] readStreamBytes(InputStream is) throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;

		while ((len = is.read(buffer, 0, buffer.length)) != -1)
		{
			baos.write(buffer, 0, len);
		}
		return baos.toByteArray();
	}

	public InputStream toInputStream(byte[] responseBody) throws Exception
	{
		return new ByteArrayInputStream(responseBody);
	}

	public String bytesToString(byte[] data) throws Exception
	{
		return readString(toInputStream(data));
	}

	public InputStream bitmapToStream(Bitmap bitmap)
	{
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);

		byte[] image = os.toByteArray();

		return new ByteArrayInputStream(image);
	}

	private boolean isUnderRoot(File file)
	{
		try
		{
			// Adding the separator stops a sibling whose name merely starts with the root's name
			// from matching, and it means rootDir itself does not count as under root. Canonical
			// paths resolve ".." before the comparison.
			String base = new File(rootDir).getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e)
		{
			return false;
		}
	}

	private static boolean deleteFile(File f)
	{
		if (f.isFile())
			return f.delete();

		return deleteDirectory(f);
	}

	private static boolean deleteDirectory(File f)
	{
		if (f.isDirectory())
		{
			File[] files = f.listFiles();
			// Stops at the first entry that cannot be deleted. That entry stays, so the
			// directory's own delete then fails.
			for (File file : files)
				if (!deleteFile(file))
					break;

			return f.delete();
		}
		// A path that is neither a file nor a directory counts as deleted.
		return true;
	}

}
