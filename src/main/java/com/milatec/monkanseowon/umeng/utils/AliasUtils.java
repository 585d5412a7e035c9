/*
 * Registers or removes an alias for this device with the push service. Both methods use the same
 * alias type, "U-Meng", which a delete needs in order to match an alias added by setAlias.
 */
package com.milatec.monkanseowon.umeng.utils;

import android.content.Context;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

public class AliasUtils {

    public static void setAlias(Context context, String alias) {
        String type = "U-Meng";
        PushAgent pushAgent = PushAgent.getInstance(context);
        // Whether the request succeeds is not checked: the callback ignores its result.
        pushAgent.addAlias(alias, type, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {

            }
        });
    }

    public static void delAlias(Context context,String alias) {
        String type = "U-Meng";
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.deleteAlias(alias, type, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {

            }
        });
    }

}
