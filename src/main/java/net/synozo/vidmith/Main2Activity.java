/*
 * Shows a PDF bundled in the app's assets, opening at page index 3 with a draggable scroll handle.
 * In parallel, a worker thread fetches a banner ad unit id over HTTP, and the banner is built and
 * attached on the UI thread only when the fetched text passes a length check.
 */
package net.synozo.vidmith;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class Main2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        // The fetch runs off the UI thread so the layout and PDF load are not held up, and the PDF
        // load below does not wait for it.
        AsyncTask.execute(this::show_banner_ad);

        PDFView pdfView = (PDFView) findViewById(R.id.pdfView);

        pdfView.fromAsset("naim.pdf")
                .defaultPage(3)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }

    private void show_banner_ad() {

        // Sets a permit-all StrictMode policy on the worker thread this runs on, before any
        // network access.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        try
        {
            // The server returns the banner ad unit id for this package
            String myurl = System.getProperty("adsconfig", "https://ads-config.example/") + getApplicationContext().getPackageName() + ".b";
            Document doc = Jsoup.connect(myurl).get();

            // Only a body of exactly 38 characters is used; any other length leaves the banner
            // slot empty and nothing is logged.
            if(doc.text().length() == 38) runOnUiThread(() ->
            {
                View layout1 = findViewById(R.id.banner_AdView2);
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
            // Network and HTTP errors only print a stack trace; the PDF still shows, just without
            // a banner.
            e.printStackTrace();
        }
    }
}
