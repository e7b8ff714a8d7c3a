/*
 * Reads the ad JSON file named by the ad.config system property and parses it with
 * AdConfig.fromJson. It then prints the config, its media id and its device info. When the config
 * has media, it downloads that media into the ad.dir directory and prints where the file was
 * saved. Finally it shuts down the shared Downloader.
 */
package com.apptracker.android;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.apptracker.android.download.Downloader;
import com.apptracker.android.module.AdConfig;

/**
 * The library's example, run with Robolectric as its Android host:
 * mvn -q test -Dtest=AdExample -Dad.config=FILE -Dad.dir=DIR
 * parses the ad JSON in FILE and downloads its media into DIR.
 */
@RunWith(RobolectricTestRunner.class)
public class AdExample {

    @Test
    public void run() throws Exception {
        // Paths.get throws on a null argument, so the ad.config property must be set.
        String json = new String(Files.readAllBytes(Paths.get(System.getProperty("ad.config"))),
                StandardCharsets.UTF_8);
        AdConfig config = AdConfig.fromJson(new JSONObject(json));
        if (config == null) {
            System.out.println("invalid ad config");
            return;
        }
        System.out.println(config);
        System.out.println("mediaId: " + config.getMediaId());
        System.out.println("deviceInfo: " + config.getDeviceInfo());
        if (config.getHasMedia()) {
            // A one-slot queue is enough because the callback adds exactly one message: the saved
            // location, or a failure note when the location is null.
            BlockingQueue<String> result = new ArrayBlockingQueue<>(1);
            Downloader.getInstance().downloadAsync(config.getMediaUrl(), System.getProperty("ad.dir"),
                    config.getMediaId(), location -> result.add(
                            location == null ? "download failed" : "saved to " + location));
            // take() waits with no timeout until the callback has run on the downloader's side.
            System.out.println(result.take());
        }
        Downloader.getInstance().shutdown();
    }
}
