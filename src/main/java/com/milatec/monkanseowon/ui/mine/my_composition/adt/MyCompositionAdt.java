/*
 * RecyclerView adapter that draws one row per MyClassicBean.ListBean, showing its content and an
 * upload-date label followed by its time. It reports delete and change taps to an
 * OnMyCompositionItemListener. Each row's adapter position is stored as a tag on its view at bind
 * time. The click handlers are set once per holder and read that tag, so a reused holder reports
 * the row it currently shows. Data arrives through setMyClassic, which keeps the caller's list and
 * redraws every row.
 */
package com.milatec.monkanseowon.ui.mine.my_composition.adt;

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

import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.member.MyClassicBean;

import java.util.List;

import org.xutils.x;

/**
 * 说明：我的诗词适配器
 */
public class MyCompositionAdt extends RecyclerView.Adapter<MyCompositionAdt.ViewHolder> {

    private Context context;
    /**
     * The caller's list, held by reference; null until setMyClassic or the two-argument
     * constructor supplies one.
     */
    private List<MyClassicBean.ListBean> myClassic;
    private OnMyCompositionItemListener listener;

    public MyCompositionAdt(Context context) {
        this.context = context;
    }

    public MyCompositionAdt(Context context, List<MyClassicBean.ListBean> myClassic) {
        this.context = context;
        this.myClassic = myClassic;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_my_composition, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Refreshed on every bind because holders are reused for different positions.
        holder.itemView.setTag(R.id.tag_list_item, position);
        MyClassicBean.ListBean listBean = myClassic.get(position);
        holder.myCompositionTvContent.setText(listBean.getContent());
        holder.myCompositionTvTime.setText(getStr(R.string.upload_date_and_colon) + listBean.getTime());
    }

    @Override
    public int getItemCount() {
        // Counts through ListUtils.getSize rather than myClassic.size(), since myClassic can still
        // be null here.
        return ListUtils.getSize(myClassic);
    }

    private String getStr(int resId) {
        return x.app().getResources().getString(resId);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_composition_tv_time)
        TextView myCompositionTvTime;
        @BindView(R.id.my_composition_tv_content)
        TextView myCompositionTvContent;
        @BindView(R.id.my_composition_tv_delete)
        TextView myCompositionTvDelete;
        @BindView(R.id.my_composition_tv_change)
        TextView myCompositionTvChange;
        
        /**
         * The same view passed to super, kept for the click handlers.
         */
        View itemView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
            
            // Listeners are attached once per holder here rather than on each bind; the position
            // comes from the view tag at click time.
            bindListener();
        }

        private void bindListener() {
            myCompositionTvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps made before a listener is registered are ignored.
                    if (null != listener) {
                        listener.onDelete(itemView, (int) itemView.getTag(R.id.tag_list_item));
                    }
                }
            });
            myCompositionTvChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != listener) {
                        listener.onChange(itemView, (int) itemView.getTag(R.id.tag_list_item));
                    }
                }
            });
        }
    }

    public void setMyClassic(List<MyClassicBean.ListBean> myClassic) {
        this.myClassic = myClassic;
        // Redraws all rows; no per-item change is computed.
        notifyDataSetChanged();
    }


    public interface OnMyCompositionItemListener {
        void onDelete(View view, int position);

        void onChange(View view, int position);
    }

    public void setOnMyCompositionItemListener(OnMyCompositionItemListener listener) {
        this.listener = listener;
    }
}
