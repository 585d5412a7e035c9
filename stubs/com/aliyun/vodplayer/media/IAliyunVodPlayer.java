// Stand-in for the Aliyun player SDK's IAliyunVodPlayer: only the prepared listener the app uses.
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {

    interface OnPreparedListener {
        void onPrepared();
    }
}
