/*
 * Exercises the address book reached from the mine tab and PaymentAty against the test server,
 * seeding data through its HTTP API with post() and reading results from server.state. The book is
 * checked in viewing mode, where rows only edit, set the default and delete. It is also checked in
 * choose mode, where PaymentAty starts it and chooseAddress hands the picked row back as an
 * activity result. Payment runs either with no channel, which leaves the order unpaid, or with
 * PaidChannel, which notifies the server itself before answering. unpaid() clears the channel
 * after every test.
 */
package com.milatec.monkanseowon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.milatec.monkanseowon.ui.MainAty;
import com.milatec.monkanseowon.ui.mine.my_address.MyAddressAty;
import com.milatec.monkanseowon.ui.payment.PaymentAty;
import com.milatec.pay.Pay;
import com.milatec.pay.modle.PayRequest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import backend.State;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The address book (from the mine tab) and paying an order on PaymentAty. */
public class PaymentAddressTest extends AppTestBase {

    /**
     * A paid channel, for tests alone: sends the sn to the request's notify_url as a payment
     * provider would, then answers.
     */
    static class PaidChannel implements Pay.Channel {
        @Override
        public void pay(Activity activity, PayRequest request, Runnable answered) {
            // post() blocks until the server replies, so the notify reaches the server before
            // answered runs, and the screen's check after the answer finds the order paid.
            new Thread(() -> {
                post(request.getNotify_url(), "sn", request.getSn());
                answered.run();
            }).start();
        }
    }

    /**
     * Member id, set before any API call that needs m_id.
     */
    private String mId;

    @After
    public void unpaid() {
        // Resets the channel after each test, so a PaidChannel set by one test cannot pay orders
        // in another.
        Pay.setChannel(null);
    }

    /** Form POST; answers the reply's "data" as a string (JSON for objects). */
    static String post(String url, String... pairs) {
        FormBody.Builder form = new FormBody.Builder();
        // pairs alternate name and value; an odd count makes pairs[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) form.add(pairs[i], pairs[i + 1]);
        try (Response response = new OkHttpClient().newCall(
                new Request.Builder().url(url).post(form.build()).build()).execute()) {
            // try-with-resources closes the response, and any IOException becomes an
            // AssertionError so the test fails at the call.
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("data").toString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private String api(String route, String... pairs) {
        return post(server.baseUrl() + route, pairs);
    }

    /** Logged in, with two addresses (张三 the default, then 李四). */
    private void memberWithAddresses() {
        login("13800138000", "123456");
        mId = server.state.byPhone("13800138000").m_id;
        // Added in this order: addresses index 0 is 张三, the default as the first address saved,
        // and index 1 is 李四.
        api("Member/addressAdd", "m_id", mId, "member_name", "张三", "phone", "13811112222", "email", "zs@a.cn", "detail", "北京1号");
        api("Member/addressAdd", "m_id", mId, "member_name", "李四", "phone", "13911112222", "email", "ls@a.cn", "detail", "上海2号");
    }

    private static PaymentAty payment(String sn, String price) {
        // The order sn and the price to display go in as extras under PaymentAty's keys.
        return launch(PaymentAty.class, new Intent().putExtra(PaymentAty.KEY_SN, sn).putExtra(PaymentAty.KEY_PRICE, price));
    }

    private static RecyclerView shownList(Activity activity, int rows) {
        RecyclerView list = activity.findViewById(R.id.my_address_rv_content);
        // The adapter count and the laid-out child count must both match, so getChildAt(position)
        // exists and is that row.
        waitFor(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return list;
    }



    private static View row(RecyclerView list, int position, int id) {
        return list.getChildAt(position).findViewById(id);
    }

    /** Picks the address in the given row on the screen PaymentAty opened, and hands it back. */
    private static void chooseAddress(PaymentAty payment, int position) {
        // follow takes the activity PaymentAty started; a row click in choose mode finishes it
        // with RESULT_OK.
        MyAddressAty book = follow(payment, MyAddressAty.class);
        shownList(book, 2).getChildAt(position).performClick();
        waitFor(book::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(book).getResultCode());
        // Robolectric does not pass results between activities by itself, so the book's result
        // intent is delivered to PaymentAty by hand.
        shadowOf(payment).receiveResult(new Intent(payment, MyAddressAty.class), Activity.RESULT_OK, shadowOf(book).getResultIntent());
        waitFor(() -> true);
    }

    private void fillForm(Activity book, String name, String phone, String email, String detail) {
        type(book, R.id.my_address_edt_consignee, name);
        type(book, R.id.my_address_edt_phone, phone);
        type(book, R.id.my_address_edt_email, email);
        type(book, R.id.my_address_edt_address, detail);
        tap(book, R.id.my_address_fbtn_save);
    }

    @Test
    public void addressBookAddsEditsSetsDefaultAndDeletes() {
        login("13800138000", "123456");
        mId = server.state.byPhone("13800138000").m_id;
        MainAty main = launch(MainAty.class, null);
        tap(main, R.id.main_tv_bottom_navigation3);
        tap(main, R.id.mine_tv_my_address);
        MyAddressAty book = follow(main, MyAddressAty.class);
        // An empty book shows the null-text view.
        waitFor(() -> book.findViewById(R.id.my_address_tv_null).getVisibility() == View.VISIBLE);

        tap(book, R.id.my_address_fbtn_add);
        // An empty email is refused before any request: a toast appears and nothing is stored.
        fillForm(book, "张三", "13811112222", "", "北京1号");
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state.addresses.isEmpty());
        fillForm(book, "张三", "13811112222", "zs@a.cn", "北京1号");
        shownList(book, 1);
        tap(book, R.id.my_address_fbtn_add);
        fillForm(book, "李四", "13911112222", "ls@a.cn", "上海2号");
        RecyclerView list = shownList(book, 2);
        assertEquals(View.GONE, book.findViewById(R.id.my_address_tv_null).getVisibility());
        String shown = texts(list);
        assertTrue(shown, shown.contains("收货人：张三\n13811112222\nzs@a.cn\n北京1号") && shown.contains("收货人：李四"));
        // The first saved address is the default, shown by a selected default toggle.
        assertTrue(row(list, 0, R.id.my_address_tv_default).isSelected());
        assertFalse(row(list, 1, R.id.my_address_tv_default).isSelected());
        // viewing, a tap on a row chooses nothing
        list.getChildAt(0).performClick();
        assertFalse(book.isFinishing());

        // Making 李四 the default moves it to row 0 with a toast, because the default is listed
        // first and only it is selected.
        row(list, 1, R.id.my_address_tv_default).performClick();
        waitFor(() -> ((TextView) row(list, 0, R.id.my_address_tv_consignee)).getText().toString().contains("李四"));
        assertEquals("已设为默认地址", ShadowToast.getTextOfLatestToast());
        assertTrue(row(list, 0, R.id.my_address_tv_default).isSelected());
        assertFalse(row(list, 1, R.id.my_address_tv_default).isSelected());

        // Row 1 is now 张三; edit fills the form with its stored values, as the email field shows.
        row(list, 1, R.id.my_address_tv_edit).performClick();
        waitFor(() -> true);
        assertEquals("zs@a.cn", ((TextView) book.findViewById(R.id.my_address_edt_email)).getText().toString());
        type(book, R.id.my_address_edt_address, "北京朝阳3号");
        tap(book, R.id.my_address_fbtn_save);
        waitFor(() -> texts(list).contains("北京朝阳3号"));
        // A saved edit hides the form and updates the row in place.
        assertEquals(View.GONE, book.findViewById(R.id.my_address_linlay_form).getVisibility());
        assertEquals("地址修改成功", ShadowToast.getTextOfLatestToast());

        // Kept to prove the delete tap opens a new dialog and the test is not reading an older
        // one.
        Object before = ShadowDialog.getLatestDialog();
        row(list, 0, R.id.my_address_tv_delete).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask != before);
        // Deleting 李四, the default, leaves 张三, which the server marks default ("1") and which
        // keeps its edited detail.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shownList(book, 1);
        List<State.Address> left = server.state.addresses;
        assertEquals(1, left.size());
        assertEquals("张三", left.get(0).member_name);
        assertEquals("北京朝阳3号", left.get(0).detail);
        assertEquals("1", left.get(0).is_def);
        assertTrue(row(list, 0, R.id.my_address_tv_default).isSelected());
    }

    @Test
    public void unpaidOrderIsRefusedWithoutAnAddressThenToldUnpaid() {
        memberWithAddresses();
        String video = server.state.content.video.get(0).video_id;
        // Video/beforePay creates the order and answers its sn inside data.
        String sn = JsonParser.parseString(api("Video/beforePay", "m_id", mId, "video_id", video))
                .getAsJsonObject().get("sn").getAsString();
        PaymentAty payment = payment(sn, "19.90");
        assertTrue(texts(payment.getWindow().getDecorView()).contains("￥19.90"));
        // payment_tv_wechat starts selected, and tapping payment_tv_ali moves the selection to it.
        assertTrue(payment.findViewById(R.id.payment_tv_wechat).isSelected());
        assertFalse(payment.findViewById(R.id.payment_tv_ali).isSelected());
        tap(payment, R.id.payment_tv_ali);
        assertTrue(payment.findViewById(R.id.payment_tv_ali).isSelected());
        assertFalse(payment.findViewById(R.id.payment_tv_wechat).isSelected());

        // Without an address the pay tap is refused on the screen: a toast appears and no payment
        // method is stored on the order.
        tap(payment, R.id.payment_tv_payment);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertNull(server.state.order(sn).payment);

        tap(payment, R.id.payment_tv_select_address);
        // peekNextStartedActivity leaves the intent queued for chooseAddress's follow; purpose
        // "acquireOrEdit" is what makes a row click pick and return.
        assertEquals("acquireOrEdit", shadowOf(payment).peekNextStartedActivity().getStringExtra("purpose"));
        chooseAddress(payment, 1);
        String shown = texts(payment.getWindow().getDecorView());
        assertTrue(shown, shown.contains("收货人：李四\n13911112222\nls@a.cn\n上海2号"));
        assertFalse(shown.contains("请选择收货地址"));

        // No channel is set. The server records payment "1" for the ali option chosen above and
        // the address of 李四, but the order stays unpaid, the video is not owned, and the screen
        // stays open.
        tap(payment, R.id.payment_tv_payment);
        waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        State.Order order = server.state.order(sn);
        assertEquals("1", order.payment);
        assertEquals(server.state.addresses.get(1).address_id, order.address_id);
        assertEquals("unpaid", order.status);
        assertFalse(order.confirmed || server.state.owns(mId, video) || payment.isFinishing());
    }

    @Test
    public void paidOrderIsConfirmedOnceAndTheCompositionsMoveOn() {
        memberWithAddresses();
        Pay.setChannel(new PaidChannel());
        // Two compositions, both reviewed, are paid together under one sn by joining their ids
        // with a comma.
        api("Composition/compositionAdd", "m_id", mId, "title", "春", "original", "春天来了");
        api("Composition/compositionAdd", "m_id", mId, "title", "夏", "original", "夏天来了");
        List<State.Composition> mine = server.state.compositions(mId);
        for (State.Composition c : mine) server.state.review(c.com_id, "精批", "10");
        String sn = JsonParser.parseString(api("Composition/beforePay", "m_id", mId,
                "com_id", mine.get(0).com_id + "," + mine.get(1).com_id)).getAsJsonObject().get("sn").getAsString();
        // Message count before paying; a successful payment adds exactly one.
        int messages = server.state.messages.size();

        PaymentAty payment = payment(sn, "20.00");
        tap(payment, R.id.payment_tv_select_address);
        chooseAddress(payment, 0);
        // another choice: a touch on the shown address (its group) opens the book again
        View group = payment.findViewById(R.id.payment_group_address);
        // The touch is sent through the decor view at the group's centre in window coordinates, so
        // it lands on whatever view covers that spot, as a finger would; DOWN and UP 50 ms apart
        // make one tap.
        int[] at = new int[2];
        group.getLocationInWindow(at);
        float x = at[0] + group.getWidth() / 2f, y = at[1] + group.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        payment.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        payment.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> true);
        // The second choice picks row 1 and replaces 张三 with 李四.
        chooseAddress(payment, 1);
        assertTrue(texts(payment.getWindow().getDecorView()).contains("收货人：李四"));

        // PaidChannel posts the sn to notify_url and then answers, so the screen finishes with
        // RESULT_OK. The order then holds payment "2" for the untouched default option and 李四's
        // address, and every composition has order_status "2".
        tap(payment, R.id.payment_tv_payment);
        waitFor(payment::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        State.Order order = server.state.order(sn);
        assertEquals("paid", order.status);
        assertEquals("2", order.payment);
        assertEquals(server.state.addresses.get(1).address_id, order.address_id);
        for (State.Composition c : server.state.compositions(mId)) assertEquals("2", c.order_status);
        assertEquals(messages + 1, server.state.messages.size());
    }
}
