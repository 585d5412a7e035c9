/*
 * Feeds a RecyclerView a list of composition items and draws every row in one of three layouts,
 * chosen by a single status string rather than by each item. setComposition and setStatus change
 * this shared state and redraw the whole list. onCreateViewHolder inflates the layout for the
 * type, and onBindViewHolder routes to a bind method that fills the title, HTML content and upload
 * time from the item at that position. Each bind stores the position as a tag on the row, so the
 * click handlers in the inner holder classes can report it to the registered
 * OnChangeContentItemListener.
 */
package com.milatec.monkanseowon.ui.change.adt;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.FButton;

import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.composition.CompositionListBean;

import java.util.List;

import org.xutils.x;

public class ChangeContentAdt extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_DEFAULT = 0;
    private static final int VIEW_TYPE_PAYMENT = 1;
    private static final int VIEW_TYPE_SENDING = 16;

    /**
     * Used only to get a LayoutInflater; string lookups go through x.app() instead.
     */
    private Context context;

    /**
     * Decides the layout for all rows and starts as "1", which gives the default layout.
     */
    private String mStatus = "1";
    /**
     * Held by reference, not copied, so clear() empties the caller's own list.
     */
    private List<CompositionListBean.ListBean> composition;

    /**
     * Read by the inner holder classes; it must be set before rows are created if the default and
     * payment holders are to get click handlers.
     */
    private OnChangeContentItemListener listener;

    public ChangeContentAdt(Context context) {
        this.context = context;
    }

    public void setStatus(String status) {
        this.mStatus = status;
        // A new status changes the view type of every row, so the full refresh is needed for
        // RecyclerView to create holders of the new kind.
        notifyDataSetChanged();
    }

    public void clear() {
        // Skips both the clear and the redraw when ListUtils reports the list as empty.
        if (!ListUtils.isEmpty(composition)) {
            this.composition.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Stays null only for a type outside the three constants, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_DEFAULT:
                // Passing false sizes the row from the parent's layout params without adding it to
                // the parent, because RecyclerView attaches the row itself.
                viewHolder = new DefaultHolder(inflater.inflate(R.layout.listitem_change_composition, parent, false));
                break;
            case VIEW_TYPE_PAYMENT:
                viewHolder = new PaymentHolder(inflater.inflate(R.layout.listitem_composition_changes_payment, parent, false));
                break;
            case VIEW_TYPE_SENDING:
                viewHolder = new SendingHolder(inflater.inflate(R.layout.listitem_change_composition_sending, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_DEFAULT:
                // The instanceof checks guard the casts: a holder whose class does not match the
                // current type is left unbound instead of throwing ClassCastException.
                if (holder instanceof DefaultHolder) {
                    bindDefaultHolder((DefaultHolder) holder, position);
                }
                break;
            case VIEW_TYPE_PAYMENT:
                if (holder instanceof PaymentHolder) {
                    bindPaymentHolder((PaymentHolder) holder, position);
                }
                break;
            case VIEW_TYPE_SENDING:
                if (holder instanceof SendingHolder) {
                    bindSendingHolder((SendingHolder) holder, position);
                }
                break;
        }
    }

    private void bindSendingHolder(SendingHolder holder, int position) {
        // The click handlers read this position tag back, so it must be set on every bind because
        // recycled rows move between positions.
        holder.itemView.setTag(R.id.tag_list_item, position);

        CompositionListBean.ListBean listBean = composition.get(position);
        holder.compositionTvTitle.setText(listBean.getTitle());
        // The content is HTML and is rendered as styled text rather than shown as markup.
        holder.compositionTvContent.setText(Html.fromHtml(listBean.getOriginal()));
        // The time line is the label string followed directly by create_time, with no separator
        // added here.
        holder.compositionTvTime.setText(getStr(R.string.upload_date_and_colon) + listBean.getCreate_time());
    }

    private void bindPaymentHolder(PaymentHolder holder, int position) {
        holder.itemView.setTag(R.id.tag_list_item, position);


        CompositionListBean.ListBean listBean = composition.get(position);
        holder.compositionTvTitle.setText(listBean.getTitle());
        holder.compositionTvContent.setText(Html.fromHtml(listBean.getOriginal()));
        holder.compositionTvTime.setText(getStr(R.string.upload_date_and_colon) + listBean.getCreate_time());
        holder.paymentTvChangeGrade.setText(listBean.getType());
        // The grade view's selected state mirrors isChecked, so a change to the check shows only
        // after the row is bound again.
        holder.paymentTvChangeGrade.setSelected(listBean.isChecked());
        // The price text is a fixed prefix character followed by getPrice(), with no formatting.
        holder.paymentTvPrice.setText("\uffe5" + listBean.getPrice());
    }

    private void bindDefaultHolder(DefaultHolder holder, int position) {
        holder.itemView.setTag(R.id.tag_list_item, position);

        CompositionListBean.ListBean listBean = composition.get(position);
        holder.compositionTvTitle.setText(listBean.getTitle());
        holder.compositionTvContent.setText(Html.fromHtml(listBean.getOriginal()));
        holder.compositionTvTime.setText(getStr(R.string.upload_date_and_colon) + listBean.getCreate_time());
    }

    // Status "2" shows the payment layout, "4" the sending layout, all others the default one
    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Position is not used here, so all rows share one type.
        switch (mStatus) {
            case "1":
                viewType = VIEW_TYPE_DEFAULT;
                break;
            case "2":
                viewType = VIEW_TYPE_PAYMENT;
                break;
            case "3":
                viewType = VIEW_TYPE_DEFAULT;
                break;
            case "4":
                viewType = VIEW_TYPE_SENDING;
                break;
            case "5":
                viewType = VIEW_TYPE_DEFAULT;
                break;
            default:
                viewType = VIEW_TYPE_DEFAULT;
                break;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(composition);
    }

    public void setComposition(List<CompositionListBean.ListBean> composition) {
        this.composition = composition;
        notifyDataSetChanged();
    }

    private String getStr(int resId) {
        // Strings come from the application-wide resources obtained through x.app(), not from the
        // adapter's context.
        return x.app().getResources().getString(resId);
    }

    /**
     * The holder is an inner class, not a static one, so it can read the adapter's listener field.
     */
    class DefaultHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.composition_tv_title)
        TextView compositionTvTitle;
        @BindView(R.id.composition_tv_content)
        TextView compositionTvContent;
        @BindView(R.id.composition_tv_time)
        TextView compositionTvTime;

        /**
         * Shadows ViewHolder.itemView with the same view, so both names refer to the row root.
         */
        View itemView;

        public DefaultHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            // ButterKnife.bind fills the @BindView fields through the matching generated
            // _ViewBinding class, and it must run before any view field is used.
            ButterKnife.bind(this, itemView);

            // Click handling is attached only if a listener already exists when the holder is
            // built, so holders created earlier get no click handler.
            if (null != listener) {
                bindListener();
            }
        }

        private void bindListener() {
            itemView.setOnClickListener(v -> {
                if (null != listener) {
                    // Unboxing the tag assumes a bind has already run; the reported position is
                    // the one stored at the last bind.
                    listener.onClickItem(v, (int) itemView.getTag(R.id.tag_list_item));
                }
            });
        }
    }

    class PaymentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.payment_tv_change_grade)
        TextView paymentTvChangeGrade;
        @BindView(R.id.payment_tv_price)
        TextView paymentTvPrice;
        @BindView(R.id.payment_linlay_change_information)
        LinearLayout paymentLinlayChangeInformation;
        @BindView(R.id.composition_tv_title)
        TextView compositionTvTitle;
        @BindView(R.id.composition_tv_content)
        TextView compositionTvContent;
        @BindView(R.id.composition_tv_time)
        TextView compositionTvTime;
        View itemView;

        public PaymentHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);

            // Same rule as the default holder: if there is no listener at construction, no click
            // handlers are attached.
            if (null != listener) {
                bindListener();
            }
        }

        private void bindListener() {
            // Tapping the change-information layout reports a check request for the row and passes
            // the row root rather than the tapped layout.
            paymentLinlayChangeInformation.setOnClickListener(v -> {
                if (null != listener) {
                    listener.onCheckedItem(itemView, (int) itemView.getTag(R.id.tag_list_item));
                }
            });
            itemView.setOnClickListener(v -> {
                if (null != listener) {
                    listener.onClickItem(v, (int) itemView.getTag(R.id.tag_list_item));
                }
            });
        }
    }

    class SendingHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.composition_tv_title)
        TextView compositionTvTitle;
        @BindView(R.id.composition_tv_content)
        TextView compositionTvContent;
        @BindView(R.id.composition_tv_time)
        TextView compositionTvTime;
        @BindView(R.id.composition_fbtn_confirm_sign)
        FButton compositionFbtnConfirmSign;

        public SendingHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Unlike the other holders, this one always attaches its handlers and moves the null
            // check into each handler, so a listener set later still receives calls.
            bindListener();
        }

        private void bindListener() {
            compositionFbtnConfirmSign.setOnClickListener(v -> {
                if (null != listener) {
                    listener.onSign(itemView, (int) itemView.getTag(R.id.tag_list_item));
                }
            });
            itemView.setOnClickListener(v -> {
                if (null != listener) {
                    listener.onClickItem(v, (int) itemView.getTag(R.id.tag_list_item));
                }
            });
        }
    }


    /**
     * A new listener takes effect in handlers already attached, since they read the field at click
     * time. It does not add handlers to default or payment holders that were built without one.
     */
    public void setOnChangeContentItemListener(OnChangeContentItemListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for row events; each one receives the position stored on the row when it was last
     * bound.
     */
    public interface OnChangeContentItemListener {
        void onCheckedItem(View view, int position);

        void onSign(View view, int position);

        void onClickItem(View view, int position);
    }

}
