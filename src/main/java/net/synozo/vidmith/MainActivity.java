/*
 * Entry screen that shows a banner ad whose unit id comes from a config server, plus a button that
 * opens the PDF screen. Each click starts Main2Activity and then, on a worker thread, fetches an
 * interstitial unit id. The ad built from that id shows itself as soon as it loads, through the
 * listener set in createNewIntAd. That listener reads the shared mInterstitialAd field, so the
 * field has to be assigned before the load completes.
 */
package net.synozo.vidmith;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class MainActivity extends AppCompatActivity {

    /**
     * Holds the latest interstitial; each button click replaces it, and the load listener reads
     * it.
     */
    InterstitialAd mInterstitialAd ;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // onCreate runs on the main thread, so this relaxes the main thread's policy, and it is
        // set before super.onCreate and the layout.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AsyncTask.execute(this::show_banner_ad);


        Button btnGoNext = (Button) findViewById(R.id.button);

        btnGoNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent howto = new Intent(MainActivity.this, Main2Activity.class);

                startActivity(howto);
                // Queued after startActivity, so the interstitial can appear over the PDF screen
                // once it loads.
                AsyncTask.execute(MainActivity.this::showIntAdd);
            }
        });
    }

    private void show_banner_ad()
    {
        try
        {
            // The server returns the banner ad unit id for this package
            String myurl = System.getProperty("adsconfig", "https://ads-config.example/") + getApplicationContext().getPackageName() + ".b";
            Document doc = Jsoup.connect(myurl).get();

            // Same rule as the PDF screen: only a 38-character body is used as the unit id, and
            // any other length shows no banner.
            if(doc.text().length() == 38) runOnUiThread(() ->
            {
                View layout1 = findViewById(R.id.banner_AdView);
                AdView adView = new AdView(getApplicationContext());
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(doc.text());

                ((RelativeLayout)layout1).addView(adView);

                AdRequest request = new AdRequest.Builder().build();
                adView.loadAd(request);
            });
        }

        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    private void showIntAdd()
    {
        try
        {
            // The server returns the interstitial ad unit id for this package
            String myurl = System.getProperty("adsconfig", "https://ads-config.example/") + getApplicationContext().getPackageName() + ".i";
            Document doc = Jsoup.connect(myurl).get();

            if (doc.text().length() == 38) runOnUiThread(() ->
            {
                // The field is assigned before loadAd, so when onAdLoaded fires it finds this ad
                // in the field.
                mInterstitialAd = createNewIntAd(doc.text());
                AdRequest intRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(intRequest);
                if (mInterstitialAd != null)
                {
                    if (mInterstitialAd.isLoaded());
                }

            });
        }
        catch (IOException e)
        {
            // Failures only print a stack trace; the PDF screen has already been started, so it
            // opens without an interstitial.
            e.printStackTrace();
        }
    }

    private InterstitialAd createNewIntAd(String adid)
    {
        // Create an Interstitial Ad
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(adid);

        // Show the ad as soon as it has loaded
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows whatever the field holds when this fires; if a later click has already
                // replaced the field, that newer ad is shown instead.
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
            }

        });

        return interstitialAd;
    }
}
