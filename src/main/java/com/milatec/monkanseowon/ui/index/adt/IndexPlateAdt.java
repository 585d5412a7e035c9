/*
 * Shows the home page's block list as a single row rather than one row per block. getItemCount
 * reports one row when the list is non-empty and none otherwise, and getItemViewType returns
 * VIEW_TYPE_ONE for every position. That row's PlateOneViewHolder has five ImageViews bound by
 * ButterKnife. bindOneData loads the path of block i into image i for the first five blocks. A
 * click on any image maps its view id back to an index from 0 to 4 and passes that index to the
 * registered OnPlateItemListener.
 */
package com.milatec.monkanseowon.ui.index.adt;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.util.ListUtils;

import com.milatec.frame.image.ImageLoader;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.index.GetIndexDataBean;

import java.util.List;

/**
 * Description：<首页板块 适配器  支持多视图>
 */
public class IndexPlateAdt extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The only view type; onCreateViewHolder builds a holder for this value alone.
     */
    public static final int VIEW_TYPE_ONE = 0;
    private Context context;
    private List<GetIndexDataBean.BlockBean> blockBeans;
    private OnPlateItemListener listener;

    public IndexPlateAdt(Context context) {
        // Starts with no list, so nothing is shown until setBlockBeans is called.
        this(context, null);
    }

    public IndexPlateAdt(Context context, List<GetIndexDataBean.BlockBean> blockBeans) {
        this.context = context;
        this.blockBeans = blockBeans;
    }

    /**
     * Redraws the single row, since all blocks feed that one row.
     */
    public void setBlockBeans(List<GetIndexDataBean.BlockBean> blockBeans) {
        this.blockBeans = blockBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case VIEW_TYPE_ONE:
                return new PlateOneViewHolder(inflater.inflate(R.layout.listitem_index_plate_one, parent, false));

            default:
                break;
        }
        // Reached only for a view type other than VIEW_TYPE_ONE, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The instanceof test keeps the cast below from failing if a holder of another type were
        // ever bound here.
        if (VIEW_TYPE_ONE == getItemViewType(position) && holder instanceof PlateOneViewHolder) {
            bindOneData((PlateOneViewHolder) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_ONE;
    }

    /**
     * 绑定数据
     *
     * @param viewHolder ViewHolder
     * @param position   位置
     */
    private void bindOneData(PlateOneViewHolder viewHolder, int position) {
        // The position argument is not used; the whole list fills the one row, starting from block
        // 0.
        int size = ListUtils.getSize(blockBeans);
        // Example: with 3 blocks only images 0 to 2 are loaded and images 3 and 4 are not touched;
        // with 7 blocks, indexes 5 and 6 are looped over but match no image.
        for (int i = 0; i < size; i++) {
            GetIndexDataBean.BlockBean blockBean = blockBeans.get(i);
            String path = blockBean.getPath();

            if (i == 0) {
                ImageLoader.loadUrl2Image(path, viewHolder.plateOneIvImg0, R.drawable.img_default);
            }
            if (1 == i) {
                ImageLoader.loadUrl2Image(path, viewHolder.plateOneIvImg1, R.drawable.img_default);
            }
            if (2 == i) {
                ImageLoader.loadUrl2Image(path, viewHolder.plateOneIvImg2, R.drawable.img_default);
            }
            if (3 == i) {
                ImageLoader.loadUrl2Image(path, viewHolder.plateOneIvImg3, R.drawable.img_default);
            }
            if (4 == i) {
                ImageLoader.loadUrl2Image(path, viewHolder.plateOneIvImg4, R.drawable.img_default);
            }
        }

    }


    @Override
    public int getItemCount() {
        // One row holds every block, so the count is 0 or 1, never the list size.
        return ListUtils.isEmpty(blockBeans) ? 0 : 1;
    }

    /**
     * 设置板块item监听器
     *
     * @param listener 监听器
     */
    public void setOnPlateItemListener(OnPlateItemListener listener) {
        this.listener = listener;
    }

    public interface OnPlateItemListener {
        void onPlate(View view, int position);
    }

    /**
     * 板块一
     */
    class PlateOneViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Filled by ButterKnife.bind in the constructor through the matching ViewBinding class.
         */
        @BindView(R.id.plate_one_iv_img_0)
        ImageView plateOneIvImg0;
        @BindView(R.id.plate_one_iv_img_1)
        ImageView plateOneIvImg1;
        @BindView(R.id.plate_one_iv_img_2)
        ImageView plateOneIvImg2;
        @BindView(R.id.plate_one_iv_img_3)
        ImageView plateOneIvImg3;
        @BindView(R.id.plate_one_iv_img_4)
        ImageView plateOneIvImg4;

        public PlateOneViewHolder(@NonNull View view) {
            super(view);
            // Must run before bindListener, because the image fields are null until this call
            // assigns them.
            ButterKnife.bind(this, view);
            bindListener();
        }

        private void bindListener() {
            // The holder itself handles clicks for all five images and tells them apart by view id
            // in onClick.
            plateOneIvImg0.setOnClickListener(this);
            plateOneIvImg1.setOnClickListener(this);
            plateOneIvImg2.setOnClickListener(this);
            plateOneIvImg3.setOnClickListener(this);
            plateOneIvImg4.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // The default of 0 covers plate_one_iv_img_0, which has no case of its own, and any
            // other id.
            int position = 0;
            switch (v.getId()) {
                case R.id.plate_one_iv_img_1:
                    position = 1;
                    break;
                case R.id.plate_one_iv_img_2:
                    position = 2;
                    break;
                case R.id.plate_one_iv_img_3:
                    position = 3;
                    break;
                case R.id.plate_one_iv_img_4:
                    position = 4;
                    break;

                default:
                    break;
            }
            if (null != listener) {
                // Passes the whole row view, not the clicked image v, and the image index 0 to 4,
                // not an adapter position.
                listener.onPlate(itemView, position);
            }
        }
    }
}
