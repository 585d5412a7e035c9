/*
 * Push receiver for Meizu devices; adds nothing to the SDK base class.
 */
package com.milatec.monkanseowon.umeng.flyme;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuReceiver extends MeizuPushReceiver {
}
