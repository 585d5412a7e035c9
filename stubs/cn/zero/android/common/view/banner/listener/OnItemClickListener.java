// Stand-in for cn.zero.android.common.view.banner.listener.OnItemClickListener (not served here):
// told the position of the ConvenientBanner page that was clicked.
package cn.zero.android.common.view.banner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
