/*
 * RecyclerView adapter for point records. It holds the list it is given and redraws in full when
 * setLogBeans is called. Each row shows a record's title, time and text. The text color of the
 * text field is picked from the record's sign field. The list starts null when the one-argument
 * constructor is used, and the row count comes from ListUtils.getSize until data arrives.
 */
package com.milatec.monkanseowon.ui.mine.my_integral.adt;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zero.android.common.util.ListUtils;

import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.member.MyCreditBean;

import java.util.List;

import org.xutils.x;

public class MyIntegralAdt extends RecyclerView.Adapter<MyIntegralAdt.ViewHolder> {

    private Context context;
    /**
     * Holds the list it is given rather than a copy, so any change the caller makes to that list
     * shows up on the next redraw.
     */
    private List<MyCreditBean.LogBean> logBeans;

    public MyIntegralAdt(Context context) {
        this(context,null);
    }

    public MyIntegralAdt(Context context, List<MyCreditBean.LogBean> logBeans) {
        this.context = context;
        this.logBeans = logBeans;
    }

    public void setLogBeans(List<MyCreditBean.LogBean> logBeans) {
        this.logBeans = logBeans;
        // Always a full redraw, because callers replace or extend the list in place without
        // position details.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyIntegralAdt.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses one layout, since the adapter has no view types.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_my_integral, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyIntegralAdt.ViewHolder holder, int position) {
        // Positions come from getItemCount, so this reads within the current list's size.
        MyCreditBean.LogBean logBean = logBeans.get(position);
        holder.myIntegralTvDetail.setText(logBean.getTitle());
        holder.myIntegralTvTime.setText(logBean.getTime());
        holder.myIntegralTvIntegralNumber.setText(logBean.getText());
        // A sign of "0" selects a fixed color constant. Any other sign, including null, selects
        // the main theme color, read through the xUtils application context.
        holder.myIntegralTvIntegralNumber.setTextColor(
                "0".equals(logBean.getSign()) ?  -59117 : x.app().getResources().getColor(R.color.clr_main));
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(logBeans);
    }

    /**
     * Looks up the three row text views once per holder so binding does not search for them again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView myIntegralTvDetail;
        TextView myIntegralTvIntegralNumber;
        TextView myIntegralTvTime;
        View itemView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            myIntegralTvDetail = itemView.findViewById(R.id.my_integral_tv_detail);
            myIntegralTvIntegralNumber = itemView.findViewById(R.id.my_integral_tv_integral_number);
            myIntegralTvTime = itemView.findViewById(R.id.my_integral_tv_time);
        }
    }

}
