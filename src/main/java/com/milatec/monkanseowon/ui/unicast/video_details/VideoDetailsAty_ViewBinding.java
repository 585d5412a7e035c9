/*
 * Connects VideoDetailsAty's @BindView fields and its onViewClicked handler to the inflated
 * layout, and undoes that on unbind. The constructor finds each view by id in the source view,
 * casts it to the field's type and stores it on the activity. Three of those views also get a
 * debouncing click listener that forwards to onViewClicked, and they are kept here so unbind can
 * detach those listeners after it has nulled every bound field. ButterKnife.bind(this) in the
 * activity reaches this class through its name.
 */
package com.milatec.monkanseowon.ui.unicast.video_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.milatec.monkanseowon.R;

public class VideoDetailsAty_ViewBinding implements Unbinder {
  private VideoDetailsAty target;

  /**
   * Views holding click listeners, retained only so unbind can detach them.
   */
  private View collectClickView;
  private View paymentClickView;
  private View backClickView;

  @UiThread
  public VideoDetailsAty_ViewBinding(VideoDetailsAty target) {
    // Without an explicit source, lookups search the activity window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailsAty_ViewBinding(final VideoDetailsAty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has another type, so dropping or retyping a view in the layout fails
    // here at bind time.
    target.videoDetailsViewVideo = Utils.findRequiredViewAsType(source, R.id.video_details_view_video, "field 'videoDetailsViewVideo'", AliyunVodPlayerView.class);
    target.videoDetailsTvName = Utils.findRequiredViewAsType(source, R.id.video_details_tv_name, "field 'videoDetailsTvName'", TextView.class);
    target.videoDetailsRelayTitle = Utils.findRequiredViewAsType(source, R.id.video_details_relay_title, "field 'videoDetailsRelayTitle'", RelativeLayout.class);
    target.videoDetailsTvPrice = Utils.findRequiredViewAsType(source, R.id.video_details_tv_price, "field 'videoDetailsTvPrice'", TextView.class);
    target.videoDetailsTvRawPrice = Utils.findRequiredViewAsType(source, R.id.video_details_tv_raw_price, "field 'videoDetailsTvRawPrice'", TextView.class);
    View view;
    // A view that is both a field and a click target is found once and then cast; the description
    // names both uses, so a failure message shows what needed it.
    view = Utils.findRequiredView(source, R.id.video_details_tv_collect, "field 'videoDetailsTvCollect' and method 'onViewClicked'");
    target.videoDetailsTvCollect = Utils.castView(view, R.id.video_details_tv_collect, "field 'videoDetailsTvCollect'", TextView.class);
    collectClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable runnable has run on
    // the main thread, so a quick double tap does not call onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoDetailsTvIntroTitle = Utils.findRequiredViewAsType(source, R.id.video_details_tv_intro_title, "field 'videoDetailsTvIntroTitle'", TextView.class);
    target.videoDetailsTvIntro = Utils.findRequiredViewAsType(source, R.id.video_details_tv_intro, "field 'videoDetailsTvIntro'", TextView.class);
    target.videoDetailsTvTotal = Utils.findRequiredViewAsType(source, R.id.video_details_tv_total, "field 'videoDetailsTvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_details_tv_payment, "field 'videoDetailsTvPayment' and method 'onViewClicked'");
    target.videoDetailsTvPayment = Utils.castView(view, R.id.video_details_tv_payment, "field 'videoDetailsTvPayment'", TextView.class);
    paymentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoDetailsScrvContent = Utils.findRequiredViewAsType(source, R.id.video_details_scrv_content, "field 'videoDetailsScrvContent'", ScrollView.class);
    target.videoDetailsTvCommand = Utils.findRequiredViewAsType(source, R.id.video_details_tv_command, "field 'videoDetailsTvCommand'", ConstraintLayout.class);
    target.videoDetailsConlayIntroduce = Utils.findRequiredViewAsType(source, R.id.video_details_conlay_introduce, "field 'videoDetailsConlayIntroduce'", ConstraintLayout.class);
    // The back button is not stored on the activity; it gets only a listener, and the view is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.video_details_iv_back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailsAty target = this.target;
    // Because target is cleared before anything else, a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of a bound field from the activity raises a NullPointerException.
    target.videoDetailsViewVideo = null;
    target.videoDetailsTvName = null;
    target.videoDetailsRelayTitle = null;
    target.videoDetailsTvPrice = null;
    target.videoDetailsTvRawPrice = null;
    target.videoDetailsTvCollect = null;
    target.videoDetailsTvIntroTitle = null;
    target.videoDetailsTvIntro = null;
    target.videoDetailsTvTotal = null;
    target.videoDetailsTvPayment = null;
    target.videoDetailsScrvContent = null;
    target.videoDetailsTvCommand = null;
    target.videoDetailsConlayIntroduce = null;

    // Removing the listeners keeps these views from calling into an activity whose fields are
    // already cleared.
    collectClickView.setOnClickListener(null);
    collectClickView = null;
    paymentClickView.setOnClickListener(null);
    paymentClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
