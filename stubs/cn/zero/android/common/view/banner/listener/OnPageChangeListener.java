// Stand-in for cn.zero.android.common.view.banner.listener.OnPageChangeListener (not served here):
// ConvenientBanner passes on its page list's scroll events and reports the page that settles.
package cn.zero.android.common.view.banner.listener;

import android.support.v7.widget.RecyclerView;

public interface OnPageChangeListener {

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int position);
}
