/*
 * Lets the user edit an alias and submit it to the server as a nickname. The current alias arrives
 * as the intent extra KEY_ALIAS. initialized reads it, and onCreateActivity shows it in the input
 * field. A text watcher on that field shows the clear icon only while there is text, and tapping
 * the icon empties the field. The menu's finish item sends the text with the member id from
 * DataSet to Member/editNickname; when the call completes, the screen returns RESULT_OK and
 * closes.
 */
package com.milatec.monkanseowon.ui.mine.user_info.alias;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.config.DataSet;
import com.milatec.monkanseowon.ui.BaseAty;

import okhttp3.Call;
import okhttp3.Response;

public class AliasAty extends BaseAty implements TextWatcher {

    /**
     * Intent extra key the caller uses to pass in the current alias.
     */
    public static final String KEY_ALIAS = "alias";

    /**
     * Alias read from the intent; it is null when the extra is absent.
     */
    private String alias;
    @BindView(R.id.alias_edt_input)
    EditText  aliasEdtInput;
    @BindView(R.id.alias_edt_clear)
    ImageView aliasEdtClear;


    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();

        aliasEdtInput.setText(alias);
        // The watcher is attached after setText, so filling in the starting alias does not run
        // afterTextChanged. The clear icon keeps its layout visibility until the first edit.
        aliasEdtInput.addTextChangedListener(this);
    }

    private void title() {
        setTitle(R.string.alias_change);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected int getStatusBarColor() {
        // On API 23 and up the theme-aware getColor is used; older devices fall back to the
        // one-argument form.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getResources().getColor(R.color.clr_main, getTheme()) : getResources().getColor(R.color.clr_main);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_finish, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_finish) {
            String nickname = Commonly.getViewText(aliasEdtInput);
            // An empty entry only shows a hint toast; no request is sent.
            if (TextUtils.isEmpty(nickname)) {
                showToast(R.string.input_alias_hint);
            } else {
                editNickname(nickname);
            }
        }
        // Every item, including the finish item, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void initialized() {
        alias = getIntent().getStringExtra(KEY_ALIAS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through AliasAty_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.alias_edt_clear)
    public void onViewClicked() {
        // Setting empty text fires afterTextChanged, which then hides this same icon.
        aliasEdtInput.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: deleting the last character leaves "", so the icon becomes GONE; typing "a"
        // makes it VISIBLE again.
        int visibility = TextUtils.isEmpty(Commonly.getViewText(aliasEdtInput)) ? View.GONE : View.VISIBLE;
        aliasEdtClear.setVisibility(visibility);
    }

    private String getMId() {
        // Member id of the user held by the DataSet singleton; it identifies whose nickname is
        // changed.
        return DataSet.getInstance().getUser().getM_id();
    }

    private void editNickname(String nickname) {
        HttpParams params = new HttpParams();
        params.put("m_id", getMId());
        params.put("nickname", nickname);
        // On completion the response message is shown and the screen closes; the shown code
        // handles no other outcome.
        new ApiTool<MilaTecResponse<Void>>().postApi("Member/editNickname", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                showToast(response.getMessage());
                changeSucceed();
            }
        });
    }

    private void changeSucceed() {
        // RESULT_OK lets the calling screen know the alias was submitted.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_alias;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
