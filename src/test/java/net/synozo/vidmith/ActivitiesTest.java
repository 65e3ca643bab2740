/*
 * Drives both activities under Robolectric and checks them through what the ad and PDF stubs write
 * to the log and through how many children the banner containers hold. Each test instance builds
 * its own AdsConfigServer, which points the JVM-wide adsconfig property at its loopback port, so
 * ad unit ids come from ids.properties. Any assertion on logs must go through the logs helper,
 * because it drains the background fetches and the main looper first.
 */
package net.synozo.vidmith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.ViewGroup;

import adsconfig.AdsConfigServer;

import java.net.ServerSocket;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    private static final String BANNER = "BANNER ca-app-pub-3940256099942544/6300978111 loaded";
    /**
     * Built once per test, since JUnit makes a new instance for each test method; its constructor
     * resets the adsconfig property, replacing any silent address an earlier test left behind.
     */
    private final AdsConfigServer server = new AdsConfigServer();

    /**
     * Declared only so the checked IOException from the AdsConfigServer field initializer can
     * propagate.
     */
    public ActivitiesTest() throws Exception {
    }

    private static String logs(String tag) {
        // Waits for the fetches so far, then runs what they post to the UI thread.
        CompletableFuture.runAsync(() -> { }, AsyncTask.SERIAL_EXECUTOR).join();
        ShadowLooper.idleMainLooper();
        // Returns each message logged under the tag so far, joined by "; ", or an empty string
        // when there are none.
        return String.join("; ", ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).toList());
    }

    private static int banners(Activity activity, int id) {
        return ((ViewGroup) activity.findViewById(id)).getChildCount();
    }

    @Test
    public void entryScreenShowsServedBanner() {
        MainActivity main = buildActivity(MainActivity.class).setup().get();
        assertEquals(BANNER, logs("AdView"));
        assertEquals(1, banners(main, R.id.banner_AdView));
    }

    @Test
    public void buttonOpensReaderAndShowsServedInterstitial() {
        MainActivity main = buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button).performClick();
        // Peek leaves the intent queued, so getNextStartedActivity on the next line can still take
        // it to start the reader.
        assertEquals(Main2Activity.class.getName(), shadowOf(main).peekNextStartedActivity().getComponent().getClassName());
        buildActivity(Main2Activity.class, shadowOf(main).getNextStartedActivity()).setup();
        String id = "ca-app-pub-3940256099942544/1033173712";
        assertEquals(id + " loaded; " + id + " shown", logs("InterstitialAd"));
    }

    @Test
    public void readerOpensPdfAtPageIndex3WithServedBanner() {
        Main2Activity reader = buildActivity(Main2Activity.class).setup().get();
        assertEquals(BANNER, logs("AdView"));
        assertEquals(1, banners(reader, R.id.banner_AdView2));
        assertEquals("opened naim.pdf at page index 3", logs("PDFView"));
    }

    @Test
    public void noAdUnlessA38CharacterReplyArrivesAndNoScreenWaitsForIt() throws Exception {
        // The handler reads ids on every request, so this change takes effect at once. The reply
        // drops the banner id's last digit and is 37 characters instead of 38 (11 for the prefix,
        // 16 digits, a slash and 10 digits).
        server.ids.setProperty("net.synozo.vidmith.b", "ca-app-pub-3940256099942544/630097811");
        buildActivity(Main2Activity.class).setup();
        assertEquals("", logs("AdView"));
        // Port 0 picks a free port, and nothing is accepted or answered on this socket.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("adsconfig", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            long start = System.nanoTime();
            buildActivity(MainActivity.class).setup().get().findViewById(R.id.button).performClick();
            buildActivity(Main2Activity.class).setup();
            // 2e10 ns is 20 s, so starting the screens and clicking must not wait for the silent
            // server's reply.
            assertTrue(System.nanoTime() - start < 2e10); // jsoup waits 30 s on a silent server
        }
        // This runs after the socket is closed, and logs drains the pending fetches first, so a
        // late ad would still show up here.
        assertEquals("", logs("AdView") + logs("InterstitialAd"));
    }
}
