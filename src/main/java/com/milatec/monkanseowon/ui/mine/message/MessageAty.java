/*
 * Lists the current member's messages page by page, with pull-to-refresh and load-more. Every load
 * goes through message, which posts the member id and a page number. requestData and onRefresh
 * reset the page counter to 1, onLoadMore advances it, and a failed load-more steps it back.
 * Responses accumulate in one shared list that a page-1 response clears, the adapter is handed
 * that list after each successful response, and onFinish stops both swipe indicators.
 */
package com.milatec.monkanseowon.ui.mine.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.view.swipetoloadlayout.OnLoadMoreListener;
import cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.member.MessageBean;
import com.milatec.monkanseowon.config.DataSet;
import com.milatec.monkanseowon.decoration.DpLinearLayoutDecoration;
import com.milatec.monkanseowon.ui.BaseAty;
import com.milatec.monkanseowon.ui.mine.message.adt.MessageAdt;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 消息
 */

public class MessageAty extends BaseAty implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.message_stlrv_content)
    SwipeToLoadRecyclerView messageStlrvContent;
    @BindView(R.id.message_tv_null)
    TextView messageTvNull;
    private MessageAdt messageAdt;
    /**
     * Page of the latest request, starting at 1, and the value that refresh, load-more and the
     * error rollback all adjust.
     */
    private int page = 1;
    /**
     * Created on the first response and reused afterwards; it holds every page loaded since the
     * last page-1 response.
     */
    private List<MessageBean.ListBean> messages;

    /**
     * 标题栏
     */
    private void title() {
        setTitle(R.string.message);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.clr_main);
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
        // This activity serves as both listeners, so pulling down calls onRefresh and reaching the
        // end calls onLoadMore.
        messageStlrvContent.setOnRefreshListener(this);
        messageStlrvContent.setOnLoadMoreListener(this);
        messageStlrvContent.setEmptyView(messageTvNull);
        messageStlrvContent.getRecyclerView().addItemDecoration(new DpLinearLayoutDecoration(this, 10));
        // 消息
        messageAdt = new MessageAdt(this);
        messageStlrvContent.setAdapter(messageAdt);
    }

    @Override
    protected void requestData() {
        showProgress();
        page = 1;
        message(getMId(), page + "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_message;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {

    }

    @Override
    public void onRefresh() {
        page = 1;
        message(getMId(), page + "");
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request is sent, so a failure is rolled back in onError: from page 2
        // this becomes 3, the request fails, the field returns to 2, and the next load-more asks
        // for page 3 again.
        page++;
        message(getMId(), page + "");
    }

    /**
     * 获取id
     *
     * @return
     */
    private String getMId() {
        // Read fresh on each request, so whatever user DataSet holds at that moment is the one
        // queried.
        return DataSet.getInstance().getUser().getM_id();
    }

    /**
     * 消息
     *
     * @param mId
     * @param page
     */
    private void message(String mId, final String page) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("page", page);
        // The page string is captured by the callbacks, so each response is judged by the page it
        // asked for rather than by the field, which may have moved since; because the parameter
        // shadows the field, onError writes MessageAty.this.page.
        new ApiTool<MilaTecResponse<MessageBean>>().postApi("Member/message", params, new ApiListener<MilaTecResponse<MessageBean>>() {

            @Override
            public void onComplete(MilaTecResponse<MessageBean> response, Call call, Response rawResponse) {
                if (messages == null) {
                    messages = new ArrayList<>();
                }
                // A page-1 response replaces the list, which both refresh and the first load rely
                // on to avoid showing earlier pages twice.
                if ("1".equals(page)) {
                    messages.clear();
                }
                List<MessageBean.ListBean> listBeans = response.getData().getList();
                // A null list adds nothing, but the adapter is still given the current list.
                if (listBeans != null) {
                    messages.addAll(listBeans);
                }
                messageAdt.setMessages(messages);
            }

            @Override
            public void onError(String message, Call call, Response response) {
                super.onError(message, call, response);
                // A failed load-more asks for the same page again next time.
                if (!"1".equals(page)) MessageAty.this.page--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                messageStlrvContent.stopRefreshing();
                messageStlrvContent.stopLoadMore();
            }
        });
    }
}
