/*
 * Callbacks the collection presenter uses to drive its screen: showing a list, stopping the
 * refresh and load-more indicators, toggling the empty state and opening a screen for a result.
 */
package com.milatec.monkanseowon.ui.mine.my_collection;

import android.app.Activity;
import android.os.Bundle;

import com.milatec.frame.ui.BaseView;
import com.milatec.monkanseowon.bean.member.MyCollectBean;

import java.util.List;

public interface MyCollectionView extends BaseView {

    void showMyCollection(List<MyCollectBean.ListBean> listBeans);

    void stopRefreshOrLoad();
    void isEmpty(boolean isEmpty);

    void startAtyForReq(Class<? extends Activity> clz, Bundle bundle, int requestCode);
}
