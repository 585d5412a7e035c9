// Stand-in for cn.zero.android.common.view.swipetoloadlayout.OnLoadMoreListener (not served here):
// called by SwipeToLoadRecyclerView when the user scrolls the list to its end.
package cn.zero.android.common.view.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
