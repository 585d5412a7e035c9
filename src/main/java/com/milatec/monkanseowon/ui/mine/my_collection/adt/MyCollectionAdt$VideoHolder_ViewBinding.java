/*
 * Binds a video row holder's cover image and its three text views to child views of its item view
 * by id, and nulls them on unbind. Build it on the UI thread; a second unbind call throws because
 * the stored target has already been cleared.
 */
package com.milatec.monkanseowon.ui.mine.my_collection.adt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.shapeimageview.RoundedImageView;

import com.milatec.monkanseowon.R;

public class MyCollectionAdt$VideoHolder_ViewBinding implements Unbinder {
  private MyCollectionAdt.VideoHolder target;

  @UiThread
  public MyCollectionAdt$VideoHolder_ViewBinding(MyCollectionAdt.VideoHolder target, View source) {
    this.target = target;

    // The cover must be a RoundedImageView in the inflated layout, or the required lookup fails as
    // soon as the holder is created.
    target.indexVideoIvCover = Utils.findRequiredViewAsType(source, R.id.index_video_iv_cover, "field 'indexVideoIvCover'", RoundedImageView.class);
    target.indexVideoTvName = Utils.findRequiredViewAsType(source, R.id.index_video_tv_name, "field 'indexVideoTvName'", TextView.class);
    target.indexVideoTvDescribe = Utils.findRequiredViewAsType(source, R.id.index_video_tv_describe, "field 'indexVideoTvDescribe'", TextView.class);
    target.indexVideoTvPrice = Utils.findRequiredViewAsType(source, R.id.index_video_tv_price, "field 'indexVideoTvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionAdt.VideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first is what makes any later unbind throw instead of silently
    // clearing the fields again.
    this.target = null;

    target.indexVideoIvCover = null;
    target.indexVideoTvName = null;
    target.indexVideoTvDescribe = null;
    target.indexVideoTvPrice = null;
  }
}
