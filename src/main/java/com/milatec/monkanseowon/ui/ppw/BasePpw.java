package com.milatec.monkanseowon.ui.ppw;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.utils.WindowUtils;

/**
 * <pre>
 *     desc   : Ppw基类
 * </pre>
 */
public abstract class BasePpw<T> extends PopupWindow implements PopupWindow.OnDismissListener {
    /**
     * 上下文
     */
    protected Context context;
    /**
     * 内容布局View
     */
    protected View contentLayout;
    /**
     * 内容布局的ViewHolder
     */
    protected ViewHolder holder;
    /**
     * 是否改变背景透明度
     */
    private boolean isChange;

    /**
     * 构造方法
     */
    public BasePpw(Context context, int contentLayout) throws Resources.NotFoundException {
        // The subclass's field initializers run only after this constructor returns, so
        // isChangeAlpha, changePpwConfig and initView must not rely on subclass fields that have
        // initial values.
        super(context);
        this.context = context;
        // The layout is inflated with no parent, so its root layout params are ignored and the
        // popup size comes from initPpw instead.
        this.contentLayout = LayoutInflater.from(this.context).inflate(contentLayout, null, false);
        if (this.contentLayout == null)
            throw new Resources.NotFoundException(getString(R.string.unfound) + "contentLayoutId:" + contentLayout);
        holder = new ViewHolder(this.contentLayout);
        // This is read once, here, so overriding isChangeAlpha later has no effect on dimming.
        isChange = isChangeAlpha();
        initPpw();
        initView(holder);
    }

    /**
     * 初始化Ppw
     */
    private void initPpw() {
        setContentView(contentLayout);
        // A non-null background lets outside touches and the back key dismiss the popup on older
        // platform levels.
        setBackgroundDrawable(new ColorDrawable());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);// 宽度为如果被容纳
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 高度为被容纳
        setFocusable(true);// 在创建后,弹出后,触屏各处都无法收起,加上下面两个可以收起
        setTouchable(true);// 设置按钮可点击
        setOutsideTouchable(true);
        setOnDismissListener(this);
        // This runs last so the subclass's settings override the defaults set above.
        changePpwConfig(BasePpw.this);
    }

    /**
     * 初始化View
     */
    protected abstract void initView(ViewHolder holder);

    /**
     * 获取需要改变背景透明度
     *
     * @return 改变返回true，不改变返回false
     */
    public boolean isChangeAlpha() {
        return false;
    }

    /**
     * 用于修改Ppw的配置内容，见下涉及内容
     *
     * @param basePpw 本实例对象
     * @see #setBackgroundDrawable
     * @see #setAnimationStyle
     * @see #setWidth
     * @see #setHeight
     * @see #setFocusable
     * @see #setTouchable
     * @see #setOutsideTouchable
     */
    protected abstract void changePpwConfig(PopupWindow basePpw);

    /**
     * 显示
     *
     * @param parent  A parent view to get the {@link View#getWindowToken()} token from.
     * @param gravity the gravity which controls the placement of the popup window 【控制PopupWindow的显示位置
     *                Gravity.LEFT | Gravity.CENTER 局部居中，相对于父view，往左移（例如父view在屏幕右侧）】
     * @param x       the popup's x location offset 【x,y方向的位移】
     * @param y       the popup's y location offset 【x,y方向的位移】
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Showing again while already visible does nothing, so the background is never dimmed
        // twice.
        if (!isShowing()) {
            super.showAtLocation(parent, gravity, x, y);
            // The window is dimmed to 0.5 only after the popup is really shown. onDismiss restores
            // it to 1.
            if (isChange)
                WindowUtils.changedAlpha(context, 0.5f);
        }
    }

    /**
     * 显示
     *
     * @param anchor       the view on which to pin the popup window
     * @param xoff         A horizontal offset from the anchor in pixels 【x,y方向的位移】
     * @param yoff         A vertical offset from the anchor in pixels 【x,y方向的位移】
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (!isShowing()) {
            // On API 24 and up, the height is set to the space below the anchor. For example, on a
            // 1920 px tall screen with the anchor bottom at 600, the height is 1320. This replaces
            // WRAP_CONTENT and any height from changePpwConfig for all later shows.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect rect = new Rect();
                anchor.getGlobalVisibleRect(rect);
                int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                setHeight(h);
                super.showAsDropDown(anchor, xoff, yoff);
            } else {
                super.showAsDropDown(anchor, xoff, yoff);
            }
        }
    }

    /**
     * 获取String资源字符串<br/>
     *
     * @param id 资源id
     * @return 该资源字符串
     */
    public String getString(int id) {
        return context.getResources().getString(id);
    }

    /**
     * 关闭Ppw
     */
    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Ppw关闭监听
     */
    @Override
    public void onDismiss() {
        // Every dismissal path (outside touch, back key, close) comes through here, so the alpha
        // is restored once per dismissal.
        if (isChange)
            WindowUtils.changedAlpha(context, 1f);
        dismiss();
    }

    /**
     * 绑定数据
     *
     * @param netData Ppw接收的数据
     */
    public void setData(T netData) {
        // This may be called repeatedly. Each call rebinds into the same cached views.
        bindData(holder, netData);
    }

    /**
     * 绑定数据
     *
     * @param holder   {@link ViewHolder}
     * @param netData Ppw接收的数据
     */
    protected abstract void bindData(ViewHolder holder, T netData);

    /**
     * Caches views by id, so each id is looked up with findViewById at most once.
     */
    public class ViewHolder {
        private View contentView;
        private SparseArray<View> views;

        /**
         * 采用ViewHolder避免重复的findViewById，提升效率
         */
        public ViewHolder(View contentView) {
            this.contentView = contentView;
            views = new SparseArray<>();
        }

        /**
         * 找到ViewById
         *
         * @param id 控件id
         * @param <V> View的子类
         * @return V
         */
        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) throws Resources.NotFoundException {
            // Only a cache miss searches the layout. A missing id throws instead of caching null,
            // so later calls retry the lookup.
            if (views.indexOfKey(id) < 0) {
                View view = contentView.findViewById(id);
                if (view == null)
                    throw new Resources.NotFoundException(BasePpw.this.getString(R.string.unfound) + "viewId:" + id);
                views.append(id, view);
            }
            // This cast is unchecked. A wrong V type fails with ClassCastException at the caller's
            // assignment.
            return (V) views.get(id);
        }

        /**
         * 设置TextView显示级别数据
         * @param id 控件id
         * @param content 显示字符，string类型，若为一级数据类型，需要用String.valueOf强行转型，或者""+
         */
        public void setText(int id, String content) throws NullPointerException{
            // Null is rejected, but an empty string is shown as is.
            if (content == null)
                throw new NullPointerException("content"+BasePpw.this.getString(R.string.is_null));

            TextView view = getView(id);
            view.setText(content);
        }
    }
}
