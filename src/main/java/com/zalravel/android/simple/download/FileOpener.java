/*
 * Handles a downloaded file by a one-letter function type, all inside the constructor. For P, T, V
 * and O it saves the bytes under url unless a file already exists there, refuses a filePath ending
 * in .EXE, and asks Android to view the file with a MIME type chosen from its extension. For H and
 * 0 it decodes the bytes into upper-cased CRLF lines and passes them to onOpened, which does
 * nothing here. Any failure posts ErrorDialogTask to the UI thread.
 */
package com.zalravel.android.simple.download;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.zalravel.android.simple.app.AppUtil2;
import com.zalravel.android.simple.app.AppManager;
import com.zalravel.android.simple.base.ByteDecoder;
import com.zalravel.android.simple.tool.TztLog;

import java.io.File;
import java.util.Properties;

public class FileOpener
{
	FileActionListener	listener;

	Properties properties;

	public FileOpener(FileActionListener listener, byte[] data, String url, String filePath, String functionType)
	{
		super();

		this.listener = listener;

		boolean b = false;
		try
		{
			// A null functionType throws here. The catch then shows the error dialog because b is
			// still false.
			if (functionType.equals("P")
					|| functionType.equals("T")
					|| functionType.equals("V")
					|| functionType.equals("O"))
			{
				File f = new File(url);

				if (!f.exists())
				{
					b = saveFile(data, url);
				} else
					b = true;

				// The .EXE test uses filePath and ignores case, while saving and opening use url.
				b = b && !filePath.toUpperCase().endsWith(".EXE");

				if (b) {
					String webPath = "/tztsoft" + AppManager.brokerConfig.appDir + url;
					openFile(listener, webPath, functionType, null);
				}

			} else if (functionType.equals("H") || functionType.equals("0"))
			{
				String[] lines = decodeLines(data);

				if (lines == null)
					b = false;

				else
				{
					b = true;

					String webPath = "/tztsoft" + AppManager.brokerConfig.appDir + url;
					onOpened(listener, webPath, functionType, lines);

					webPath = null;
				}
			} else
				b = false;

			if (!b) {
				showErrorDialog(listener);
			}
			
			
		} catch (Exception e)
		{
			if (!b)
			{
				showErrorDialog(listener);
			}
		}
	}

	public void showErrorDialog(FileActionListener listener)
	{
		// The listener argument is not used. runOnUiThread lets this method be called from any
		// thread.
		AppManager.activity.runOnUiThread(new ErrorDialogTask(this));
	}

	public boolean saveFile(byte[] data, String fileName)
	{
		if (data != null)
		{
			boolean b = false;

			CachedFile cf = new CachedFile(fileName);

			try
			{

				// When external storage is not mounted, nothing is written, yet b still becomes
				// true.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
				{
					cf.saveBytes(data, 0, data.length);
				}
				b = true;

			} catch (Exception e)
			{
				TztLog.errorWithTime("Connector", TztLog.stackTraceOf(e));
			}

			return b;
		} else
			return false;
	}

	public String[] decodeLines(byte[] responseData)
	{
		String s = null;

		if (responseData != null)
		{
			s = ByteDecoder.decode(responseData, 0, responseData.length);
			return splitLines(s);
		}

		return null;
	}

	public String[] splitLines(String lines)
	{
		if (!AppUtil2.isEmpty(lines))
		{
			// Text is upper-cased before being split on CRLF, so a lone "\n" does not start a new
			// line.
			String[] ls = lines.substring(0, lines.length())
			.toUpperCase().split("\r\n");
			return ls;
		} else
		{
			return null;
		}
	}

	public void onOpened(FileActionListener listener, String url, String functionType, String[] pages)
	{
		// nothing
	}

	public void openFile(FileActionListener listener, String url, String functionType, String[] pages)
	{
		String sdPath = "file:///sdcard" + url;
		Uri uri = Uri.parse(sdPath);
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, getMimeType(url));
		try
		{
			// startActivity throws when no app can handle the intent, and that case also shows the
			// error dialog.
			AppManager.activity.startActivity(intent);
		} catch (Exception e)
		{
			showErrorDialog(listener);
		}
	}

	private String getMimeType(String filePath)
	{
		String type = "*/*";
		String fileType = "";
		String subStr = "";
		int dotPosition = filePath.lastIndexOf(".");

		if (dotPosition >= 0)
			subStr = filePath.substring(dotPosition, filePath.length());

		fileType = subStr.toLowerCase();

		if (fileType != "")
		{
			for (int i = 0; i < AppUtil2.MIME_TYPES.length; i++)
			{
				if (fileType.equals(AppUtil2.MIME_TYPES[i][0]))
				{
					type = AppUtil2.MIME_TYPES[i][1];
				}
			}
		}

		return type;
	}
}
