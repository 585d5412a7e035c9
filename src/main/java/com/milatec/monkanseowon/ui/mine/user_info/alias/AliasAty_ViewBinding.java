/*
 * Connects AliasAty's input field, clear icon and clear-icon click to the views of its layout, and
 * undoes this on unbind. The constructor looks up each view by id under the given root. unbind
 * nulls the fields and removes the listener, and it may run only once.
 */
package com.milatec.monkanseowon.ui.mine.user_info.alias;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milatec.monkanseowon.R;

public class AliasAty_ViewBinding implements Unbinder {
    private AliasAty target;

    /**
     * Kept so that unbind can remove the click listener set on the clear icon.
     */
    private View view7f08001d;

    @UiThread
    public AliasAty_ViewBinding(AliasAty target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AliasAty_ViewBinding(final AliasAty target, View source) {
        this.target = target;

        View view;
        target.aliasEdtInput = Utils.findRequiredViewAsType(source, R.id.alias_edt_input, "field 'aliasEdtInput'", EditText.class);
        // The same view both fills the field and receives the click listener.
        view = Utils.findRequiredView(source, R.id.alias_edt_clear, "field 'aliasEdtClear' and method 'onViewClicked'");
        target.aliasEdtClear = Utils.castView(view, R.id.alias_edt_clear, "field 'aliasEdtClear'", ImageView.class);
        view7f08001d = view;
        // The debouncing listener ignores a further click that arrives right after one it has just
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AliasAty target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aliasEdtInput = null;
        target.aliasEdtClear = null;

        view7f08001d.setOnClickListener(null);
        view7f08001d = null;
    }
}
