package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.view.View;

/** Stand-in for the PDF viewer's DefaultScrollHandle (not served). */
public class DefaultScrollHandle extends View {

    public DefaultScrollHandle(Context context) {
        super(context);
    }
}
