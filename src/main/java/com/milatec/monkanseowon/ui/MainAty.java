/*
 * Main screen that hosts the tabs, whose bottom-bar icons are wired in initBottomNavigation. A tab
 * changes through performClick on an icon and the shared click listener, whether the change comes
 * from a tap, skipFragment, onBackPressed or an incoming intent. That listener marks the icon
 * selected, records showPosition and adds the matching fragment. The composition tab is gated on
 * LoginStatus and opens LoginAty instead when the user is logged out. initBottomNavigation must
 * run before any skipFragment call, because it fills the icon list that skipFragment indexes.
 */
package com.milatec.monkanseowon.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.tool.Toolkit;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.update.UpdateManager;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.ui.change.CompositionChangesFgt;
import com.milatec.monkanseowon.ui.index.IndexFgt;
import com.milatec.monkanseowon.ui.login.LoginAty;
import com.milatec.monkanseowon.ui.mine.MineFgt;
import com.milatec.monkanseowon.ui.unicast.UnicastFgt;

import java.util.ArrayList;
import java.util.List;

/**
 * Host for four tabs. A tab's index is its position in contentFragments, its place in
 * bottomNavigationBar and the digit at the end of its view id.
 */
public class MainAty extends BaseAty {

    /**
     * These values must match the order of contentFragments and the id suffixes
     * main_tv_bottom_navigation0..3.
     */
    public static final int FGT_INDEX = 0; // 摩看首页 FragmentPosition
    public static final int FGT_COMPOSITION_CHANGES = 1; // 成图功能 FragmentPosition
    public static final int FGT_UNICAST = 2; // 单播 FragmentPosition
    public static final int FGT_MINE = 3; // 我的 FragmentPosition
    public static final String KEY_SHOW_POSITION = "key_show_position"; // 跳去指定界面

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_main;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.main_fralay_content;
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        mActionBar.hide();

        // 检查版本
        UpdateManager.checkUpdate(false);
        initBottomNavigation();
        // 获取展示位置
        showPosition = obtainShowPosition();
        skipFragment(showPosition);
    }

    /**
     * 用于跳转fgt
     *
     * @param index //跳转的位置
     */
    public void skipFragment(int index) {
        Log.e("MainAty", "position:" + index);
        // index must be a valid position in bottomNavigationBar; the click runs the tab listener,
        // so the login rules apply just as they do for a tap.
        bottomNavigationBar.get(index).performClick();
    }

    /**
     * 获取显示的位置
     */
    private int obtainShowPosition() {
        int position;
        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra falls back to FGT_INDEX.
            position = intent.getIntExtra(KEY_SHOW_POSITION, FGT_INDEX);
        } else {
            position = FGT_INDEX;
        }
        // Example: extra 1 while logged out starts LoginAty and returns 0, so the home tab is
        // selected instead.
        if (FGT_COMPOSITION_CHANGES == position && !LoginStatus.isLogin()) {
            // 如果要跳到成图功能，但是并未登录则跳转登录并显示首页
            startActivity(LoginAty.class, null);
            position = FGT_INDEX;
        }
        return position;
    }

    private int showPosition;
    private LinearLayout mainLinlayBottomNavigation;
    private List<ImageView> bottomNavigationBar;

    /**
     * Indexed by tab position; performTask adds the class at that index.
     */
    private Class<? extends Fragment>[] contentFragments = new Class[]{
            IndexFgt.class,
            CompositionChangesFgt.class,
            UnicastFgt.class,
            MineFgt.class
    };

    /**
     * 初始化底部导航
     */
    private void initBottomNavigation() {
        mainLinlayBottomNavigation = findViewById(R.id.main_linlay_bottom_navigation);
        // There is one icon per child of the bottom bar, and child i must carry the id named
        // main_tv_bottom_navigation followed by i.
        int count = mainLinlayBottomNavigation.getChildCount();
        bottomNavigationBar = new ArrayList<ImageView>(count);
        for (int i = 0; i < count; i++) {
            ImageView barItem = findViewById(Toolkit.getViewRes(this, "main_tv_bottom_navigation" + i));
            barItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // indexOf finds the icon because each one is added to the list right after its
                    // listener is set, before any click can reach it.
                    int position = bottomNavigationBar.indexOf(v);
                    // Composition tab while logged out: isPerform is false and isSkipLogin is
                    // true, so only the login screen opens and the selected tab stays unchanged.
                    if (isPerform(position)) {
                        // 跳转标志
                        showPosition = position;
                        changeBottomNavigationStyle(showPosition);
                        performTask(showPosition);
                    }
                    if (isSkipLogin(position)) {
                        startActivity(LoginAty.class, null);
                    }
                }
            });
            bottomNavigationBar.add(barItem);
        }
    }

    /**
     * 判断是否执行任务
     *
     * @return 执行true，否则false
     */
    private boolean isPerform(int position) {
        // For other tabs, a tap on the already selected icon does nothing. For the composition tab
        // the login state alone decides, so the fragment is added again on every tap while the
        // user is logged in.
        boolean isPerform = !bottomNavigationBar.get(position).isSelected();
        if (FGT_COMPOSITION_CHANGES == position) {
            isPerform = LoginStatus.isLogin();
        }
        return isPerform;
    }

    /**
     * 是否跳转到登录
     *
     * @return 是true，否则false
     */
    public boolean isSkipLogin(int position) {
        if (FGT_COMPOSITION_CHANGES == position) {
            return !LoginStatus.isLogin();
        }
        return false;
    }


    /**
     * 执行任务
     */
    private void performTask(int position) {
        addFragment(contentFragments[position], null);
    }

    /**
     * 底部导航样式
     *
     * @param position 当前选中的
     */
    private void changeBottomNavigationStyle(int position) {
        for (int i = 0, j = bottomNavigationBar.size(); i < j; i++) {
            // Only the icon at position ends up selected; isPerform reads this state on the next
            // tap.
            bottomNavigationBar.get(i).setSelected(i == position);
        }
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // obtainShowPosition reads getIntent(), which still holds the first intent until replaced.
        setIntent(intent);
        // 获取展示位置
        showPosition = obtainShowPosition();
        skipFragment(showPosition);
    }

    @Override
    public void finish() {
        super.hasAnimiation = false;
        super.finish();
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.clr_main);
    }

    /**
     * 重写返回
     */
    @Override
    public void onBackPressed() {
        // From any other tab, Back returns home by clicking its icon; home is never login-gated
        // and isn't selected, so the switch goes through.
        if (showPosition != FGT_INDEX) {
            bottomNavigationBar.get(FGT_INDEX).performClick();
        } else {
            // On the home tab Back asks before leaving; confirming calls AppExit, and the cancel
            // button has no listener.
            showDialog("提示", "是否退出？", "确定", "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppManager.getInstance().AppExit(MainAty.this);
                        }
                    }, null);
        }

    }
}
