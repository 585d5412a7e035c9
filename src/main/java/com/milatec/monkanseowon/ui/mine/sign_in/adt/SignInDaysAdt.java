/*
 * Shows one row per sign-in day in a RecyclerView. The holder caches the gold icon and two text
 * views, and binding copies each day's signed flag, points and day label into them from the
 * current list. The list is only ever replaced as a whole through setSignLog, which redraws every
 * row; the adapter never edits the list itself.
 */
package com.milatec.monkanseowon.ui.mine.sign_in.adt;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zero.android.common.util.ListUtils;

import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.index.SignListBean;

import java.util.List;

public class SignInDaysAdt extends RecyclerView.Adapter<SignInDaysAdt.ViewHolder> {

    private Context context;
    private List<SignListBean.SignLogBean> signLogBeans;

    /**
     * Starts with a null list; rows appear only after setSignLog supplies one.
     */
    public SignInDaysAdt(Context context) {
        this(context, null);
    }

    public SignInDaysAdt(Context context, List<SignListBean.SignLogBean> signLogs) {
        this.context = context;
        this.signLogBeans = signLogs;
    }

    /**
     * Swaps the list reference and calls notifyDataSetChanged, so every visible row is rebound,
     * not just the ones that changed.
     */
    public void setSignLog(List<SignListBean.SignLogBean> signLogs) {
        this.signLogBeans = signLogs;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_sign_in_day, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Stores the adapter position on the row view under tag_list_item, so anything reading
        // that tag can tell which day the row shows.
        holder.itemView.setTag(R.id.tag_list_item, position);

        SignListBean.SignLogBean signLog = signLogBeans.get(position);
        // The icon is selected only when signed equals the string "1"; any other value, null
        // included, leaves it unselected.
        holder.signInDayIvGold.setSelected("1".equals(signLog.getSigned()));
        holder.signInDayTvIntegral.setText(signLog.getPoint());
        holder.signInDayTvDay.setText(signLog.getDay());
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(signLogBeans);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        ImageView signInDayIvGold;
        TextView signInDayTvIntegral;
        TextView signInDayTvDay;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.itemView = view;
            signInDayIvGold = view.findViewById(R.id.sign_in_day_iv_gold);
            signInDayTvIntegral = view.findViewById(R.id.sign_in_day_tv_integral);
            signInDayTvDay = view.findViewById(R.id.sign_in_day_tv_day);
        }
    }

}
