/*
 * Binds an article row holder's three view fields to child views of its item view by resource id,
 * and nulls them again on unbind. The constructor is marked for the UI thread, and unbind works
 * only once per binding.
 */
package com.milatec.monkanseowon.ui.mine.my_collection.adt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;

public class MyCollectionAdt$ArticleHolder_ViewBinding implements Unbinder {
  private MyCollectionAdt.ArticleHolder target;

  @UiThread
  public MyCollectionAdt$ArticleHolder_ViewBinding(MyCollectionAdt.ArticleHolder target,
      View source) {
    this.target = target;

    // A required lookup fails with an exception if the id is missing or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.articleTvTitle = Utils.findRequiredViewAsType(source, R.id.article_tv_title, "field 'articleTvTitle'", TextView.class);
    target.articleIvCover = Utils.findRequiredViewAsType(source, R.id.article_iv_cover, "field 'articleIvCover'", ImageView.class);
    target.articleIvCollectNumber = Utils.findRequiredViewAsType(source, R.id.article_iv_collect_number, "field 'articleIvCollectNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionAdt.ArticleHolder target = this.target;
    // Clearing this.target before the fields means a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleTvTitle = null;
    target.articleIvCover = null;
    target.articleIvCollectNumber = null;
  }
}
