/*
 * Lists the answer options of one question in a RecyclerView, rendering each option's content as
 * HTML and marking a row selected when its answer id equals the question's stored answer. Each
 * bind stores the row's position as a view tag. The click listener, attached once per holder,
 * reads that tag and reports the current position to an OnOptionItemListener. setQuestionItem
 * swaps the data and refreshes every row.
 */
package com.milatec.monkanseowon.ui.interesting_answer.adt;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zero.android.common.util.ListUtils;

import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.index.QuestionBean;

public class AnswerOptionAdt extends RecyclerView.Adapter<AnswerOptionAdt.ViewHolder> {

    /**
     * Null until a question is set; getItemCount then reports zero, so onBindViewHolder is not
     * reached without data.
     */
    private QuestionBean.QuestionItemBean questionItemBean;
    private OnOptionItemListener listener;

    public AnswerOptionAdt() {
        this(null);
    }

    public AnswerOptionAdt(QuestionBean.QuestionItemBean questionItemBean) {
        this.questionItemBean = questionItemBean;
    }

    /**
     * Replaces the whole option list, so a full notifyDataSetChanged redraws every row.
     */
    public void setQuestionItem(QuestionBean.QuestionItemBean questionItemBean) {
        this.questionItemBean = questionItemBean;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_interesting_answer_option, parent, false));
    }

    /**
     * Position indexes the question's answer list directly, and getItemCount bounds it by that
     * list's size.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // listitem tag
        holder.itemView.setTag(R.id.tag_list_item, position);

        final QuestionBean.QuestionItemBean.AnswerBean answerBean = questionItemBean.getAnswer().get(position);
        String content = answerBean.getContent();

        Log.e("option", content);

        holder.answerOptionTvContent.setText(Html.fromHtml(content));
        // Selection is recomputed on every bind because recycled rows keep their old state; e.g. a
        // stored answer equal to an option's ans_id selects that row and clears the others.
        holder.answerOptionTvContent.setSelected(questionItemBean.getMy_answer().equals(answerBean.getAns_id()));
    }

    @Override
    public int getItemCount() {
        // Zero when no question item is set; otherwise the answer list size as given by
        // ListUtils.getSize.
        return questionItemBean == null ? 0 : ListUtils.getSize(questionItemBean.getAnswer());
    }

    /**
     * Inner, not static, so the click handler can reach the adapter's current listener field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView answerOptionTvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            this.itemView = itemView;

            answerOptionTvContent = itemView.findViewById(R.id.answer_option_tv_content);

            bindListener();
        }

        private void bindListener() {
            // The position is read from the tag at click time, not captured here, because a holder
            // is rebound to other positions as it is recycled.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onOptionItem(view, (int) view.getTag(R.id.tag_list_item));
                    }
                }
            });
        }
    }

    /**
     * The field is read on each click, so the listener may be set before or after binding; null
     * turns reporting off.
     */
    public void setOnOptionItemListener(OnOptionItemListener listener) {
        this.listener = listener;
    }

    public interface OnOptionItemListener {
        void onOptionItem(View itemView, int optionPosition);
    }
}
