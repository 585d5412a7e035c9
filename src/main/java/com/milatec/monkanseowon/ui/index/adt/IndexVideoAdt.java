/*
 * Shows the home page's video list in a RecyclerView, one row per VideoBean, inflated from
 * listitem_video. Each ViewHolder gets four views from ButterKnife and attaches one click listener
 * to its row when created. onBindViewHolder fills the cover, title, description and a ￥-prefixed
 * price, and stores the row's position in a view tag. A click reads that tag back and forwards it
 * to the registered OnVideoItemListener.
 */
package com.milatec.monkanseowon.ui.index.adt;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.milatec.monkanseowon.bean.index.GetIndexDataBean;

import java.util.List;

/**
 * Description：<首页 视频适配器>
 */
public class IndexVideoAdt extends RecyclerView.Adapter<IndexVideoAdt.ViewHolder> {

    private Context context;
    /**
     * Held by reference; setVideoBeans replaces it and redraws every row.
     */
    private List<GetIndexDataBean.VideoBean> videoBeans;
    private OnVideoItemListener listener;

    public IndexVideoAdt(Context context) {
        // Delegates with no list; the row count then comes from ListUtils.getSize until
        // setVideoBeans supplies one.
        this(context, null);
    }

    public IndexVideoAdt(Context context, List<GetIndexDataBean.VideoBean> videoBeans) {
        this.context = context;
        this.videoBeans = videoBeans;
    }

    public void setVideoBeans(List<GetIndexDataBean.VideoBean> videoBeans) {
        this.videoBeans = videoBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The click listener set once in the ViewHolder constructor reads this tag, so it must be
        // rewritten on every bind of a recycled holder.
        holder.itemView.setTag(R.id.tag_list_item, position);
        GetIndexDataBean.VideoBean videoBean = videoBeans.get(position);

        ImageLoader.loadUrl2Image(videoBean.getCover(), holder.indexVideoIvCover, R.drawable.img_default);
        holder.indexVideoTvName.setText(videoBean.getTitle());
        holder.indexVideoTvDescribe.setText(videoBean.getContent());
        // The price is concatenated as-is, e.g. a price of 9.9 shows as "￥9.9".
        holder.indexVideoTvPrice.setText("￥" + videoBean.getPrice());
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(videoBeans);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        @BindView(R.id.index_video_iv_cover)
        ImageView indexVideoIvCover;
        @BindView(R.id.index_video_tv_name)
        TextView indexVideoTvName;
        @BindView(R.id.index_video_tv_describe)
        TextView indexVideoTvDescribe;
        @BindView(R.id.index_video_tv_price)
        TextView indexVideoTvPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Assigned before ButterKnife.bind so bindListener can use it.
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);

            bindListener();
        }

        /**
         * 绑定监听器
         */
        private void bindListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after rows exist still
                    // receives clicks.
                    if (null != listener) {
                        // Unboxes the Integer position stored under tag_list_item by
                        // onBindViewHolder.
                        listener.onVideoItem(itemView, (int) itemView.getTag(R.id.tag_list_item));
                    }
                }
            });
        }
    }

    /**
     * 设置视频item监听器
     *
     * @param listener 监听器
     */
    public void setOnVideoItemListener(OnVideoItemListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the row view and the adapter position of the clicked video.
     */
    public interface OnVideoItemListener {
        void onVideoItem(View view, int position);
    }
}
