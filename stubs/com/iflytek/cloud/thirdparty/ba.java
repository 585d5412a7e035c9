// Stand-in for the view inside the iFlytek speech SDK's recognizer dialog (com.iflytek.cloud.thirdparty.ba):
// a status line, then a footer row with the provider's hint.
package com.iflytek.cloud.thirdparty;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ba extends LinearLayout {

    private final TextView status;

    public ba(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        status = new TextView(context);
        status.setTextColor(Color.BLACK);
        status.setTextSize(18);
        status.setGravity(Gravity.CENTER);
        addView(status);
        LinearLayout footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        TextView hint = new TextView(context);
        hint.setTextColor(Color.GRAY);
        hint.setText("语音识别");
        footer.addView(hint);
        addView(footer);
    }

    public void setStatus(CharSequence text) {
        status.setText(text);
    }
}
