/*
 * Shows a list of quiz questions; each row holds its HTML title and a nested, non-scrolling list
 * of options driven by its own AnswerOptionAdt. When the QuestionBean's answered value is
 * non-zero, each row also shows a right or wrong icon and, for correct answers, the points earned.
 * Option clicks travel from the nested adapter up through the row holder, which adds the question
 * position from its own view tag. This adapter's OnOptionItemListener therefore receives both
 * indices. setQuestion replaces the data and rebinds all rows.
 */
package com.milatec.monkanseowon.ui.interesting_answer.adt;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zero.android.common.util.ListUtils;

import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.index.QuestionBean;
import com.milatec.monkanseowon.decoration.DpLinearLayoutDecoration;
import com.milatec.monkanseowon.view.measure_recycler.MeasureRecyclerView;
import com.milatec.monkanseowon.view.measure_recycler.layout_manager.NotScrollVerticallyLinearLayoutManager;

import org.xutils.x;

public class InterestingAnswerAdt extends RecyclerView.Adapter<InterestingAnswerAdt.ViewHolder> {

    /**
     * Null means an empty list, since getItemCount then returns zero.
     */
    private QuestionBean questionBean;
    /**
     * Used to inflate rows and to build each holder's layout manager and divider.
     */
    private Context context;
    private OnOptionItemListener listener;

    public InterestingAnswerAdt(Context context) {
        this(context, null);
    }

    public InterestingAnswerAdt(Context context, QuestionBean questionBean) {
        this.context = context;
        this.questionBean = questionBean;
    }

    public void setQuestion(QuestionBean questionBean) {
        this.questionBean = questionBean;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_interesting_answer, parent, false));
    }

    /**
     * Binds one question into a row: title, nested options, then result views.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // listitem tag
        holder.itemView.setTag(R.id.tag_list_item, position);

        QuestionBean.QuestionItemBean questionItemBean = questionBean.getQuestion().get(position);

        holder.answerTvTopic.setText(Html.fromHtml(questionItemBean.getTitle()));
        // The holder's option adapter is reused; its setQuestionItem notifies itself, so the
        // nested rows redraw for this question.
        holder.answerOptionAdt.setQuestionItem(questionItemBean);

        // Answered acts as a flag: zero hides both result views, and any other value shows them.
        // The else branch is needed because a recycled row may still show an earlier question's
        // result.
        if (questionBean.getAnswered() != 0) {
            String isRight = questionItemBean.getIs_right();

            holder.answerIvResult.setVisibility(View.VISIBLE);
            // "1" marks a correct answer. Putting the literal first makes a null is_right count as
            // wrong instead of throwing.
            holder.answerIvResult.setSelected("1".equals(isRight));
            // E.g. a point value of 5 shows the integral string followed by "+5"; the text stays
            // hidden unless the answer is right.
            holder.answerTvIntegral.setText(getStr(R.string.integral) + "+" + questionItemBean.getPoint());
            holder.answerTvIntegral.setVisibility("1".equals(isRight) ? View.VISIBLE : View.GONE);
        } else {
            holder.answerIvResult.setVisibility(View.GONE);
            holder.answerTvIntegral.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return questionBean == null ? 0 : ListUtils.getSize(questionBean.getQuestion());
    }

    /**
     * Builds the nested option list once per holder; binding afterwards only swaps data.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView answerIvResult;
        TextView answerTvIntegral;
        MeasureRecyclerView answerMrvOption;
        TextView answerTvTopic;
        AnswerOptionAdt answerOptionAdt;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            this.itemView = itemView;

            answerIvResult = itemView.findViewById(R.id.answer_iv_result);
            answerTvIntegral = itemView.findViewById(R.id.answer_tv_integral);
            answerMrvOption = itemView.findViewById(R.id.answer_mrv_option);
            answerTvTopic = itemView.findViewById(R.id.answer_tv_topic);

            // Layout manager, divider and adapter are attached here once. Adding the decoration
            // during binding would stack another divider on every rebind.
            answerMrvOption.setLayoutManager(new NotScrollVerticallyLinearLayoutManager(context));
            DpLinearLayoutDecoration itemSplitLine = new DpLinearLayoutDecoration(context, 10);
            itemSplitLine.setButtcockLine(true);
            itemSplitLine.setDividerColor(Color.WHITE);
            answerMrvOption.addItemDecoration(itemSplitLine);

            answerOptionAdt = new AnswerOptionAdt();
            answerMrvOption.setAdapter(answerOptionAdt);

            bindListener();
        }

        private void bindListener() {
            answerOptionAdt.setOnOptionItemListener(new AnswerOptionAdt.OnOptionItemListener() {
                @Override
                public void onOptionItem(View itemView, int optionPosition) {
                    if (listener != null) {
                        // Tag read at click time, so it is the question position last bound into
                        // this row.
                        int questionPosition = (int) ViewHolder.this.itemView.getTag(R.id.tag_list_item);

                        listener.onOptionItem(ViewHolder.this.itemView, questionPosition, optionPosition);
                    }
                }
            });
        }
    }

    public void setOnOptionItemListener(OnOptionItemListener listener) {
        this.listener = listener;
    }

    public interface OnOptionItemListener {
        void onOptionItem(View view, int questionPosition, int optionPosition);
    }

    /**
     * Resolves strings through xUtils' application object rather than the stored context.
     */
    private String getStr(@StringRes int id) {
        return x.app().getResources().getString(id);
    }
}
