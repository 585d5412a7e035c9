/*
 * Screen for writing a new article or editing an existing one, with the input cut to 50 characters
 * as it is typed. The KEY_TYPE extra of the launching intent chooses the mode.
 * UploadBeautyPresenterImpl reads it, together with the article ID and old content, once, when
 * getPresenter builds it. requestData asks the presenter to fill the box in edit mode, the upload
 * button sends the text to commit, and the presenter calls finishAty after a successful post.
 */
package com.milatec.monkanseowon.ui.beauty_appreciate.upload_beauty;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milatec.frame.tool.Commonly;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.ui.BaseAty;

/*
 * 美文欣赏-->上传美文
 */
public class UploadBeautyAty extends BaseAty<UploadBeautyView, UploadBeautyPresenterImpl> implements UploadBeautyView {
    /**
     * Intent extra keys and mode values shared with the presenter; KEY_CLASSIC_ID and KEY_CONTENT
     * are read only when KEY_TYPE is TYPE_VALUE_CHANGE.
     */
    public static final String KEY_TYPE = "edit_type";
    public static final String TYPE_VALUE_UPLOAD = "upload";
    public static final String TYPE_VALUE_CHANGE = "change";
    public static final String KEY_CLASSIC_ID = "classic_id";
    public static final String KEY_CONTENT = "content";

    @BindView(R.id.upload_beauty_edt_input)
    EditText uploadBeautyEdtInput;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        title();
    }

    private void title() {
        setTitle(R.string.beauty_upload);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.icon_fanhui);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        uploadBeautyEdtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String content = Commonly.getViewText(uploadBeautyEdtInput);
                int maxLength = 50;
                // Replacing the text calls afterTextChanged again, but the 50-character result no
                // longer passes this test, so the work stops after one pass. Example: pasting up
                // to 53 characters with the cursor at 53 leaves 50 characters and the cursor at
                // 50.
                if (maxLength < content.length()) {
                    // Keep the cursor where it was instead of jumping to the end
                    int end = uploadBeautyEdtInput.getSelectionEnd();
                    uploadBeautyEdtInput.setText(content.substring(0, maxLength));
                    uploadBeautyEdtInput.setSelection(Math.min(end, maxLength));
                }
            }
        });
    }

    @Override
    protected void initialized() {

    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.clr_main);
    }

    @Override
    protected UploadBeautyPresenterImpl getPresenter() {
        // Built from this activity's intent, so the mode extras must be present when the activity
        // starts.
        return new UploadBeautyPresenterImpl(getIntent());
    }

    @Override
    protected void requestData() {
        presenter.showChangeContent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bind
        ButterKnife.bind(this);

    }


    @OnClick(R.id.upload_beauty_fbtn_upload)
    public void onViewClicked() {
        presenter.commit(Commonly.getViewText(uploadBeautyEdtInput));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_upload_beauty;
    }

    @Override
    public void finishAty() {
        finish();
    }

    @Override
    public void showChangeContent(String content) {
        uploadBeautyEdtInput.setText(content);
    }
}
