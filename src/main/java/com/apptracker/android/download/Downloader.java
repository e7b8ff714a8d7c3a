package com.apptracker.android.download;

import android.annotation.SuppressLint;
import android.os.Build;

import com.apptracker.android.core.TextKeys;
import com.apptracker.android.core.text.TextTable;
import com.apptracker.android.module.ModuleText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This class is intended to download files from URLs given.
 */
public class Downloader {

    private static Downloader instance = new Downloader();

    //Threads to execute task.
    private ExecutorService executor;

    public interface DownloadCallback {
        /**
         * onResult called when download complete.
         *
         * @param realOutputLocation - true output location is inside this variable.
         *                           Null if the download failed.
         */
        public void onResult(String realOutputLocation);
    }

    /**
     * Constructor for the Downloader object.
     */
    private Downloader() {
        executor = Executors.newFixedThreadPool(1);
    }

    private void copyStream(InputStream is, OutputStream os) throws IOException {
        int bytesRead;
        final byte[] buffer = new byte[2048];
        while ((bytesRead = is.read(buffer)) != -1) {
            os.write(buffer, 0, bytesRead);
        }
    }

    /**
     * @return singleton instance of the Downloader object
     */
    public static Downloader getInstance() {
        return instance;
    }


    /**
     * Downloads the file specified in the URL and returns the output file.
     *
     * @param url           the URL where the file is located.
     * @param directory     the directory in which the file is being downloaded to
     * @param destFile      the name of the file to be downloaded.
     * @return the file that was downloaded
     */
    public File download(String url, String directory, String destFile) {
        URL realUrl = null;
        try {
            realUrl = new URL(url);
        } catch (MalformedURLException e) {
            Log2.e("", ModuleText.get("") + e);
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) realUrl.openConnection();
        } catch (IOException e1) {
            Log2.e("", TextKeys.get("") + e1);
            return null;
        }
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setInstanceFollowRedirects(true);

        File outFile = null;
        try {
            outFile = new File(directory, destFile);
            OutputStream output = new FileOutputStream(outFile);
            try {
                InputStream is = connection.getInputStream();
                try {
                    copyStream(is, output);
                } finally {
                    is.close();
                }
            } finally {
                output.close();
                connection.disconnect();
            }
        } catch (Exception e) {
            Log2.e("", ModuleText.get("") + e);
            if (outFile != null) {
                outFile.delete();
            }
            return null;
        }

        return outFile;
    }


    /**
     * Method to shutdown executor.
     */
    public void shutdown() {
        executor.shutdown();
    }

    /**
     * Initiates a runnable on another thread that calls an overriden
     * method on the DownloadCallback object once the download completes.
     *
     * @param url           the URL where the file is located.
     * @param directory     the directory in which the file is being downloaded to
     * @param destFile      the name of the file to be downloaded.
     * @param callback      the DownloadCallback object that implements the
     *                      desired behavior when the download completes.
     * @return always true
     */
    @SuppressLint("NewApi")
    public boolean downloadAsync(final String url, final String directory,
                                 final String destFile, final DownloadCallback callback) {
        Runnable backgroundThread = new Runnable() {
            @Override
            public void run() {
                Log2.d("", DownloadText.get("") + url + TextTable.get("") + directory
                        + DownloadText.get("") + destFile);
                File file = download(url, directory, destFile);
                String result;
                if (file == null) {
                    Log2.e("", TextTable.get("") + url);
                    callback.onResult(null);
                    return;
                } else {
                    Log2.d("", DownloadText.get("") + url);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        if (file.exists()) {
                            file.setReadable(true, false);
                        }
                    }
                    result = file.getAbsolutePath();
                }
                callback.onResult(result);
            }
        };

        if (executor.isShutdown())
            executor = Executors.newFixedThreadPool(1);
        executor.submit(backgroundThread);

        return true;
    }
}
