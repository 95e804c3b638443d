/*
 * Downloads an update package over HTTP into a fixed file on external storage and reports progress
 * to the owning UpdateDialog. After each chunk is read, the percentage goes into the dialog's
 * progress field and message 1 is posted to its handler. Reaching the end of the stream posts
 * message 2, which ProgressHandler turns into closing the dialog and installing the package. The
 * loop also stops once CancelClickListener sets the dialog's cancelled flag.
 */
package com.zalravel.android.simple.layout.web;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ApkDownloadRunnable implements Runnable {
    final UpdateDialog updater;

    ApkDownloadRunnable(UpdateDialog updateDialog) {
        updater = updateDialog;
    }

    @Override
    public void run()
    {
        HttpURLConnection httpurlconnection = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(updater.downloadUrl);

            httpurlconnection = (HttpURLConnection)url.openConnection();
            httpurlconnection.connect();

            // The content length from the response header is the denominator for the percentage
            // below.
            int filesize = httpurlconnection.getContentLength();

            is = httpurlconnection.getInputStream();

            // mkdir creates only this last directory level, directly under the external storage
            // root.
            File filepath = new File(android.os.Environment.getExternalStorageDirectory(), "updatekhapk");
            if (!filepath.exists()) {
                filepath.mkdir();
            }

            // Opening a FileOutputStream on this fixed name replaces the contents of any earlier
            // download.
            File apkfile = new File(filepath, "kh.apk");

            fos = new FileOutputStream(apkfile);

            byte buf[] = new byte[1024];
            int downloadCount = 0;
            // Repeats until the end of the stream or until cancelled turns true; a cancel ends the
            // loop without sending message 2, so no install follows.
            do
             {
                int read = is.read(buf);
                downloadCount += read;
                // The percentage is computed in float so that integer division does not truncate
                // it: 512 of 2048 bytes gives 0.25 * 100 = 25.
                updater.progress = (int)(((float)downloadCount / filesize) * 100f);
                updater.handler.sendEmptyMessage(1);
                // read returns -1 at the end of the stream, so this branch posts the finish
                // message and leaves before anything is written.
                if (read <= 0)
                {
                    // download finished
                    updater.handler.sendEmptyMessage(2);
                    break;
                }
                fos.write(buf, 0, read);
            }
            while(!updater.cancelled);

            // The finally block runs after these closes and repeats them through closeQuietly.
            fos.close();
            is.close();
        }
        catch(MalformedURLException e) {
            e.printStackTrace();
        }
        catch(IOException e) {
            e.printStackTrace();
        }
        finally {
            // Runs on success and on failure; the exceptions above are only printed, so on failure
            // the dialog gets no finish message.
            closeQuietly(fos);
            closeQuietly(is);
            if (httpurlconnection != null) {
                httpurlconnection.disconnect();
            }
        }
    }

    /**
     * Closes a possibly null stream and swallows the IOException, so cleanup inside finally cannot
     * throw.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }


}
