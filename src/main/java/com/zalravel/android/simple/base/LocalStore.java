package com.zalravel.android.simple.base;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import com.zalravel.android.simple.app.MainApplication;

/**
 * A record file in the app's private store, named by number (settings 8, address list 49, stock
 * lists, ...) or by name. Opened for reading, inputStream holds its content; each write replaces
 * the whole record. A missing record reads as no bytes.
 */
public class LocalStore {
	public File file;
	public InputStream inputStream;

	public LocalStore(int record, boolean write) {
		this("tztstore" + record, write);
	}

	public LocalStore(String name, boolean write) {
		File dir = new File(MainApplication.getInstance().getFilesDir(), "store");
		dir.mkdirs();
		file = new File(dir, name);
		if (!write && file.exists()) {
			try {
				inputStream = new FileInputStream(file);
			} catch (Exception e) {
			}
		}
	}

	public static String getString(String name) {
		LocalStore store = new LocalStore(name, false);
		try {
			return new String(store.read());
		} finally {
			store.close();
		}
	}

	public static void clearAll() {
		File[] files = new File(MainApplication.getInstance().getFilesDir(), "store").listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}

	public byte[] read() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			InputStream in = new FileInputStream(file);
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
		} catch (Exception e) {
		}
		return out.toByteArray();
	}

	public void write(byte[] data) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(data);
		} catch (Exception e) {
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public void write(String text) {
		write(text.getBytes());
	}

	/** The record's text from offset, length bytes long. */
	public String readString(int offset, int length) {
		return new String(read(), offset, length);
	}

	public int size() {
		return (int) file.length();
	}

	public void clear() {
		file.delete();
	}

	public void save() {
		close();
	}

	public void close() {
		try {
			if (inputStream != null) {
				inputStream.close();
			}
		} catch (Exception e) {
		}
	}
}
