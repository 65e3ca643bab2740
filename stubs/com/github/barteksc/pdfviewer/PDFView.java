/*
 * Only opens the asset and logs its page index, where the real viewer renders the PDF.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.IOException;

/** Stand-in for the PDF viewer's PDFView (not served): opens the asset, keeps the page, renders nothing. */
public class PDFView extends View {

    private String assetName;
    private int defaultPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDFView fromAsset(String assetName) {
        this.assetName = assetName;
        return this;
    }

    public PDFView defaultPage(int defaultPage) {
        this.defaultPage = defaultPage;
        return this;
    }

    public PDFView scrollHandle(View scrollHandle) {
        return this;
    }

    public void load() {
        try {
            getContext().getAssets().open(assetName).close();
            Log.i("PDFView", "opened " + assetName + " at page index " + defaultPage);
        } catch (IOException e) {
            Log.e("PDFView", "cannot open " + assetName, e);
        }
    }
}
