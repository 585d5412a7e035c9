// Stand-in for cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener (not served here):
// called by SwipeToLoadRecyclerView when the user pulls the list down at its top.
package cn.zero.android.common.view.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
