/*
 * Looks up the five views of one goods list item by id and assigns them to the ViewHolder fields:
 * the cover image, name, description, points label and price. It clears them again on unbind. The
 * source view is the item's root view, passed in when the holder binds itself.
 */
package com.milatec.monkanseowon.ui.mine.integral_shore.adt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;

public class IntegralShoreAdt$ViewHolder_ViewBinding implements Unbinder {
  private IntegralShoreAdt.ViewHolder target;

  @UiThread
  public IntegralShoreAdt$ViewHolder_ViewBinding(IntegralShoreAdt.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType checks both that the view exists and that it is the given class. On
    // failure, the quoted field name appears in the error message.
    target.integralShoreIvCover = Utils.findRequiredViewAsType(source, R.id.integral_shore_iv_cover, "field 'integralShoreIvCover'", ImageView.class);
    target.integralShoreTvName = Utils.findRequiredViewAsType(source, R.id.integral_shore_tv_name, "field 'integralShoreTvName'", TextView.class);
    target.integralShoreTvDescription = Utils.findRequiredViewAsType(source, R.id.integral_shore_tv_description, "field 'integralShoreTvDescription'", TextView.class);
    target.integralShoreTvIntegralNumber = Utils.findRequiredViewAsType(source, R.id.integral_shore_tv_integral_number, "field 'integralShoreTvIntegralNumber'", TextView.class);
    target.integralShoreTvPrice = Utils.findRequiredViewAsType(source, R.id.integral_shore_tv_price, "field 'integralShoreTvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralShoreAdt.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind hits the IllegalStateException above instead of
    // clearing the fields again.
    this.target = null;

    target.integralShoreIvCover = null;
    target.integralShoreTvName = null;
    target.integralShoreTvDescription = null;
    target.integralShoreTvIntegralNumber = null;
    target.integralShoreTvPrice = null;
  }
}
