/*
 * Adds nothing, so all behaviour comes from the imported WXCallbackActivity base class.
 */
package com.milatec.monkanseowon.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
