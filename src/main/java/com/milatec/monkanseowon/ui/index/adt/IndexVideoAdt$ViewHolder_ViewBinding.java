/*
 * Connects an IndexVideoAdt.ViewHolder to its layout through ButterKnife's Unbinder contract. The
 * constructor finds the cover image, name, description and price views in the source view and
 * stores them in the holder's fields. unbind sets those four fields back to null and throws if the
 * bindings were already cleared.
 */
package com.milatec.monkanseowon.ui.index.adt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;

public class IndexVideoAdt$ViewHolder_ViewBinding implements Unbinder {
  private IndexVideoAdt.ViewHolder target;

  @UiThread
  public IndexVideoAdt$ViewHolder_ViewBinding(IndexVideoAdt.ViewHolder target, View source) {
    // Kept so unbind knows which holder's fields to clear.
    this.target = target;

    // Each lookup is required and fails if the id is absent or has a different view type; the
    // quoted field name identifies the failing field.
    target.indexVideoIvCover = Utils.findRequiredViewAsType(source, R.id.index_video_iv_cover, "field 'indexVideoIvCover'", ImageView.class);
    target.indexVideoTvName = Utils.findRequiredViewAsType(source, R.id.index_video_tv_name, "field 'indexVideoTvName'", TextView.class);
    target.indexVideoTvDescribe = Utils.findRequiredViewAsType(source, R.id.index_video_tv_describe, "field 'indexVideoTvDescribe'", TextView.class);
    target.indexVideoTvPrice = Utils.findRequiredViewAsType(source, R.id.index_video_tv_price, "field 'indexVideoTvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexVideoAdt.ViewHolder target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexVideoIvCover = null;
    target.indexVideoTvName = null;
    target.indexVideoTvDescribe = null;
    target.indexVideoTvPrice = null;
  }
}
