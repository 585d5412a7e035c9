// Stand-in for cn.zero.android.common.view.banner.holder.Holder (not served here): one page of a
// ConvenientBanner; finds its views once (initView) and shows one item of the banner's list (updateUI).
package cn.zero.android.common.view.banner.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
