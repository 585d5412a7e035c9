/*
 * Shows the home page's article list in a RecyclerView, one row per ArticleBean, inflated from
 * listitem_article with a cover image, a title and a collect-count line. Each ViewHolder attaches
 * one click listener to its row when it is created. onBindViewHolder then writes the row's current
 * position into a view tag, and that listener reads the tag back on a click. It hands the position
 * to whatever OnArticleItemListener is registered at that moment. The list is replaced only
 * through setArticleBeans, which redraws every row.
 */
package com.milatec.monkanseowon.ui.index.adt;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zero.android.common.util.ListUtils;

import com.milatec.frame.image.ImageLoader;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.index.GetIndexDataBean;

import java.util.List;

import org.xutils.x;

/**
 * Description：<首页 文章适配器>
 */
public class IndexArticleAdt extends RecyclerView.Adapter<IndexArticleAdt.ViewHolder> {

    /**
     * Used only to get a LayoutInflater; string resources are looked up through getStr instead.
     */
    private Context context;
    /**
     * Held by reference as passed in, so later edits to the same list appear only after a notify
     * call such as the one in setArticleBeans.
     */
    private List<GetIndexDataBean.ArticleBean> articleBeans;
    private OnArticleItemListener listener;

    /**
     * Leaves the list unset; the row count comes from ListUtils.getSize until setArticleBeans
     * supplies one.
     */
    public IndexArticleAdt(Context context) {
        this.context = context;
    }

    public IndexArticleAdt(Context context, List<GetIndexDataBean.ArticleBean> articleBeans) {
        this.context = context;
        this.articleBeans = articleBeans;
    }

    public void setArticleBeans(List<GetIndexDataBean.ArticleBean> articleBeans) {
        this.articleBeans = articleBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_article, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Recycled holders get this tag overwritten on every bind, so a click always reports the
        // position the row was last bound to.
        holder.itemView.setTag(R.id.tag_list_item, position);
        GetIndexDataBean.ArticleBean articleBean = articleBeans.get(position);

        ImageLoader.loadUrl2Image(articleBean.getCover(), holder.articleIvCover, R.drawable.img_default);
        holder.articleTvTitle.setText(articleBean.getTitle());
        // The parts are joined with no separator, e.g. a collected value of 12 gives "12" followed
        // directly by the people text and then the collect text.
        holder.articleIvCollectNumber.setText(articleBean.getCollected() + getStr(R.string.people) + getStr(R.string.collect));
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(articleBeans);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView articleTvTitle;// 标题
        TextView articleIvCollectNumber;// 收藏人数
        ImageView articleIvCover;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            this.itemView = itemView;
            articleTvTitle = itemView.findViewById(R.id.article_tv_title);
            articleIvCollectNumber = itemView.findViewById(R.id.article_iv_collect_number);
            articleIvCover = itemView.findViewById(R.id.article_iv_cover);

            // Runs once per holder, not once per bind; the position comes from the tag at click
            // time.
            bindListener();
        }

        /**
         * 绑定监听器
         */
        private void bindListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read when the click happens, so a listener set after
                    // rows exist still receives clicks.
                    if (null != listener) {
                        // The cast unboxes the Integer stored under tag_list_item in
                        // onBindViewHolder.
                        listener.onArticleItem(itemView, (int) itemView.getTag(R.id.tag_list_item));
                    }
                }
            });
        }
    }

    /**
     * 设置文章item监听器
     *
     * @param listener 监听器
     */
    public void setOnArticleItemListener(OnArticleItemListener listener) {
        this.listener = listener;
    }

    public interface OnArticleItemListener {
        void onArticleItem(View view, int position);
    }

    /**
     * 通过ID获取字符串
     *
     * @param strId 字符串ID
     * @return 获取到的字符串
     */
    private String getStr(@StringRes int strId) {
        // Resolves through the xUtils application object x.app() rather than the adapter's own
        // context.
        return x.app().getString(strId);
    }
}
