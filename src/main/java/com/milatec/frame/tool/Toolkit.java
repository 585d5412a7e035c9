package com.milatec.frame.tool;

import android.content.Context;

public final class Toolkit {

    private Toolkit() {
    }

    /**
     * The id resource of the app named name (R.id.name), or 0 if there is none.
     */
    public static int getViewRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
