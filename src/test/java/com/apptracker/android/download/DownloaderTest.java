/*
 * Tests the Downloader singleton against a local HTTP server started once for the class. The
 * server serves the FILES map by request path and answers 404 for any other path. Each test writes
 * into its own temporary folder. The sync download() tests check the returned File and its bytes.
 * The async tests go through awaitAsync, which turns the callback into a return value.
 */
package com.apptracker.android.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {

    /**
     * Maps each request path to its response body, and is also used as the expected content in
     * assertions.
     */
    private static final Map<String, byte[]> FILES = new HashMap<>();
    private static HttpServer server;
    private static String base;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        FILES.put("/a.txt", "first file".getBytes(StandardCharsets.UTF_8));
        // 5000 bytes cycling through every byte value, which checks that binary content
        // round-trips unchanged.
        byte[] large = new byte[5000];
        for (int i = 0; i < large.length; i++) {
            large[i] = (byte) i;
        }
        FILES.put("/b.bin", large);
        // Port 0 lets the system pick a free port, and that port is read back into base once the
        // server has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = FILES.get(exchange.getRequestURI().getPath());
            // A length of -1 tells HttpServer there is no response body, which suits the 404 case.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /**
     * Blocks for up to 20 seconds for the single callback and fails if none arrives. Because
     * String.valueOf turns a null location into "null", that text is mapped back to null here.
     */
    private String awaitAsync(String path, String name) throws Exception {
        BlockingQueue<String> results = new ArrayBlockingQueue<>(1);
        Downloader.getInstance().downloadAsync(base + path, folder.getRoot().getPath(), name,
                location -> results.add(String.valueOf(location)));
        String result = results.poll(20, TimeUnit.SECONDS);
        assertTrue("no callback", result != null);
        return "null".equals(result) ? null : result;
    }

    @Test
    public void downloadSavesFilesUnderTheirNames() throws Exception {
        String dir = folder.getRoot().getPath();
        for (String name : new String[]{"a.txt", "b.bin"}) {
            // The file must land at dir/name and hold the served bytes, with no name change.
            File file = Downloader.getInstance().download(base + "/" + name, dir, name);
            assertEquals(new File(dir, name), file);
            assertArrayEquals(FILES.get("/" + name), Files.readAllBytes(file.toPath()));
        }
    }

    @Test
    public void downloadFailuresGiveNullAndLeaveNoFile() {
        String dir = folder.getRoot().getPath();
        // A malformed URL and an HTTP 404 both give null rather than an exception.
        assertNull(Downloader.getInstance().download("not a url", dir, "x"));
        assertNull(Downloader.getInstance().download(base + "/missing", dir, "missing"));
        // A failed download must not leave a partial file behind.
        assertFalse(new File(dir, "missing").exists());
    }

    @Test
    public void downloadAsyncCallsBackWithReadablePathOrNull() throws Exception {
        String path = awaitAsync("/a.txt", "async.txt");
        // The callback reports the absolute path of the saved file.
        assertEquals(new File(folder.getRoot(), "async.txt").getAbsolutePath(), path);
        assertTrue(new File(path).canRead());
        assertNull(awaitAsync("/missing", "missing"));
    }

    @Test
    public void downloadAsyncAfterShutdownStillCompletes() throws Exception {
        // The Downloader is a shared singleton and JUnit does not fix test order, so other tests
        // may also run after this shutdown. That only works if async downloads keep completing
        // afterwards.
        Downloader.getInstance().shutdown();
        String path = awaitAsync("/b.bin", "after.bin");
        assertArrayEquals(FILES.get("/b.bin"), Files.readAllBytes(new File(path).toPath()));
    }
}
