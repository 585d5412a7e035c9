/*
 * Binds UnicastAdt.ViewHolder's cover, name, description and price views by id from an inflated
 * item layout. If a view is missing or has the wrong type, the constructor throws. unbind sets all
 * four fields and the stored target back to null.
 */
package com.milatec.monkanseowon.ui.unicast.adt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.shapeimageview.RoundedImageView;

import com.milatec.monkanseowon.R;

public class UnicastAdt$ViewHolder_ViewBinding implements Unbinder {
  private UnicastAdt.ViewHolder target;

  @UiThread
  public UnicastAdt$ViewHolder_ViewBinding(UnicastAdt.ViewHolder target, View source) {
    this.target = target;

    target.indexVideoIvCover = Utils.findRequiredViewAsType(source, R.id.index_video_iv_cover, "field 'indexVideoIvCover'", RoundedImageView.class);
    target.indexVideoTvName = Utils.findRequiredViewAsType(source, R.id.index_video_tv_name, "field 'indexVideoTvName'", TextView.class);
    target.indexVideoTvDescribe = Utils.findRequiredViewAsType(source, R.id.index_video_tv_describe, "field 'indexVideoTvDescribe'", TextView.class);
    target.indexVideoTvPrice = Utils.findRequiredViewAsType(source, R.id.index_video_tv_price, "field 'indexVideoTvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnicastAdt.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the target cleared, any later unbind fails with IllegalStateException, so each binding
    // can be released only once.
    this.target = null;

    target.indexVideoIvCover = null;
    target.indexVideoTvName = null;
    target.indexVideoTvDescribe = null;
    target.indexVideoTvPrice = null;
  }
}
