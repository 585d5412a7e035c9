/*
 * ButterKnife binding for QuestionAty. The constructors look up the two required views by id,
 * under the window's decor view or a given source view, and assign them to the activity's
 * package-private fields. unbind clears those fields again.
 */
package com.milatec.monkanseowon.ui.mine.setting.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.monkanseowon.R;

public class QuestionAty_ViewBinding implements Unbinder {
	private QuestionAty target;

	@UiThread
	public QuestionAty_ViewBinding(QuestionAty target) {
		// With no source view given, the decor view is the root searched for the ids.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public QuestionAty_ViewBinding(QuestionAty target, View source) {
		this.target = target;

		target.questionStlrvContent = Utils.findRequiredViewAsType(source, R.id.question_stlrv_content, "field 'questionStlrvContent'", SwipeToLoadRecyclerView.class);
		target.questionTvNull = Utils.findRequiredViewAsType(source, R.id.question_tv_null, "field 'questionTvNull'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		QuestionAty target = this.target;
		// A second unbind fails at once, because the first one already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.questionStlrvContent = null;
		target.questionTvNull = null;
	}
}
