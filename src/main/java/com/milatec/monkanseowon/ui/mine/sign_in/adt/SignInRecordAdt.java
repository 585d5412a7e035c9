/*
 * Lists sign-in point records in a RecyclerView, each row showing a title, a creation time and the
 * points earned. setSignList replaces the whole list and redraws it. Binding reads the item at the
 * bound position and formats its points with a plus sign and a localized unit label.
 */
package com.milatec.monkanseowon.ui.mine.sign_in.adt;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zero.android.common.util.ListUtils;

import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.index.SignListBean;

import java.util.List;

import org.xutils.x;

public class SignInRecordAdt extends RecyclerView.Adapter<SignInRecordAdt.ViewHolder> {

    private Context context;
    private List<SignListBean.SignListItemBean> signList;

    /**
     * Leaves the list null until setSignList is called.
     */
    public SignInRecordAdt(Context context) {
        this(context, null);
    }

    public SignInRecordAdt(Context context, List<SignListBean.SignListItemBean> signList) {
        this.context = context;
        this.signList = signList;
    }

    public void setSignList(List<SignListBean.SignListItemBean> signList) {
        this.signList = signList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_sign_in_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        SignListBean.SignListItemBean bean = signList.get(position);
        holder.recordTvDetails.setText(bean.getTitle());
        holder.recordTvTime.setText(bean.getCreate_time());
        // Builds the points label by concatenation; for a point value of 5 the text is "+5"
        // followed by the integral string resource.
        holder.recordTvIntegral.setText("+" + bean.getPoint() + getStr(R.string.integral));

    }

    @Override
    public int getItemCount() {
        // Counts through ListUtils.getSize rather than calling size() on the list, which the
        // one-argument constructor leaves null.
        return ListUtils.getSize(signList);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView recordTvDetails;
        TextView recordTvTime;
        TextView recordTvIntegral;

        public ViewHolder(@NonNull View view) {
            super(view);
            recordTvDetails = view.findViewById(R.id.record_tv_details);
            recordTvTime = view.findViewById(R.id.record_tv_time);
            recordTvIntegral = view.findViewById(R.id.record_tv_integral);
        }
    }

    /**
     * Resolves the string through the xUtils application object's resources instead of the context
     * stored on this adapter.
     */
    private String getStr(int resId) {
        return x.app().getResources().getString(resId);
    }

}
