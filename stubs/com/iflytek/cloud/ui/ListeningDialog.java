// Stand-in for the base of the iFlytek speech SDK's recognizer dialog: a dialog whose content is the
// listening view, held in the field "a".
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;

import com.iflytek.cloud.thirdparty.ba;

public class ListeningDialog extends Dialog {

    protected final ba a;

    public ListeningDialog(Context context) {
        super(context);
        a = new ba(context);
        setContentView(a);
        setCanceledOnTouchOutside(true);
    }
}
