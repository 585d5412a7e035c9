// Stand-in for cn.zero.android.common.view.banner.holder.CBViewHolderCreator (not served here): gives
// ConvenientBanner the layout of a page and the Holder that fills it.
package cn.zero.android.common.view.banner.holder;

import android.view.View;

public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
