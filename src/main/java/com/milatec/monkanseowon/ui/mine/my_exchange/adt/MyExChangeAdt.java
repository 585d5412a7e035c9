/*
 * Adapter that renders exchange records as rows and reports row taps through a listener. The
 * activity owns the list and passes it in with setMyExchanges, which redraws every row. Each bind
 * stores the row's position as a view tag, and the holder's click listener reads that tag back to
 * report which row was tapped. Label strings come from the application's resources and are joined
 * with the record values.
 */
package com.milatec.monkanseowon.ui.mine.my_exchange.adt;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.util.ListUtils;

import com.milatec.frame.image.ImageLoader;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.member.MyOrderBean;

import java.util.List;

import org.xutils.x;

public class MyExChangeAdt extends RecyclerView.Adapter<MyExChangeAdt.ViewHolder> {

    private Context                     context;
    /**
     * Held by reference, not copied, and null until setMyExchanges or the two-argument constructor
     * supplies it.
     */
    private List<MyOrderBean.ListBean> myExchanges;
    private OnMyExchangeItemListener    listener;

    public MyExChangeAdt(Context context) {
        this(context, null);
    }

    public MyExChangeAdt(Context context, List<MyOrderBean.ListBean> myExchanges) {
        this.context = context;
        this.myExchanges = myExchanges;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_my_exchange, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // The tag is rewritten on every bind because a recycled holder moves between positions;
        // the click handler relies on it being current.
        viewHolder.itemView.setTag(R.id.tag_list_item, position);
        MyOrderBean.ListBean myExchange = myExchanges.get(position);
        ImageLoader.loadUrl2Image(myExchange.getCover(),viewHolder.myExchangeIvCover,R.drawable.img_default);
        viewHolder.myExchangeGoodsName.setText(myExchange.getName());
        // Joins the label with the value, e.g. a label followed by 200 for a record worth 200
        // points.
        viewHolder.myExchangeTvConsumeIntegral.setText(getStr(R.string.expend_integral) + myExchange.getPoint());
        // The original price, drawn struck through because of the paint flags set in the holder.
        viewHolder.myExchangeTvPrice.setText(myExchange.getOrig());
        // Produces the label followed by ": ×3" for a quantity of 3.
        viewHolder.myExchangeTvNumber.setText(getStr(R.string.number) + ": ×" + myExchange.getNum());
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(myExchanges);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_exchange_iv_cover)
        ImageView myExchangeIvCover;
        @BindView(R.id.my_exchange_goods_name)
        TextView  myExchangeGoodsName;
        @BindView(R.id.my_exchange_tv_consume_integral)
        TextView  myExchangeTvConsumeIntegral;
        @BindView(R.id.my_exchange_tv_price)
        TextView  myExchangeTvPrice;
        @BindView(R.id.my_exchange_tv_number)
        TextView  myExchangeTvNumber;
        View      itemView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
            // Set once per holder because paint flags persist across rebinding. This replaces any
            // existing flags with anti-aliasing plus strike-through.
            myExchangeTvPrice.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            bindListener();
        }

        private void bindListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The listener is read at click time, so one set after holders exist still
                        // receives taps. The Integer cast expects onBindViewHolder to have set the
                        // tag first.
                        listener.onMyExchangeItem(itemView, (Integer) itemView.getTag(R.id.tag_list_item));
                    }
                }
            });
        }
    }

    private String getStr(int resId) {
        // Resolves strings through the xUtils application instance rather than the context passed
        // to the constructor.
        return x.app().getResources().getString(resId);
    }

    public void setMyExchanges(List<MyOrderBean.ListBean> myExchanges) {
        this.myExchanges = myExchanges;
        // Redraws all rows, so passing the same list instance after appending to it still shows
        // the new items.
        notifyDataSetChanged();
    }

    public void setOnMyExchangeItemListener(OnMyExchangeItemListener listener) {
        this.listener = listener;
    }

    public interface OnMyExchangeItemListener {
        void onMyExchangeItem(View view,int position);
    }
}
