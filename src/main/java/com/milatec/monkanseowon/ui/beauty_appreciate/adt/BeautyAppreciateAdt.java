/*
 * Adapter that shows one row per ClassicListBean.ListBean: the article body rendered from HTML and
 * an upload-date line. It holds whichever list setClassicList last gave it, without copying, and
 * redraws every row on each call. The item count comes from ListUtils.getSize over that list.
 */
package com.milatec.monkanseowon.ui.beauty_appreciate.adt;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zero.android.common.util.ListUtils;

import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.index.ClassicListBean;

import java.util.List;

public class BeautyAppreciateAdt extends RecyclerView.Adapter<BeautyAppreciateAdt.ViewHolder> {

    private Context context;
    private List<ClassicListBean.ListBean> classicList;

    public BeautyAppreciateAdt(Context context) {
        this(context, null);
    }
    public BeautyAppreciateAdt(Context context, List<ClassicListBean.ListBean> classicList) {
        this.context = context;
        this.classicList = classicList;
    }

    /**
     * Every change, whether page 1 or a later page, redraws every row, because
     * notifyDataSetChanged carries no range.
     */
    public void setClassicList(List<ClassicListBean.ListBean >  classicList){
        this.classicList = classicList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_beauty_appreciate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ClassicListBean.ListBean bean = classicList.get(position);

        // Html.fromHtml turns markup in the content into styled text, so tags show as formatting
        // rather than literally.
        holder.beautyAppreciateTvContent.setText(Html.fromHtml(bean.getContent()));
        // The date line is the upload_date_and_colon string followed directly by create_time, with
        // no separator added here.
        holder.beautyAppreciateTvTime.setText(context.getResources().getString(R.string.upload_date_and_colon) + bean.getCreate_time());
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(classicList);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView beautyAppreciateTvContent;
        TextView beautyAppreciateTvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            beautyAppreciateTvContent = itemView.findViewById(R.id.beauty_appreciate_tv_content);
            beautyAppreciateTvTime = itemView.findViewById(R.id.beauty_appreciate_tv_time);
        }
    }
}
