package com.milatec.monkanseowon.ui.loading;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import cn.zero.android.common.util.PreferencesUtils;

import com.milatec.monkanseowon.ui.MainAty;

/**
 * Launch screen that picks the next activity from the "isFirst5" preference. The default is true,
 * so on first launch GuideAty opens; once the guide has set it false, MainAty opens. It finishes
 * immediately in both cases.
 */
public class SplashAty extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        /*1、判断用户是否第一次登陆
         * 2、若是第一次登陆，启动引导界面
         * 3、否则启动首页界面
         * */

        if(PreferencesUtils.getBoolean(this, "isFirst5",true)){
            startActivity(new Intent(this,GuideAty.class));
        }else {
            Intent intent = new Intent(this, MainAty.class);
            startActivity(intent);
        }
        finish();
    }
}
