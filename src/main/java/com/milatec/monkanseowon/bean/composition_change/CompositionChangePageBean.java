/*
 * Pairs a page title with the Fragment that shows that page's content. Instances are plain mutable
 * holders, filled either by the two-argument constructor or by the setters.
 */
package com.milatec.monkanseowon.bean.composition_change;

import android.support.v4.app.Fragment;

public class CompositionChangePageBean {
    private String title;           //标题
    private Fragment contentFragment;   //内容

    /**
     * Leaves both fields null until the setters are called.
     */
    public CompositionChangePageBean() {
    }

    public CompositionChangePageBean(String title, Fragment contentFragment) {
        this.title = title;
        this.contentFragment = contentFragment;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Fragment getContentFragment() {
        return contentFragment;
    }

    public void setContentFragment(Fragment contentFragment) {
        this.contentFragment = contentFragment;
    }
}
