/*
 * Binds the detail screen's six views into its fields by id and routes clicks on the collect area
 * to onViewClicked. The one-argument constructor searches the activity's decor view. unbind clears
 * every field and detaches the click listener, so the activity is no longer referenced from the
 * binding.
 */
package com.milatec.monkanseowon.ui.article.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.view.MeasureWebView;

public class ArticleDetailsAty_ViewBinding implements Unbinder {
  private ArticleDetailsAty target;

  /**
   * Holds the collect view so unbind can remove its click listener after the target fields are
   * cleared.
   */
  private View view7f08003b;

  @UiThread
  public ArticleDetailsAty_ViewBinding(ArticleDetailsAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailsAty_ViewBinding(final ArticleDetailsAty target, View source) {
    this.target = target;

    View view;
    target.articleDetailsTvTitle = Utils.findRequiredViewAsType(source, R.id.article_details_tv_title, "field 'articleDetailsTvTitle'", TextView.class);
    target.articleLinlayCollectNumber = Utils.findRequiredViewAsType(source, R.id.article_linlay_collect_number, "field 'articleLinlayCollectNumber'", TextView.class);
    target.articleLinlayIcon = Utils.findRequiredViewAsType(source, R.id.article_linlay_icon, "field 'articleLinlayIcon'", ImageView.class);
    target.articleLinlayHint = Utils.findRequiredViewAsType(source, R.id.article_linlay_hint, "field 'articleLinlayHint'", TextView.class);
    // The collect view is looked up once as a plain View because it serves both a field and a
    // click handler; castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.article_linlay_collect, "field 'articleLinlayCollect' and method 'onViewClicked'");
    target.articleLinlayCollect = Utils.castView(view, R.id.article_linlay_collect, "field 'articleLinlayCollect'", LinearLayout.class);
    view7f08003b = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a double tap does not
    // fire two collect requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.articleMwvContent = Utils.findRequiredViewAsType(source, R.id.article_mwv_content, "field 'articleMwvContent'", MeasureWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailsAty target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleDetailsTvTitle = null;
    target.articleLinlayCollectNumber = null;
    target.articleLinlayIcon = null;
    target.articleLinlayHint = null;
    target.articleLinlayCollect = null;
    target.articleMwvContent = null;

    view7f08003b.setOnClickListener(null);
    view7f08003b = null;
  }
}
