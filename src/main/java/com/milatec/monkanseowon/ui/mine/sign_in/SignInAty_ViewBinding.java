/*
 * ButterKnife binding for SignInAty. It finds the one required SwipeToLoadRecyclerView by id,
 * under the decor view or a given source view, assigns it to the activity field, and clears it on
 * unbind.
 */
package com.milatec.monkanseowon.ui.mine.sign_in;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.monkanseowon.R;

public class SignInAty_ViewBinding implements Unbinder {
	private SignInAty target;

	@UiThread
	public SignInAty_ViewBinding(SignInAty target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SignInAty_ViewBinding(SignInAty target, View source) {
		this.target = target;

		target.signInStlrvContent = Utils.findRequiredViewAsType(source, R.id.sign_in_stlrv_content, "field 'signInStlrvContent'", SwipeToLoadRecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SignInAty target = this.target;
		// A second unbind fails, because target was already set to null by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.signInStlrvContent = null;
	}
}
