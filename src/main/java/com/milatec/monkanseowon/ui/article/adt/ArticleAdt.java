/*
 * Adapter that fills article list rows from a list of beans and reports row clicks to one optional
 * listener. onBindViewHolder writes each row's title, cover image and collected-count text, and
 * stores the bound position as a view tag. The click listener, set up once when the holder is
 * created, reads that tag back, so a click reports the position the row was last bound to.
 * setArticleList replaces the whole list and redraws every row.
 */
package com.milatec.monkanseowon.ui.article.adt;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.util.ListUtils;

import com.milatec.frame.image.ImageLoader;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.index.ArticleListBean;

import java.util.List;

import org.xutils.x;

public class ArticleAdt extends RecyclerView.Adapter<ArticleAdt.ViewHolder> {

    private Context             context;
    /**
     * May be null when built through the one-argument constructor, and stays so until
     * setArticleList supplies a list.
     */
    private List<ArticleListBean.ListBean>  articleList;

    public ArticleAdt(Context context) {
        this(context, null);
    }

    public ArticleAdt(Context context, List<ArticleListBean.ListBean> articleList) {
        this.context = context;
        this.articleList = articleList;
    }

    /**
     * 设置数据源
     *
     * @param articleList
     */
    public void setArticleList(List<ArticleListBean.ListBean> articleList) {
        this.articleList = articleList;
        // Refreshes every row, since the whole list reference is swapped rather than edited item
        // by item.
        notifyDataSetChanged();
    }

    @Override
    public @NonNull
    ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_article, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Recycled holders are rebound here, so the tag always carries the current position; a row
        // bound at position 3 later reports 3 on click.
        holder.itemView.setTag(R.id.tag_list_item, position);

        ArticleListBean.ListBean bean = articleList.get(position);

        holder.articleTvTitle.setText(bean.getTitle());
        ImageLoader.loadUrl2Image(bean.getCover(), holder.articleIvCover, R.drawable.img_default);
        // The count and the two string resources are joined with no separator; for example, a
        // collected value of 12 gives 12 followed directly by both strings.
        holder.articleIvCollectNumber.setText(bean.getCollected() + getStr(R.string.people) + getStr(R.string.collect));
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(articleList);
    }

    /**************************************** item listener start *****************************************/

    private OnArticleItemListener listener;

    public interface OnArticleItemListener {

        /**
         * item click listener
         * @param view  click view
         * @param position  item data index
         */
        void onArticleItem(View view, int position);

    }

    /**
     * register OnArticleItemListener
     *
     * @param listener
     */
    public void setOnArticleItemListener(OnArticleItemListener listener) {
        this.listener = listener;
    }

    /**************************************** item listener end *****************************************/

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.article_tv_title)
        TextView articleTvTitle;
        @BindView(R.id.article_iv_cover)
        ImageView articleIvCover;
        @BindView(R.id.article_iv_collect_number)
        TextView articleIvCollectNumber;

        View itemView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            this.itemView = itemView;
            ButterKnife.bind(this, itemView);

            bindListener();
        }

        private void bindListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The tag was boxed as an Integer when set, so this cast unboxes it; a
                        // click is reported only if a listener is registered at click time.
                        listener.onArticleItem(itemView, (int) itemView.getTag(R.id.tag_list_item));
                    }
                }
            });
        }

    }

    private String getStr(@StringRes int resId) {
        // Reads the string through the xUtils application object rather than the adapter's
        // context.
        return x.app().getString(resId);
    }
}
