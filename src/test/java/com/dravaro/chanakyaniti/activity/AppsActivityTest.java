/*
 * Serves a two-app list from a local HTTP server and checks the apps screen: a good response lists
 * both apps and a tap opens the tapped link, while a server error leaves the retry button, which
 * fetches again. The server's status is switched per test, and the second test also checks that
 * Volley's dispatcher threads end once the screen is destroyed.
 */
package com.dravaro.chanakyaniti.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.dravaro.chanakyaniti.Screens;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppsActivityTest {
    private static HttpServer server;
    /**
     * volatile since the test thread writes it and the server's own thread reads it for each
     * request.
     */
    private static volatile int status;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back below for the URL.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/apps.json", exchange -> {
            byte[] body = ("[{\"name\": \"Alpha\", \"link\": \"https://example.com/alpha\"},"
                    + " {\"name\": \"Beta\", \"link\": \"https://example.com/beta\"}]").getBytes(StandardCharsets.UTF_8);
            // The same body goes out under any status, so only the status decides whether Volley
            // reports success or error.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Urls reads apps.url into a static final field once, when that class first loads, so the
        // setting must be in place before any screen here touches Urls.
        System.setProperty("apps.url", "http://localhost:" + server.getAddress().getPort() + "/apps.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void listsAppsAndOpensTappedLink() throws Exception {
        status = 200;
        AppsActivity activity = Screens.start(Robolectric.buildActivity(AppsActivity.class), screen -> screen.loader);
        assertEquals("Apps", activity.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Alpha", "Beta"), Screens.rows(activity.recyclerView));
        assertEquals(View.GONE, activity.loadButton.getVisibility());
        // Child 1 is Beta's row, so the started intent must carry Beta's link.
        activity.recyclerView.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/beta"), opened.getData());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    /** Volley's dispatcher threads that are alive. */
    private static long dispatchers() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread instanceof NetworkDispatcher || thread instanceof CacheDispatcher).count();
    }

    @Test
    public void serverErrorKeepsRetryButtonThatFetchesAgain() throws Exception {
        status = 500;
        // Counted before the screen starts, so only threads this screen adds are compared at the
        // end.
        long dispatchers = dispatchers();
        ActivityController<AppsActivity> controller = Robolectric.buildActivity(AppsActivity.class);
        AppsActivity activity = Screens.start(controller, screen -> screen.loader);
        assertEquals(View.VISIBLE, activity.loadButton.getVisibility());
        assertEquals(Collections.emptyList(), Screens.rows(activity.recyclerView));
        status = 200;
        activity.loadButton.performClick();
        assertTrue(activity.loader.isShowing());
        Screens.awaitLoader(activity.loader);
        assertEquals(Arrays.asList("Alpha", "Beta"), Screens.rows(activity.recyclerView));
        assertEquals(View.GONE, activity.loadButton.getVisibility());
        // The retry used the screen's queue, whose threads end when the screen is destroyed.
        controller.pause().stop().destroy();
        // Waits up to five seconds for the count to fall back to the baseline, since the threads
        // stop asynchronously.
        for (long end = System.currentTimeMillis() + 5_000; dispatchers() > dispatchers && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertEquals(dispatchers, dispatchers());
    }
}
