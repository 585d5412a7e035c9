/*
 * Decides between posting a new article and editing an existing one, based on intent extras read
 * once in the constructor. commit rejects empty text with a prompt; otherwise it calls the
 * matching interactor method with the logged-in member's ID from DataSet. Success shows the server
 * message and closes the screen, while failure only shows the message and leaves the text for
 * another try.
 */
package com.milatec.monkanseowon.ui.beauty_appreciate.upload_beauty;

import android.content.Intent;
import android.text.TextUtils;

import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.config.DataSet;

import org.xutils.x;

public class UploadBeautyPresenterImpl extends UploadBeautyPresenter<UploadBeautyView> implements UploadBeautyInteractor.OnRequestFinishedListener {

    private final UploadBeautyInteractor interactor;

    private final String editType;
    private final String classicId;
    private final String rawContent;

    public UploadBeautyPresenterImpl(Intent intent) {
        interactor = new UploadBeautyInteractorImpl();

        editType = intent.getStringExtra(UploadBeautyAty.KEY_TYPE);
        if (UploadBeautyAty.TYPE_VALUE_CHANGE.equals(editType)) {
            classicId = intent.getStringExtra(UploadBeautyAty.KEY_CLASSIC_ID);
            rawContent = intent.getStringExtra(UploadBeautyAty.KEY_CONTENT);
        } else {
            classicId = null;
            rawContent = null;
        }
    }

    @Override
    public void onUploadSucceed(String message) {
        view.showToast(message);
        view.finishAty();
    }

    @Override
    public void onChangeSucceed(String message) {
        view.showToast(message);
        view.finishAty();
    }

    @Override
    public void onError(String message) {
        view.showToast(message);
    }


    @Override
    public void commit(String content) {
        if (TextUtils.isEmpty(content)) {
            view.showToast(getStr(R.string.input_beauty));
            return;
        }

        // A KEY_TYPE that is neither upload nor change, including a missing one, sends nothing.
        if (UploadBeautyAty.TYPE_VALUE_UPLOAD.equals(editType)) {
            interactor.classicAdd(getMId(), content, this);
        } else if (UploadBeautyAty.TYPE_VALUE_CHANGE.equals(editType)) {
            interactor.classicUpdate(getMId(), classicId, content, this);
        }
    }

    @Override
    public void showChangeContent() {
        if (UploadBeautyAty.TYPE_VALUE_CHANGE.equals(editType)) {
            view.showChangeContent(rawContent);
        }
    }

    private String getStr(int strId) {
        // Reads strings through the xUtils application object, so no activity context is needed.
        return x.app().getResources().getString(strId);
    }

    private String getMId() {
        return DataSet.getInstance().getUser().getM_id();
    }
}
