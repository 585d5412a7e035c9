/*
 * Address-book screen. initialized reads the purpose extra, onCreateActivity wires the list and
 * adapter, and requestData loads the list from Member/addressList. Every change (add, edit,
 * delete, set default) posts to its route, and on success the list is loaded again rather than
 * changed in place. editAddressId holds the form's state and chooses between the add route and the
 * edit route. Each request takes the member id from DataSet's current user.
 */
package com.milatec.monkanseowon.ui.mine.my_address;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.ListUtils;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.bean.member.AddressBean;
import com.milatec.monkanseowon.config.DataSet;
import com.milatec.monkanseowon.decoration.DpLinearLayoutDecoration;
import com.milatec.monkanseowon.ui.BaseAty;
import com.milatec.monkanseowon.ui.mine.my_address.adt.MyAddressAdt;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的地址
 * The member's address book: list, add and edit through the form below the list, delete, set
 * default. Opened with purpose "acquireOrEdit" (for a result), a tapped address is handed back.
 */
public class MyAddressAty extends BaseAty implements MyAddressAdt.OnAddressItemClickListener {

    /**
     * "viewOrEdit" (MineFgt) or "acquireOrEdit" (PaymentAty).
     */
    public final static String KEY_PURPOSE = "purpose";
    /**
     * Only this exact value lets a tapped row return its address; a missing or other purpose makes
     * the tap do nothing.
     */
    public final static String VALUE_ACQUIRE_OR_EDIT = "acquireOrEdit";
    /**
     * The chosen address (a Parcelable AddressBean) in the result intent.
     */
    public final static String KEY_ACQUIRE_RESULT = "acquireResult";

    @BindView(R.id.my_address_rv_content)
    RecyclerView myAddressRvContent;
    @BindView(R.id.my_address_tv_null)
    TextView myAddressTvNull;
    @BindView(R.id.my_address_linlay_form)
    LinearLayout myAddressLinlayForm;
    @BindView(R.id.my_address_edt_consignee)
    EditText myAddressEdtConsignee;
    @BindView(R.id.my_address_edt_phone)
    EditText myAddressEdtPhone;
    @BindView(R.id.my_address_edt_email)
    EditText myAddressEdtEmail;
    @BindView(R.id.my_address_edt_address)
    EditText myAddressEdtAddress;
    @BindView(R.id.my_address_cb_default)
    CheckBox myAddressCbDefault;
    @BindView(R.id.my_address_fbtn_add)
    View myAddressFbtnAdd;

    private MyAddressAdt myAddressAdt;
    private String purpose;
    /**
     * The id of the address the form edits; null while the form adds a new one.
     */
    private String editAddressId;

    private void title() {
        setTitle(R.string.my_address);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.clr_main);
    }

    @Override
    protected void initialized() {
        // Null when the caller put no purpose extra.
        purpose = getIntent().getStringExtra(KEY_PURPOSE);
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
        myAddressRvContent.setLayoutManager(new LinearLayoutManager(this));
        // 10 dp lines between rows and above the first row, none after the last, since buttcock
        // line is off.
        myAddressRvContent.addItemDecoration(new DpLinearLayoutDecoration(this, 10));
        // Starts empty; addressList fills it.
        myAddressAdt = new MyAddressAdt();
        myAddressAdt.setOnAddressItemClickListener(this);
        myAddressRvContent.setAdapter(myAddressAdt);
    }

    @Override
    protected void requestData() {
        showProgress();
        // Needs a signed-in member, since getMId dereferences the stored user.
        addressList(getMId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_address;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @OnClick({R.id.my_address_fbtn_add, R.id.my_address_fbtn_save, R.id.my_address_tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_address_fbtn_add:
                // Passing null empties every field and clears editAddressId, so saving will add a
                // new address.
                showForm(null);
                break;
            case R.id.my_address_fbtn_save:
                saveAddress();
                break;
            case R.id.my_address_tv_cancel:
                hideForm();
                break;
        }
    }

    /**
     * Only when the screen was opened to acquire an address does a tap choose it.
     */
    @Override
    public void onAddressItem(View view, int position) {
        // The row's bean is resolved by position; when the adapter has none for it, the tap is
        // ignored.
        AddressBean addressBean = myAddressAdt.getItem(position);
        if (!VALUE_ACQUIRE_OR_EDIT.equals(purpose) || null == addressBean) {
            return;
        }
        Intent intent = new Intent();
        // Returned as an extra for the caller that started this screen for a result.
        intent.putExtra(KEY_ACQUIRE_RESULT, addressBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSetDefault(View view, int position) {
        AddressBean addressBean = myAddressAdt.getItem(position);
        if (null == addressBean) {
            return;
        }
        showProgress();
        // Only the address id and member id are sent; the new default shows after the list
        // reloads.
        addressDefault(getMId(), addressBean.getAddress_id());
    }

    @Override
    public void onEdit(View view, int position) {
        AddressBean addressBean = myAddressAdt.getItem(position);
        if (null != addressBean) {
            showForm(addressBean);
        }
    }

    @Override
    public void onDelete(View view, int position) {
        AddressBean addressBean = myAddressAdt.getItem(position);
        if (null == addressBean) {
            return;
        }
        // The request runs only from the confirm button's callback; the lambda captures the bean
        // resolved at tap time.
        showDialog(getString(R.string.hint), getString(R.string.delete_address_hint), getString(R.string.confirm), getString(R.string.cancel), (dialog, which) -> {
            showProgress();
            addressDelete(getMId(), addressBean.getAddress_id());
        }, null);
    }

    /**
     * Opens the form, empty for a new address or filled with the one to edit.
     */
    private void showForm(AddressBean addressBean) {
        // Set before the fields so that saveAddress picks the edit route for an existing address.
        editAddressId = null == addressBean ? null : addressBean.getAddress_id();
        myAddressEdtConsignee.setText(null == addressBean ? null : addressBean.getMember_name());
        myAddressEdtPhone.setText(null == addressBean ? null : addressBean.getPhone());
        myAddressEdtEmail.setText(null == addressBean ? null : addressBean.getEmail());
        myAddressEdtAddress.setText(null == addressBean ? null : addressBean.getDetail());
        // Checked only for is_def "1"; "0" or null leaves it unchecked.
        myAddressCbDefault.setChecked(null != addressBean && "1".equals(addressBean.getIs_def()));
        myAddressLinlayForm.setVisibility(View.VISIBLE);
        // The add button hides while the form is open, so only one form is shown at a time.
        myAddressFbtnAdd.setVisibility(View.GONE);
    }

    private void hideForm() {
        // Clearing the id here means a form that was cancelled or saved cannot leak its id into
        // the next add.
        editAddressId = null;
        myAddressLinlayForm.setVisibility(View.GONE);
        myAddressFbtnAdd.setVisibility(View.VISIBLE);
    }

    private void saveAddress() {
        String memberName = Commonly.getViewText(myAddressEdtConsignee);
        String phone = Commonly.getViewText(myAddressEdtPhone);
        String email = Commonly.getViewText(myAddressEdtEmail);
        String detail = Commonly.getViewText(myAddressEdtAddress);
        // Uses the same "1"/"0" encoding that showForm reads from is_def.
        String isDef = myAddressCbDefault.isChecked() ? "1" : "0";

        // The first empty field is named, one toast per tap.
        if (TextUtils.isEmpty(memberName)) {
            showToast(R.string.input_consignee_hint);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.input_phone_code);
            return;
        }
        if (TextUtils.isEmpty(email)) {
            showToast(R.string.input_email_hint);
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            showToast(R.string.input_address_hint);
            return;
        }

        HttpParams params = new HttpParams();
        params.put("m_id", getMId());
        params.put("member_name", memberName);
        params.put("phone", phone);
        params.put("email", email);
        params.put("detail", detail);
        params.put("is_def", isDef);
        showProgress();
        // For example, after editing a row, editAddressId holds that row's id, so the params gain
        // address_id and go to Member/addressEdit; after showForm(null) they go to
        // Member/addressAdd.
        if (null == editAddressId) {
            changeAddress("Member/addressAdd", params);
        } else {
            params.put("address_id", editAddressId);
            changeAddress("Member/addressEdit", params);
        }
    }

    private String getMId() {
        // Precondition: a member is signed in; getUser() is used without a check.
        return DataSet.getInstance().getUser().getM_id();
    }

    /**
     * 地址列表
     */
    private void addressList(String mId) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        new ApiTool<>().postApi("Member/addressList", params, new ApiListener<MilaTecResponse<List<AddressBean>>>() {

            @Override
            public void onComplete(MilaTecResponse<List<AddressBean>> response, Call call, Response okResponse) {
                // The adapter receives the response's list, and the empty-state text shows when
                // the helper reports that list empty.
                myAddressAdt.setAddressBeans(response.getData());
                myAddressTvNull.setVisibility(ListUtils.isEmpty(response.getData()) ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Adds or edits (by route) the address the form holds; the list is read again after.
     */
    private void changeAddress(String route, HttpParams params) {
        new ApiTool<>().postApi(route, params, new ApiListener<MilaTecResponse<Void>>() {

            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response okResponse) {
                showToast(response.getMessage());
                hideForm();
                addressList(getMId());
            }
        });
    }

    /**
     * 删除地址
     */
    private void addressDelete(String mId, String addressId) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("address_id", addressId);
        new ApiTool<>().postApi("Member/addressDelete", params, new ApiListener<MilaTecResponse<Void>>() {

            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response okResponse) {
                showToast(response.getMessage());
                addressList(getMId());
            }
        });
    }

    /**
     * 设为默认地址
     */
    private void addressDefault(String mId, String addressId) {
        HttpParams params = new HttpParams();
        params.put("m_id", mId);
        params.put("address_id", addressId);
        new ApiTool<>().postApi("Member/addressDefault", params, new ApiListener<MilaTecResponse<Void>>() {

            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response okResponse) {
                showToast(response.getMessage());
                addressList(getMId());
            }
        });
    }
}
