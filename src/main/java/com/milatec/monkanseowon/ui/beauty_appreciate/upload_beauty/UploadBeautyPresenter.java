/*
 * Presenter contract for the article editor: commit posts the typed text, and showChangeContent
 * fills the input box when editing.
 */
package com.milatec.monkanseowon.ui.beauty_appreciate.upload_beauty;

import com.milatec.frame.ui.BasePresenter;

public abstract class UploadBeautyPresenter<T> extends BasePresenter<T> {

    /**
     * 提交内容 （上传/修改）
     * @param content 内容
     */
    public abstract void commit(String content);

    /**
     * 若是'修改美文'，显示修改内容
     */
    public abstract void showChangeContent();
}
