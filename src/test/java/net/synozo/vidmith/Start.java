package net.synozo.vidmith;

import static org.robolectric.Shadows.shadowOf;

import adsconfig.AdsConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start (see README), not one of the tests. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        new AdsConfigServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button).performClick();
        Robolectric.buildActivity(Main2Activity.class, shadowOf(main).getNextStartedActivity()).setup();
    }
}
