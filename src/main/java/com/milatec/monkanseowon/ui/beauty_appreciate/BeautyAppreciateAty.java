/*
 * Shows a paged list of articles fetched from the Index/classicList endpoint, with
 * pull-to-refresh, load-more and an upload menu entry. requestData and onRefresh reset page to 1,
 * onLoadMore advances it, and all three go through classicList. On success, classicList clears the
 * shared row list for page 1, appends the returned rows and hands that same list to
 * BeautyAppreciateAdt. The upload entry opens UploadBeautyAty in upload mode for logged-in users
 * and the login screen otherwise.
 */
package com.milatec.monkanseowon.ui.beauty_appreciate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.FButton;
import cn.zero.android.common.view.swipetoloadlayout.OnLoadMoreListener;
import cn.zero.android.common.view.swipetoloadlayout.OnRefreshListener;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.index.ClassicListBean;
import com.milatec.monkanseowon.decoration.DpLinearLayoutDecoration;
import com.milatec.monkanseowon.ui.BaseAty;
import com.milatec.monkanseowon.ui.beauty_appreciate.adt.BeautyAppreciateAdt;
import com.milatec.monkanseowon.ui.beauty_appreciate.upload_beauty.UploadBeautyAty;
import com.milatec.monkanseowon.ui.login.LoginAty;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/*
 * 美文欣赏
 */
public class BeautyAppreciateAty extends BaseAty implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.beauty_appreciate_stlrv_content)
    SwipeToLoadRecyclerView beautyAppreciateStlrvContent;
    @BindView(R.id.beauty_appreciate_tv_null)
    TextView beautyAppreciateTvNull;
    private FButton beautyAppreciateFbtnUpload;


    private BeautyAppreciateAdt beautyAppreciateAdt;
    /**
     * Rows gathered across every page loaded so far, null until the first successful response. It
     * is the same instance the adapter holds, so clearing or appending here changes what the
     * adapter shows once setClassicList notifies it.
     */
    private List<ClassicListBean.ListBean> classicList;
    /**
     * Number of the last page requested: 1 after a reset, raised by onLoadMore and lowered again
     * when that load fails.
     */
    private int page = 1;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
        // Refresh gestures call onRefresh and load-more calls onLoadMore, both on this activity;
        // beautyAppreciateTvNull is registered as the list's empty view.
        beautyAppreciateStlrvContent.setEmptyView(beautyAppreciateTvNull);
        beautyAppreciateStlrvContent.setOnRefreshListener(this);
        beautyAppreciateStlrvContent.setOnLoadMoreListener(this);

        // Separates rows with a divider drawn in the clr_bg color.
        DpLinearLayoutDecoration decoration = new DpLinearLayoutDecoration(this, 10, LinearLayoutManager.VERTICAL);
        decoration.setDividerColor(getResources().getColor(R.color.clr_bg));
        beautyAppreciateStlrvContent.getRecyclerView().addItemDecoration(decoration);

        // The adapter starts without a list; rows arrive only through the success callback in
        // classicList.
        beautyAppreciateAdt = new BeautyAppreciateAdt(this);
        beautyAppreciateStlrvContent.setAdapter(beautyAppreciateAdt);
    }

    private void title() {
        setTitle(R.string.beauty_appreciate);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme provides no action bar, so the back icon
        // is set only when one exists.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private boolean isLogin() {
        return LoginStatus.isLogin();
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void requestData() {
        // First load shows the progress indicator and asks for page 1, which replaces any rows
        // already held.
        showProgress();
        page = 1;
        classicList(page + "");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_upload, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Upload needs a logged-in member because the upload screen posts the member's m_id read
        // from DataSet; without a login the login screen opens instead.
        if (id == R.id.menu_upload) {
            if (isLogin()) {
                Bundle bundle = new Bundle();
                // Opens the upload screen in upload mode; the article ID and content keys are used
                // only in change mode, so none are passed.
                bundle.putString(UploadBeautyAty.KEY_TYPE, UploadBeautyAty.TYPE_VALUE_UPLOAD);
                startActivity(UploadBeautyAty.class, bundle);
            } else {
                startActivity(LoginAty.class, null);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is supplied; this screen makes its own requests in classicList.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the @BindView fields through BeautyAppreciateAty_ViewBinding, which looks them up
        // in this window's decor view.
        super.onCreate(savedInstanceState);
        // Bind
        ButterKnife.bind(this);
    }


    /**
     * Posts the page number and merges the result into classicList. The parameter shadows the
     * field, so "1".equals(page) tests the page this request was sent for. Example: with the field
     * at 3, load-more sets it to 4 and sends "4"; on success those rows are appended, and on
     * failure onError puts the field back to 3.
     */
    private void classicList(final String page) {
        HttpParams params = new HttpParams();
        params.put("page", page);
        new ApiTool<>().postApi("Index/classicList", params, new ApiListener<MilaTecResponse<ClassicListBean>>() {
            @Override
            public void onComplete(MilaTecResponse<ClassicListBean> response, Call call, Response rawResponse) {
                if (null == classicList)
                    classicList = new ArrayList<>();
                // Page 1 replaces the list, so a refresh leaves no earlier rows behind; every
                // other page appends.
                if ("1".equals(page))
                    classicList.clear();
                List<ClassicListBean.ListBean> list = response.getData().getList();
                // An empty page adds nothing, but the adapter is still handed the list below.
                if (!ListUtils.isEmpty(list))
                    classicList.addAll(list);
                beautyAppreciateAdt.setClassicList(classicList);
            }

            @Override
            public void onError(String message, Call call, Response rawResponse) {
                super.onError(message, call, rawResponse);
                // A failed load-more asks for the same page again next time.
                if (!"1".equals(page)) BeautyAppreciateAty.this.page--;
            }

            @Override
            public void onFinish() {
                // Stops both indicators, because this one method serves refresh and load-more
                // alike.
                super.onFinish();
                beautyAppreciateStlrvContent.stopRefreshing();
                beautyAppreciateStlrvContent.stopLoadMore();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_beauty_appreciate;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1 and drops the load-more position.
        page = 1;
        classicList(page + "");
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request is sent, and put back if it fails. The rows for this page are
        // appended when the response arrives.
        page += 1;
        classicList(page + "");
    }
}
