/*
 * RecyclerView adapter that lists FAQ titles. setFAQBeans replaces the list and refreshes every
 * row, each row shows its entry's title, and a click reports the row's position to the single
 * registered OnQuestionItemListener. The click listener is attached once per ViewHolder, but
 * holders are reused for different positions. So the position is stored as a view tag at bind time
 * and read back when the click arrives.
 */
package com.milatec.monkanseowon.ui.mine.setting.question.adt;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zero.android.common.util.ListUtils;

import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.system.ListForFAQBean;

import java.util.List;

/**
 * 常见问题
 */
public class QuestionAdt extends RecyclerView.Adapter<QuestionAdt.ViewHolder> {
    private Context context;
    // 常见问题列表
    private List<ListForFAQBean.ListBean> FAQBeans;

    public QuestionAdt(Context context){
        // Starts with no list, so nothing is shown until setFAQBeans supplies one.
        this(context, null);
    }

    public QuestionAdt(Context context, List<ListForFAQBean.ListBean> FAQBeans){
        this.context = context;
        this.FAQBeans = FAQBeans;
    }

    public void setFAQBeans(List<ListForFAQBean.ListBean> FAQBeans) {
        this.FAQBeans = FAQBeans;
        // Triggers a full refresh of every row with no per-item diff; the list reference is kept,
        // not copied.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_question, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rebinding a reused holder overwrites the tag, so a later click reports the current
        // position. For example, a holder first bound at 0 and recycled to 5 reports 5.
        holder.itemView.setTag(R.id.tag_list_item, position);

        holder.questionTvItem.setText(FAQBeans.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(FAQBeans);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        View itemView;

        TextView questionTvItem;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            this.itemView = itemView;

            questionTvItem = itemView.findViewById(R.id.question_tv_item);

            // Attached once per holder; the position it reports comes from the tag, not from
            // construction time.
            bindListener();
        }

        private void bindListener(){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks that arrive before setOnQuestionItemListener has been called are
                    // ignored.
                    if (null != listener){
                        listener.onQuestionItem(itemView, (Integer) itemView.getTag(R.id.tag_list_item));
                    }
                }
            });
        }
    }

    private OnQuestionItemListener listener;

    public void setOnQuestionItemListener(OnQuestionItemListener listener){
        this.listener = listener;
    }

    public interface OnQuestionItemListener{
        void onQuestionItem(View view, int position);
    }
}
