/*
 * Declares what the details screen asks of its presenter: first load, quiet reload, play, collect
 * and pay.
 */
package com.milatec.monkanseowon.ui.unicast.video_details;

import com.milatec.frame.ui.BasePresenter;

public abstract class VideoDetailsPresenter<T> extends BasePresenter<T> {


    public abstract void gainDetails();

    public abstract void refreshDetails();
    
    public abstract void play();

    public abstract void collect();

    public abstract void pay();

}
