/*
 * Finds the SwipeToLoadRecyclerView of MyCollectionAty by id and assigns it to the activity's
 * field, then nulls that field on unbind.
 */
package com.milatec.monkanseowon.ui.mine.my_collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.monkanseowon.R;

public class MyCollectionAty_ViewBinding implements Unbinder {
  private MyCollectionAty target;

  @UiThread
  public MyCollectionAty_ViewBinding(MyCollectionAty target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionAty_ViewBinding(MyCollectionAty target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view has another type.
    target.myCollectionStlrvContent = Utils.findRequiredViewAsType(source, R.id.my_collection_stlrv_content, "field 'myCollectionStlrvContent'", SwipeToLoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionAty target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCollectionStlrvContent = null;
  }
}
