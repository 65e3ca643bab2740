package net.synozo.vidmith;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import adsconfig.AdsConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

    private static final String BANNER = "BANNER ca-app-pub-3940256099942544/6300978111 loaded";
    private final AdsConfigServer server = new AdsConfigServer();

    public ActivitiesTest() throws Exception {
    }

    private static String logs(String tag) {
        return String.join("; ", ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).toList());
    }

    private static int banners(Activity activity, int id) {
        return ((ViewGroup) activity.findViewById(id)).getChildCount();
    }

    @Test
    public void entryScreenShowsServedBanner() {
        assertEquals(1, banners(buildActivity(MainActivity.class).setup().get(), R.id.banner_AdView));
        assertEquals(BANNER, logs("AdView"));
    }

    @Test
    public void buttonOpensReaderAndShowsServedInterstitial() {
        MainActivity main = buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button).performClick();
        assertEquals(Main2Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        String id = "ca-app-pub-3940256099942544/1033173712";
        assertEquals(id + " loaded; " + id + " shown", logs("InterstitialAd"));
    }

    @Test
    public void readerOpensPdfAtPageIndex3WithServedBanner() {
        assertEquals(1, banners(buildActivity(Main2Activity.class).setup().get(), R.id.banner_AdView2));
        assertEquals(BANNER, logs("AdView"));
        assertEquals("opened naim.pdf at page index 3", logs("PDFView"));
    }

    @Test
    public void noAdUnlessA38CharacterReplyArrives() {
        server.ids.setProperty("net.synozo.vidmith.b", "ca-app-pub-3940256099942544/630097811");
        server.ids.remove("net.synozo.vidmith.i");
        MainActivity main = buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button).performClick();
        System.setProperty("adsconfig", "http://127.0.0.1:1/");
        Main2Activity reader = buildActivity(Main2Activity.class).setup().get();
        assertEquals(0, banners(main, R.id.banner_AdView) + banners(reader, R.id.banner_AdView2));
        assertEquals("", logs("AdView") + logs("InterstitialAd"));
    }
}
