/*
 * Turns a list of goods into grid item views showing the cover image, name, HTML-rendered detail,
 * struck-through original price and a points label. setGoods swaps in a list and redraws every
 * item, and the adapter keeps the caller's list rather than a copy. Each bound view stores its
 * position in a tag. The ViewHolder's click handler reads that tag back and reports it to the
 * registered OnIntegralShoreItemListener.
 */
package com.milatec.monkanseowon.ui.mine.integral_shore.adt;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.milatec.monkanseowon.bean.member.GoodsBean;

import java.util.List;

import org.xutils.x;

/**
 * 描述：积分商城的Adapter
 */

public class IntegralShoreAdt extends RecyclerView.Adapter<IntegralShoreAdt.ViewHolder> {
    /**
     * Used to inflate the item layout in onCreateViewHolder.
     */
    private Context context;

    private OnIntegralShoreItemListener listener;
    /**
     * Null until a list is supplied; the item count is taken through ListUtils.getSize.
     */
    private List<GoodsBean.ListBean> goodsBeans;


    public IntegralShoreAdt(Context context) {
        this(context, null);
    }

    public IntegralShoreAdt(Context context, List<GoodsBean.ListBean> goodsBeans) {
        this.context = context;
        this.goodsBeans = goodsBeans;
    }

    public void setGoods(List<GoodsBean.ListBean> goodsBeans) {
        this.goodsBeans = goodsBeans;
        // Needed even when the caller passes the same list with new contents, because the adapter
        // cannot tell which items changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_integral_shore, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rewritten on every bind because recycled holders move between positions; the click
        // handler relies on this tag being current.
        holder.itemView.setTag(R.id.tag_list_item, position);
        GoodsBean.ListBean listBean = goodsBeans.get(position);
        ImageLoader.loadUrl2Image(listBean.getCover(), holder.integralShoreIvCover, R.drawable.img_default);
        holder.integralShoreTvName.setText(listBean.getName());
        // Parses the detail text as HTML, so markup in it is shown as styled text.
        holder.integralShoreTvDescription.setText(Html.fromHtml(listBean.getDetail()));
        holder.integralShoreTvPrice.setText(listBean.getOrig());
        // Example: a point value of 200 is shown as the localized "integral" string, then ": ",
        // then 200.
        holder.integralShoreTvIntegralNumber.setText(getStr(R.string.integral) + ": " + listBean.getPoint());
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(goodsBeans);
    }

    public void setOnIntegralShoreItemListener(OnIntegralShoreItemListener listener) {
        this.listener = listener;
    }

    /**
     * 根据id获取相应的字符串
     *
     * @param stringId 字符串id
     * @return 相应的字符串
     */
    private String getStr(int stringId) {
        // Resolves strings through the xutils application object rather than the adapter's
        // context.
        return x.app().getResources().getString(stringId);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the same view as the inherited itemView; the click handler below uses this field.
         */
        View itemView;
        @BindView(R.id.integral_shore_iv_cover)
        ImageView integralShoreIvCover;
        @BindView(R.id.integral_shore_tv_name)
        TextView integralShoreTvName;
        @BindView(R.id.integral_shore_tv_description)
        TextView integralShoreTvDescription;
        @BindView(R.id.integral_shore_tv_integral_number)
        TextView integralShoreTvIntegralNumber;
        @BindView(R.id.integral_shore_tv_price)
        TextView integralShoreTvPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
            // Set once per holder because paint flags persist across rebinds. Assigning the
            // combined value replaces any flags the TextView had.
            integralShoreTvPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            bindListener();
        }

        private void bindListener() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks made before a listener is registered are ignored.
                    if (null != listener) {
                        // Unboxes the Integer position stored by onBindViewHolder.
                        listener.onShoreItem(itemView, (Integer) itemView.getTag(R.id.tag_list_item));
                    }
                }
            });
        }
    }

    /**
     * Implemented by the screen that shows the goods, which opens details for the clicked
     * position.
     */
    public interface OnIntegralShoreItemListener {
        /**
         * 积分商城的 Item 被点击了
         */
        void onShoreItem(View itemView, int position);
    }
}
