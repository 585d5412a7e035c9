/*
 * Wires the three views of an article list row into ArticleAdt.ViewHolder's fields by id, and
 * clears them again on unbind. The constructor must run with the row's root view, and unbind may
 * run only once per binding.
 */
package com.milatec.monkanseowon.ui.article.adt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;

public class ArticleAdt$ViewHolder_ViewBinding implements Unbinder {
  private ArticleAdt.ViewHolder target;

  @UiThread
  public ArticleAdt$ViewHolder_ViewBinding(ArticleAdt.ViewHolder target, View source) {
    this.target = target;

    target.articleTvTitle = Utils.findRequiredViewAsType(source, R.id.article_tv_title, "field 'articleTvTitle'", TextView.class);
    target.articleIvCover = Utils.findRequiredViewAsType(source, R.id.article_iv_cover, "field 'articleIvCover'", ImageView.class);
    target.articleIvCollectNumber = Utils.findRequiredViewAsType(source, R.id.article_iv_collect_number, "field 'articleIvCollectNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleAdt.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleTvTitle = null;
    target.articleIvCover = null;
    target.articleIvCollectNumber = null;
  }
}
