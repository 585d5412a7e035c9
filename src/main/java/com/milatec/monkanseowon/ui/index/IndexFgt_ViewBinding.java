/*
 * Connects IndexFgt to its layout: the constructor looks up three required views by id and stores
 * them in the fragment's fields, and unbind sets those fields back to null. A second unbind throws
 * because the target reference is cleared the first time.
 */
package com.milatec.monkanseowon.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.monkanseowon.R;

public class IndexFgt_ViewBinding implements Unbinder {
  private IndexFgt target;

  @UiThread
  public IndexFgt_ViewBinding(IndexFgt target, View source) {
    this.target = target;

    // The lookup fails if the view is missing or is not of the given type, and the quoted field
    // name is used in that error.
    target.indexStlrvContent = Utils.findRequiredViewAsType(source, R.id.index_stlrv_content, "field 'indexStlrvContent'", SwipeToLoadRecyclerView.class);
    target.indexTvTitle = Utils.findRequiredViewAsType(source, R.id.index_tv_title, "field 'indexTvTitle'", TextView.class);
    target.indexTvNull = Utils.findRequiredViewAsType(source, R.id.index_tv_null, "field 'indexTvNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFgt target = this.target;
    // target is nulled below, so a second call ends here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexStlrvContent = null;
    target.indexTvTitle = null;
    target.indexTvNull = null;
  }
}
