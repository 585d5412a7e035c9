/*
 * Holds the app's custom permission names as string constants in a nested class, so other code can
 * refer to them by field name.
 */
package com.milatec.monkanseowon;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.milatec.monkanseowon.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.milatec.monkanseowon.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.milatec.monkanseowon.permission.MIPUSH_RECEIVE";
    }
}
