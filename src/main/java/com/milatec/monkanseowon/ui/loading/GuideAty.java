/*
 * Shows a full-screen, swipeable banner of three guide images and reveals an entry button only on
 * the last page; tapping it opens MainAty and closes the guide. Opening the guide writes false to
 * the "isFirst5" preference, which SplashAty reads to decide whether to show the guide again.
 * initialized fills the image id list, and onCreateActivity hands it to the banner, so the list
 * must be filled before that call. ButterKnife.bind in onCreate supplies the annotated fields and
 * the click handler.
 */
package com.milatec.monkanseowon.ui.loading;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.PreferencesUtils;
import cn.zero.android.common.view.banner.ConvenientBanner;
import cn.zero.android.common.view.banner.holder.CBViewHolderCreator;
import cn.zero.android.common.view.banner.holder.Holder;
import cn.zero.android.common.view.banner.listener.OnPageChangeListener;

import com.milatec.frame.ui.BasePresenter;
import com.milatec.monkanseowon.R;
import com.milatec.monkanseowon.ui.BaseAty;
import com.milatec.monkanseowon.ui.MainAty;

import java.util.ArrayList;
import java.util.List;

public class GuideAty extends BaseAty implements OnPageChangeListener {

    @BindView(R.id.guide_conbanner_content)
    ConvenientBanner guideConbannerContent;
    @BindView(R.id.guide_view_btn)
    View guideViewBtn;

    /**
     * Drawable ids in display order; the last index decides when the button appears.
     */
    private List<Integer> imagesIds;

    /**
     * No presenter; this screen loads nothing remote.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_guide;
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        mActionBar.hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Written as soon as the guide opens, so later launches skip the guide even if the button
        // is never tapped.
        PreferencesUtils.putBoolean(this, "isFirst5", false);

        // Each page inflates item_banner and shows one id from the list through ViewHolder.
        guideConbannerContent.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new ViewHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_banner;
            }
        }, imagesIds);
        guideConbannerContent.setOnPageChangeListener(this);

    }

    @Override
    protected void initialized() {
        imagesIds = new ArrayList<>();
        imagesIds.add(R.drawable.img_guide_one);
        imagesIds.add(R.drawable.img_guide_two);
        imagesIds.add(R.drawable.img_guide_three);
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Empty scroll callbacks exist only to satisfy OnPageChangeListener.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onPageSelected(int position) {
        // With three images only position 2 shows the button; swiping back to 0 or 1 hides it
        // again.
        if (position == imagesIds.size() - 1) {
            guideViewBtn.setVisibility(View.VISIBLE);
        } else {
            guideViewBtn.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.guide_view_btn)
    public void onViewClicked() {
        startActivity(MainAty.class, null);
        // Finishing removes the guide from the back stack, so pressing back in the main screen
        // does not return here.
        finish();
    }

    /**
     * Banner page holder: initView finds the image view once, and updateUI sets one drawable id
     * per page.
     */
    class ViewHolder extends Holder<Integer> {
        private ImageView itemImageView;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            itemImageView = itemView.findViewById(R.id.item_banner_imageview);
            // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
            this.itemImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        @Override
        public void updateUI(Integer data) {
            itemImageView.setImageResource(data);
        }
    }
}
