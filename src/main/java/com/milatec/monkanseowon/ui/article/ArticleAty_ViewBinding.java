/*
 * ButterKnife view binding for ArticleAty: the constructor finds the two bound views under a root
 * view and assigns them to the activity's fields, and unbind clears them. The one-argument
 * constructor uses the window's decor view as that root.
 */
package com.milatec.monkanseowon.ui.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.monkanseowon.R;

public class ArticleAty_ViewBinding implements Unbinder {
  private ArticleAty target;

  @UiThread
  public ArticleAty_ViewBinding(ArticleAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleAty_ViewBinding(ArticleAty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.articleStlrvContent = Utils.findRequiredViewAsType(source, R.id.article_stlrv_content, "field 'articleStlrvContent'", SwipeToLoadRecyclerView.class);
    target.articleTvNull = Utils.findRequiredViewAsType(source, R.id.article_tv_null, "field 'articleTvNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleAty target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleStlrvContent = null;
    target.articleTvNull = null;
  }
}
