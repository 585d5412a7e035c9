/*
 * RecyclerView adapter for the message list. onCreateViewHolder inflates listitem_message, and
 * each holder binds its four views at construction. onBindViewHolder fills them from the list
 * entry at that position. setMessages swaps the list reference and redraws the whole list.
 */
package com.milatec.monkanseowon.ui.mine.message.adt;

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
import com.milatec.monkanseowon.bean.member.MessageBean;

import java.util.List;

/**
 * One row per message: title, time, content, and a dot while it is unread. The list it holds is the
 * caller's reference, not a copy.
 */
public class MessageAdt extends RecyclerView.Adapter<MessageAdt.ViewHolder> {

    private Context                   context;
    /**
     * Null until setMessages is first called.
     */
    private List<MessageBean.ListBean> messages;

    public MessageAdt(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params, and
        // RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_message, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        MessageBean.ListBean message = messages.get(position);
        viewHolder.messageTvTitle.setText(message.getTitle());
        viewHolder.messageTvTime.setText(message.getCreate_time());
        viewHolder.messageTvContent.setText(message.getContent());
        // "0" = not read yet
        viewHolder.messageViewUnread.setVisibility("0".equals(message.getIs_read()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // The count comes from the list setMessages last passed, so rows track that list.
        return ListUtils.getSize(messages);
    }

    /**
     * Keeps the reference and redraws every row; the same list comes back after each page.
     */
    public void setMessages(List<MessageBean.ListBean> messages) {
        this.messages = messages;
        // A full refresh, with no per-row change animations.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_tv_title)
        TextView messageTvTitle;
        @BindView(R.id.message_view_unread)
        View     messageViewUnread;
        @BindView(R.id.message_tv_time)
        TextView messageTvTime;
        @BindView(R.id.message_tv_content)
        TextView messageTvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Runs MessageAdt$ViewHolder_ViewBinding on the inflated row.
            ButterKnife.bind(this, itemView);
        }
    }
}
