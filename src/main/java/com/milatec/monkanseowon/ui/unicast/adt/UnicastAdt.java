/*
 * Adapter that renders video entries as cards showing a cover image, title, content text and a
 * price prefixed with "￥". It keeps the list by reference, and setVideoList swaps the reference
 * and redraws every item. For clicks, onBindViewHolder stores the current position in the item
 * view's tag. The holder's click listener is attached once when the holder is created; it reads
 * that tag and forwards it to the registered OnUnicastItemListener.
 */
package com.milatec.monkanseowon.ui.unicast.adt;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.shapeimageview.RoundedImageView;

import com.milatec.frame.image.ImageLoader;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.video.VideoListBean;

import java.util.List;

/**
 * description ：独采视频列表适配器
 */
public class UnicastAdt extends RecyclerView.Adapter<UnicastAdt.ViewHolder> {
    private Context context;
    private List<VideoListBean.ListBean> videoList;

    public UnicastAdt(Context context) {
        // Starts with no list; items appear only after setVideoList.
        this(context, null);
    }

    public UnicastAdt(Context context, List<VideoListBean.ListBean> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // This is rewritten on every bind because recycled holders move between positions; the
        // click handler reads the most recent value.
        holder.itemView.setTag(R.id.tag_list_item, position);
        VideoListBean.ListBean bean = videoList.get(position);
        ImageLoader.loadUrl2Image(bean.getCover(), holder.indexVideoIvCover, R.drawable.img_default);
        holder.indexVideoTvName.setText(bean.getTitle());
        holder.indexVideoTvDescribe.setText(bean.getContent());
        holder.indexVideoTvPrice.setText("￥" + bean.getPrice());
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(videoList);
    }

    public void setVideoList(List<VideoListBean.ListBean> videoList) {
        this.videoList = videoList;
        notifyDataSetChanged();
    }

    // list内容点击监听
    public void setOnUnicastItemListener(OnUnicastItemListener listener){this.listener = listener;}

    /**
     * The itemView field here refers to the same view as the inherited itemView, set in the
     * constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        @BindView(R.id.index_video_iv_cover)
        RoundedImageView indexVideoIvCover;
        @BindView(R.id.index_video_tv_name)
        TextView indexVideoTvName;
        @BindView(R.id.index_video_tv_describe)
        TextView indexVideoTvDescribe;
        @BindView(R.id.index_video_tv_price)
        TextView indexVideoTvPrice;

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
                    // Clicks made before a listener is registered are ignored.
                    if (null != listener){
                        listener.onUnicastItem(v,(Integer)itemView.getTag(R.id.tag_list_item));
                    }
                }
            });
        }
    }

    // 视频列表条目点击监听
    private OnUnicastItemListener listener;
    public interface OnUnicastItemListener{
        // 列表子Item条目点击监听回调
        void onUnicastItem(View view, int position);
    }
}
