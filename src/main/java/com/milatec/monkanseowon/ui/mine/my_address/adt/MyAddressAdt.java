/*
 * Adapter for a RecyclerView list of addresses. Each row shows the consignee, phone, email, detail
 * address and a default marker from one AddressBean, and passes taps on the row and on its
 * default, edit and delete views to one listener. onBindViewHolder stores the row's position as a
 * tag on the item view, and the four click handlers read that tag back, so a handler reports the
 * position last bound to that row. The list is held by reference, and setAddressBeans swaps it and
 * redraws every row.
 */
package com.milatec.monkanseowon.ui.mine.my_address.adt;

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
import com.milatec.monkanseowon.bean.member.AddressBean;

import java.util.List;

public class MyAddressAdt extends RecyclerView.Adapter<MyAddressAdt.ViewHolder> {
    /**
     * Starts as null with the no-argument constructor; getItemCount and getItem size it through
     * ListUtils.getSize rather than calling size() on it.
     */
    private List<AddressBean> mAddressBeans;

    /**
     * Optional; each click handler checks it for null, so taps made before a listener is set are
     * dropped.
     */
    private OnAddressItemClickListener mListener;

    public MyAddressAdt() {
        // Delegates with a null list, which setAddressBeans is expected to fill later.
        this(null);
    }

    public MyAddressAdt(List<AddressBean> addressBeans) {
        this.mAddressBeans = addressBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView, not the inflater, adds the row,
        // while the layout params still come from the parent.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_my_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rewritten on every bind because a recycled holder still carries the tag of its previous
        // position; the click handlers cast it back to Integer.
        holder.itemView.setTag(R.id.tag_list_item, position);

        AddressBean addressBean = mAddressBeans.get(position);

        holder.myAddressTvAddress.setText(addressBean.getDetail());
        // R.string.consignee_hint is the format pattern, and the member name fills its
        // placeholder.
        holder.myAddressTvConsignee.setText(String.format(holder.itemView.getContext().getResources().getString(R.string.consignee_hint), addressBean.getMember_name()));
        holder.myAddressTvEmailAddress.setText(addressBean.getEmail());
        holder.myAddressTvPhone.setText(addressBean.getPhone());

        // 默认选中
        holder.myAddressTvDefault.setSelected("1".equals(addressBean.getIs_def()));
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(mAddressBeans);
    }

    public void setAddressBeans(List<AddressBean> addressBeans) {
        this.mAddressBeans = addressBeans;
        notifyDataSetChanged();
    }

    public List<AddressBean> getAddressBeans() {
        return mAddressBeans;
    }

    /**
     * Bounds-checked lookup: a negative position, or one at or past the size, returns null instead
     * of throwing. For example, position 3 in a three-item list gives null.
     */
    public AddressBean getItem(int position) {
        if (position >= 0 && ListUtils.getSize(mAddressBeans) > position) {
            return mAddressBeans.get(position);
        }
        return null;
    }

    public void setOnAddressItemClickListener(OnAddressItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Inner, not static, so its click handlers read the adapter's current mListener at tap time.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_address_tv_consignee)
        TextView myAddressTvConsignee;
        @BindView(R.id.my_address_tv_phone)
        TextView myAddressTvPhone;
        @BindView(R.id.my_address_tv_email_address)
        TextView myAddressTvEmailAddress;
        @BindView(R.id.my_address_tv_address)
        TextView myAddressTvAddress;
        @BindView(R.id.my_address_tv_default)
        TextView myAddressTvDefault;
        @BindView(R.id.my_address_tv_edit)
        TextView myAddressTvEdit;
        @BindView(R.id.my_address_tv_delete)
        TextView myAddressTvDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must come before bindListener, which sets listeners on the bound TextViews
            // and would fail on null fields.
            ButterKnife.bind(this, itemView);

            bindListener();
        }

        private void bindListener() {
            // Listeners are attached once per holder, not on each bind, so the position is taken
            // from the tag at tap time.
            itemView.setOnClickListener(v -> {
                if (null != mListener) {
                    mListener.onAddressItem(itemView, (Integer) itemView.getTag(R.id.tag_list_item));
                }
            });
            myAddressTvDefault.setOnClickListener(v -> {
                if (null != mListener) {
                    mListener.onSetDefault(itemView, (Integer) itemView.getTag(R.id.tag_list_item));
                }
            });
            myAddressTvEdit.setOnClickListener(v -> {
                if (null != mListener) {
                    mListener.onEdit(itemView, (Integer) itemView.getTag(R.id.tag_list_item));
                }
            });
            myAddressTvDelete.setOnClickListener(v -> {
                if (null != mListener) {
                    mListener.onDelete(itemView, (Integer) itemView.getTag(R.id.tag_list_item));
                }
            });
        }
    }

    /**
     * Every callback gets the row's item view, even when a child view was tapped, plus the
     * position read from that view's tag.
     */
    public interface OnAddressItemClickListener {
        void onAddressItem(View view, int position);

        void onSetDefault(View view, int position);

        void onEdit(View view, int position);

        void onDelete(View view, int position);
    }
}
