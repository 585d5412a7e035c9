/*
 * Contract the presenter uses to drive the activity: render details, show the confirm dialog,
 * navigate and close, along with what BaseView provides.
 */
package com.milatec.monkanseowon.ui.change.details;

import android.app.Activity;
import android.os.Bundle;

import com.milatec.frame.ui.BaseView;
import com.milatec.monkanseowon.bean.composition.CompositionDetailBean;

/**
 * Description : 修改文稿的View
 */
public interface ChangeDetailsView extends BaseView {

    void showDetails(CompositionDetailBean bean);

    void showConfirmSignDialog();

    void startAty(Class<? extends Activity> clazz, Bundle extraData);

    void startAtyForReq(Class<? extends Activity> clazz, Bundle extraData, int requestCode);

    void finishAty();
}
