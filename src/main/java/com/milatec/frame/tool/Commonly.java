package com.milatec.frame.tool;

import android.widget.TextView;

public final class Commonly {

    private Commonly() {
    }

    /**
     * The view's text as it stands; "" when it has none.
     */
    public static String getViewText(TextView view) {
        CharSequence text = view.getText();
        return text == null ? "" : text.toString();
    }
}
