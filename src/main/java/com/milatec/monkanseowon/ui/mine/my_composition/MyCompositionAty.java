/*
 * Shows the signed-in member's own compositions as a paged list and lets each entry be deleted or
 * opened for editing. requestData, onRefresh and onLoadMore all call myClassic with the page
 * counter. Each reply is merged into the myClassic list, which the adapter displays by reference.
 * Row taps come back through OnMyCompositionItemListener. Delete confirms through HintPpw and then
 * calls classicDelete, which reloads page 1; change opens UploadBeautyAty with the row's id and
 * text.
 */
package com.milatec.monkanseowon.ui.mine.my_composition;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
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
import com.milatec.monkanseowon.bean.member.MyClassicBean;
import com.milatec.monkanseowon.config.DataSet;
import com.milatec.monkanseowon.decoration.DpLinearLayoutDecoration;
import com.milatec.monkanseowon.ui.BaseAty;
import com.milatec.monkanseowon.ui.beauty_appreciate.upload_beauty.UploadBeautyAty;
import com.milatec.monkanseowon.ui.mine.my_composition.adt.MyCompositionAdt;
import com.milatec.monkanseowon.ui.ppw.hint.HintPpw;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 说明：我的诗词
 */
public class MyCompositionAty extends BaseAty implements MyCompositionAdt.OnMyCompositionItemListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.my_composition_stlrv_content)
    SwipeToLoadRecyclerView myCompositionStlrvContent;
    @BindView(R.id.my_composition_tv_null)
    TextView myCompositionTvNull;

    /**
     * Page number last requested: reset to 1 on every full load, raised by one per load-more, and
     * stepped back after a failed load-more.
     */
    private int page;
    private MyCompositionAdt compositionAdt;
    /**
     * Rows from every page loaded since the last page-1 request. The adapter gets this same list
     * object, so positions reported by row taps index straight into it. Null until the first reply
     * arrives.
     */
    private List<MyClassicBean.ListBean> myClassic;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_composition;
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is used; requests go straight through ApiTool in this class.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout; the views are null before this
        // call.
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
        myCompositionStlrvContent.setEmptyView(myCompositionTvNull);
        myCompositionStlrvContent.setOnRefreshListener(this);
        myCompositionStlrvContent.setOnLoadMoreListener(this);
        myCompositionStlrvContent.getRecyclerView().addItemDecoration(new DpLinearLayoutDecoration(this, 10, LinearLayoutManager.VERTICAL));
        compositionAdt = new MyCompositionAdt(this);
        compositionAdt.setOnMyCompositionItemListener(this);
        myCompositionStlrvContent.setAdapter(compositionAdt);
    }

    private void title() {
        setTitle(R.string.my_composition);
        ActionBar supportActionBar = getSupportActionBar();
        if (null != supportActionBar) {
            supportActionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.clr_main);
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        // Initial load shows the progress indicator, then requests page 1, whose reply replaces
        // any rows held.
        showProgress();
        page = 1;
        myClassic(getMId(), page + "");
    }

    @Override
    public void onDelete(View view, int position) {
        HintPpw ppw = new HintPpw(this);
        ppw.setData(getStr(R.string.delete_beauty_hint));
        ppw.setOnHintListener(new HintPpw.OnHintListener() {
            @Override
            public void onHintConfirm(View view) {
                showProgress();
                // The position was captured when the row was tapped; the classic_id read from
                // myClassic at that index is the one sent for deletion.
                classicDelete(getMId(), myClassic.get(position).getClassic_id());
            }

            @Override
            public void onHintCancel(View view) {

            }
        });
        ppw.show(myCompositionStlrvContent);
    }

    @Override
    public void onChange(View view, int position) {
        MyClassicBean.ListBean listBean = myClassic.get(position);
        Bundle bundle = new Bundle();
        // These extras tell UploadBeautyAty to edit an existing entry, passing its id and current
        // text.
        bundle.putString("edit_type", "change");
        bundle.putString("classic_id", listBean.getClassic_id());
        bundle.putString("content", listBean.getContent());
        startActivity(UploadBeautyAty.class, bundle);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from UploadBeautyAty: reload so an edited text shows.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        myClassic(getMId(), page + "");
    }

    @Override
    public void onLoadMore() {
        // Example: with pages 1 and 2 shown, page becomes 3 and that reply is appended after the
        // existing rows.
        page += 1;
        myClassic(getMId(), page + "");
    }

    private String getStr(int resId) {
        return getResources().getString(resId);
    }

    private String getMId() {
        // Member id of the user held by DataSet, sent with every request here.
        return DataSet.getInstance().getUser().getM_id();
    }

    /**
     * 我的诗词
     *
     * @param m_id ：会员ID
     * @param page ：页数
     */
    private void myClassic(String m_id, String page) {
        // The page argument is the string form of the field and shadows it inside the callbacks,
        // so the field itself is reached as MyCompositionAty.this.page.
        final HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("page", page);
        new ApiTool<MilaTecResponse<MyClassicBean>>().postApi("Member/myClassic", params, new ApiListener<MilaTecResponse<MyClassicBean>>() {
            @Override
            public void onComplete(MilaTecResponse<MyClassicBean> response, Call call, Response rawResponse) {
                // Created on the first reply, then the same instance is kept and refilled.
                if (myClassic == null) {
                    myClassic = new ArrayList<>();
                }
                // A page-1 reply (first load, refresh, or reload after a delete) replaces all
                // rows; any other page appends.
                if ("1".equals(page)) {
                    myClassic.clear();
                }
                List<MyClassicBean.ListBean> list = response.getData().getList();
                // A null list adds nothing, but the adapter is still told to redraw.
                if (list != null) {
                    myClassic.addAll(list);
                }
                // Hands over the same list object each time and triggers a full redraw.
                compositionAdt.setMyClassic(myClassic);
            }

            @Override
            public void onError(String message, Call call, Response response) {
                // Example: a load-more for page 3 fails, the field drops back to 2, and the next
                // onLoadMore asks for 3 again. A failed page-1 request leaves the field at 1.
                super.onError(message, call, response);
                // A failed load-more asks for the same page again next time.
                if (!"1".equals(page)) MyCompositionAty.this.page--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure, so whichever indicator is active gets stopped.
                myCompositionStlrvContent.stopRefreshing();
                myCompositionStlrvContent.stopLoadMore();
            }
        });
    }

    /**
     * 我的诗词的删除
     *
     * @param m_id      会员ID
     * @param classicId 我的诗词ID
     */
    private void classicDelete(String m_id, String classicId) {
        final HttpParams params = new HttpParams();
        params.put("m_id", m_id);
        params.put("classic_id", classicId);
        new ApiTool<MilaTecResponse<Void>>().postApi("Member/classicDelete", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                // On success the server's message is shown and the list reloads from page 1. The
                // deleted row disappears and the remaining positions realign with myClassic.
                showToast(response.getMessage());
                // 刷新列表
                onRefresh();
            }
        });
    }
}
