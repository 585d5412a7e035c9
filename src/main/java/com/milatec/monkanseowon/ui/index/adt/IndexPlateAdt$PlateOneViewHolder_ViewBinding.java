/*
 * Connects an IndexPlateAdt.PlateOneViewHolder to its layout through ButterKnife's Unbinder
 * contract. The constructor looks up the five plate image views in the given source view and
 * stores them in the holder's fields. unbind clears those fields and may run only once per
 * binding.
 */
package com.milatec.monkanseowon.ui.index.adt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;

public class IndexPlateAdt$PlateOneViewHolder_ViewBinding implements Unbinder {
  private IndexPlateAdt.PlateOneViewHolder target;

  @UiThread
  public IndexPlateAdt$PlateOneViewHolder_ViewBinding(IndexPlateAdt.PlateOneViewHolder target,
      View source) {
    // Kept so unbind can later clear the same holder's fields.
    this.target = target;

    // A required lookup that fails if the id is missing or is not an ImageView; the quoted field
    // name identifies the failing field in that error.
    target.plateOneIvImg0 = Utils.findRequiredViewAsType(source, R.id.plate_one_iv_img_0, "field 'plateOneIvImg0'", ImageView.class);
    target.plateOneIvImg1 = Utils.findRequiredViewAsType(source, R.id.plate_one_iv_img_1, "field 'plateOneIvImg1'", ImageView.class);
    target.plateOneIvImg2 = Utils.findRequiredViewAsType(source, R.id.plate_one_iv_img_2, "field 'plateOneIvImg2'", ImageView.class);
    target.plateOneIvImg3 = Utils.findRequiredViewAsType(source, R.id.plate_one_iv_img_3, "field 'plateOneIvImg3'", ImageView.class);
    target.plateOneIvImg4 = Utils.findRequiredViewAsType(source, R.id.plate_one_iv_img_4, "field 'plateOneIvImg4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexPlateAdt.PlateOneViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding no longer references the holder
    // afterwards.
    this.target = null;

    target.plateOneIvImg0 = null;
    target.plateOneIvImg1 = null;
    target.plateOneIvImg2 = null;
    target.plateOneIvImg3 = null;
    target.plateOneIvImg4 = null;
  }
}
