/*
 * Shows the user's collected items as either video rows or article rows, chosen for the whole list
 * by one flag, so a single list never mixes the two kinds. Data arrives through the constructor or
 * setMyCollect, and setVideo switches the row kind and redraws. Each bind writes the row's
 * position into its item view tag, and the holder's click listener reads that tag back and reports
 * the view, the position and the row kind to the registered listener.
 */
package com.milatec.monkanseowon.ui.mine.my_collection.adt;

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
import cn.zero.android.common.view.shapeimageview.RoundedImageView;

import com.milatec.frame.image.ImageLoader;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.member.MyCollectBean;

import java.util.List;

import org.xutils.x;

public class MyCollectionAdt extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType yields only these two values, which onCreateViewHolder maps to the two
     * layouts.
     */
    public static final int VIEW_TYPE_VIDEO = 0;
    public static final int VIEW_TYPE_ARTICLE = 1;

    private Context context;
    /**
     * Rows start as video rows until setVideo(false) is called.
     */
    private boolean isVideo = true;
    /**
     * Held by reference without copying, and null when the one-argument constructor is used; the
     * row count goes through ListUtils.getSize.
     */
    private List<MyCollectBean.ListBean> myCollect;

    public MyCollectionAdt(Context context) {
        this(context, null);
    }

    public MyCollectionAdt(Context context, List<MyCollectBean.ListBean> myCollect) {
        this.context = context;
        this.myCollect = myCollect;
    }

    public void setMyCollect(List<MyCollectBean.ListBean> myCollect) {
        this.myCollect = myCollect;
        // A full refresh is needed because the whole list object has been replaced.
        notifyDataSetChanged();
    }

    /**
     * Empties the stored list in place, which also empties the caller's list since it is the same
     * object, and does not notify the RecyclerView, so rows refresh only after a later notify such
     * as setMyCollect or setVideo.
     */
    public void clear() {
        if (!ListUtils.isEmpty(myCollect)) {
            myCollect.clear();
        }
    }

    public void setVideo(boolean video) {
        isVideo = video;
        // Every position's view type changes at once, so every row must be recreated.
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case VIEW_TYPE_ARTICLE:
                // Inflating with attachToRoot false lets the parent supply layout params while the
                // RecyclerView attaches the view itself.
                return new ArticleHolder(inflater.inflate(R.layout.listitem_article, parent, false));
            case VIEW_TYPE_VIDEO:
                return new VideoHolder(inflater.inflate(R.layout.listitem_video, parent, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case VIEW_TYPE_ARTICLE:
                // The instanceof check keeps a holder of the other kind from being cast if the
                // flag changed before it was rebound.
                if (holder instanceof ArticleHolder) {
                    bindArticleData((ArticleHolder) holder, position);
                }
                break;

            case VIEW_TYPE_VIDEO:
                if (holder instanceof VideoHolder) {
                    bindVideoData((VideoHolder) holder, position);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Collect count text is the number followed by two string resources, for example a count of 12
     * gives 12 plus the people string plus the collect string.
     */
    private void bindArticleData(ArticleHolder holder, int position) {

        // The tag is rewritten on every bind, so a recycled view always carries the position it
        // currently shows.
        holder.itemView.setTag(R.id.tag_list_item, position);
        final MyCollectBean.ListBean myCollectBean = myCollect.get(position);
        // 封面
        ImageLoader.loadUrl2Image(myCollectBean.getCover(), holder.articleIvCover, R.drawable.img_default);
        // 标题
        holder.articleTvTitle.setText(myCollectBean.getTitle());
        // 收藏量
        holder.articleIvCollectNumber.setText(myCollectBean.getCollected() + getStr(R.string.people) + getStr(R.string.collect));
    }

    private void bindVideoData(VideoHolder holder, int position) {

        holder.itemView.setTag(R.id.tag_list_item, position);
        final MyCollectBean.ListBean myCollectBean = myCollect.get(position);
        // 封面
        ImageLoader.loadUrl2Image(myCollectBean.getCover(), holder.indexVideoIvCover, R.drawable.img_default);
        // 标题
        holder.indexVideoTvName.setText(myCollectBean.getTitle());
        // 内容
        holder.indexVideoTvDescribe.setText(myCollectBean.getContent());
        // 价格
        holder.indexVideoTvPrice.setText(myCollectBean.getPrice());

    }


    @Override
    public int getItemCount() {
        return ListUtils.getSize(myCollect);
    }

    @Override
    public int getItemViewType(int position) {
        // The position is ignored; the flag alone decides the type for every row.
        return isVideo ? VIEW_TYPE_VIDEO : VIEW_TYPE_ARTICLE;
    }

    /**
     * Inner rather than static, so the click handler reads the adapter's listener field at click
     * time and a listener set after the holders exist still receives clicks.
     */
    class ArticleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.article_tv_title)
        TextView articleTvTitle;
        @BindView(R.id.article_iv_cover)
        ImageView articleIvCover;
        @BindView(R.id.article_iv_collect_number)
        TextView articleIvCollectNumber;

        /**
         * This field holds the same view that the superclass already stores as itemView.
         */
        View itemView;

        public ArticleHolder(@NonNull View itemView) {
            super(itemView);

            this.itemView = itemView;

            // Fills the @BindView fields through the generated view binding.
            ButterKnife.bind(this, itemView);
            bindListener();
        }

        private void bindListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reports the position saved by bindArticleData, with false marking an
                        // article row.
                        listener.onCollectionItem(itemView, (int) itemView.getTag(R.id.tag_list_item), false);
                    }
                }
            });
        }
    }

    class VideoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.index_video_iv_cover)
        RoundedImageView indexVideoIvCover;
        @BindView(R.id.index_video_tv_name)
        TextView indexVideoTvName;
        @BindView(R.id.index_video_tv_describe)
        TextView indexVideoTvDescribe;
        @BindView(R.id.index_video_tv_price)
        TextView indexVideoTvPrice;

        View itemView;

        public VideoHolder(@NonNull View itemView) {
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
                        // Reports the position saved by bindVideoData, with true marking a video
                        // row.
                        listener.onCollectionItem(itemView, (int) itemView.getTag(R.id.tag_list_item), true);
                   }
                }
            });
        }
    }

    private String getStr(@StringRes int strRes) {
        // Resources come from the xUtils application object, not from the adapter's context.
        return x.app().getResources().getString(strRes);
    }

    /**
     * Null until set, and clicks are ignored while it is null.
     */
    private OnCollectionItemListener listener;

    public void setOnCollectionItemListener(OnCollectionItemListener listener) {
        this.listener = listener;
    }

    public interface OnCollectionItemListener {
        void onCollectionItem(View view, int position, boolean isVideo);
    }
}
