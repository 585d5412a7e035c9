/*
 * Opens an app screen from a rule type and its content string. skip first sends the user to the
 * login screen if the rule needs a login and nobody is logged in. Otherwise it fills a bundle with
 * the content under the key the target screen expects (goods_id, art_id, video_id or url) and
 * starts that screen through BaseActivity's startActivity(Class, Bundle). An unknown type opens
 * nothing.
 */
package com.milatec.monkanseowon.utils;

import android.app.Activity;
import android.os.Bundle;

import com.milatec.frame.config.LoginStatus;
import com.milatec.frame.ui.BaseActivity;
import com.milatec.monkanseowon.ui.MainAty;
import com.milatec.monkanseowon.ui.article.details.ArticleDetailsAty;
import com.milatec.monkanseowon.ui.beauty_appreciate.BeautyAppreciateAty;
import com.milatec.monkanseowon.ui.interesting_answer.QuestionHtmlAty;
import com.milatec.monkanseowon.ui.login.LoginAty;
import com.milatec.monkanseowon.ui.mine.integral_shore.IntegralShoreAty;
import com.milatec.monkanseowon.ui.mine.integral_shore.goods_details.GoodsDetailsAty;
import com.milatec.monkanseowon.ui.mine.sign_in.SignInAty;
import com.milatec.monkanseowon.ui.record.RecordAty;
import com.milatec.monkanseowon.ui.unicast.video_details.VideoDetailsAty;
import com.milatec.monkanseowon.ui.web.WebAty;

public class RuleSkip {


    /**
     * @param baseActivity
     * @param type         规则
     * @param content      规则的内容
     * @param <T>
     */
    public static <T extends BaseActivity> void skip(T baseActivity, String type, String content) {
        // The login check runs before the dispatch, so a gated rule never reaches its screen while
        // logged out. Example: "sign" while logged out opens LoginAty; while logged in it opens
        // SignInAty.
        if (isSkipLoginAty(type)) {
            startAty(baseActivity, LoginAty.class, null);
            return;
        }
        Bundle bundle = new Bundle();
        // A null type throws at the switch in isSkipLoginAty above before it reaches here; an
        // unrecognised type falls through every case and does nothing.
        switch (type) {
            case "goods":   //积分商城列表
                startAty(baseActivity, IntegralShoreAty.class, null);
                break;
            case "goodsDetail": //积分商品详情
                bundle.putString("goods_id", content);
                startAty(baseActivity, GoodsDetailsAty.class, bundle);
                break;
            case "compositionList": //美篇
                // The composition list is a tab of MainAty, so an int position is passed instead
                // of a content string.
                bundle.putInt(MainAty.KEY_SHOW_POSITION, MainAty.FGT_COMPOSITION_CHANGES);
                startAty(baseActivity, MainAty.class, bundle);
                break;
            case "sign":    //签到
                startAty(baseActivity, SignInAty.class, null);
                break;
            case "question": //有问必答
                startAty(baseActivity, QuestionHtmlAty.class, null);
                break;
            case "voice":   //说说
                startAty(baseActivity, RecordAty.class, null);
                break;
            case "classicList": //名著欣赏
                startAty(baseActivity, BeautyAppreciateAty.class, null);
                break;
            case "articleDetail": //文章
                bundle.putString("art_id", content);
                startAty(baseActivity, ArticleDetailsAty.class, bundle);
                break;
            case "videoDetail": //视频详情
                bundle.putString("video_id", content);
                startAty(baseActivity, VideoDetailsAty.class, bundle);
                break;
            case "html":    //网页
                // Stored under "url", the same string as WebAty.KEY_URL, which WebAty reads; an
                // empty content makes WebAty close at once.
                bundle.putString("url", content);
                startAty(baseActivity, WebAty.class, bundle);
                break;
        }
    }

    /**
     * The bundle may be null for screens that take no arguments.
     */
    private static <T extends BaseActivity> void startAty(T baseActivity, Class<? extends Activity> cls, Bundle bundle) {
        baseActivity.startActivity(cls, bundle);
    }

    /**
     * 判断是否需要登录
     *
     * @param type
     * @return
     */
    private static boolean isSkipLoginAty(String type) {
        // Only these five types need a login: compositionList, sign, question, voice and
        // classicList. The result is true when such a type is opened while logged out.
        boolean isLogin;
        switch (type) {
            case "compositionList": // 美篇
                isLogin = LoginStatus.isLogin();
                break;
            case "sign":    //签到
                isLogin = LoginStatus.isLogin();
                break;
            case "question":    //有问必答
                isLogin = LoginStatus.isLogin();
                break;
            case "voice":   //说说
                isLogin = LoginStatus.isLogin();
                break;
            case "classicList": //名著欣赏
                isLogin = LoginStatus.isLogin();
                break;
            default:
                // Every other type, including detail pages and web pages, opens without a login
                // check.
                return false;
        }

        return !isLogin;
    }

}
