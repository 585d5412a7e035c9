/*
 * Editor screen callbacks: close it, or prefill the input text.
 */
package com.milatec.monkanseowon.ui.beauty_appreciate.upload_beauty;

import com.milatec.frame.ui.BaseView;

public interface UploadBeautyView extends BaseView {

    void finishAty();

    void showChangeContent(String content);
}
