// Stand-in for the billing library com.milatec.pay: no payment provider here. The payment goes to a
// Channel; the only channel here answers unpaid (it tells the server nothing). Once the channel has
// answered, Pay reports a payment status: it calls the last payStatusCallback on the main thread.
package com.milatec.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.milatec.pay.modle.PayRequest;

public class Pay {

    /**
     * Where a payment is made.
     */
    public interface Channel {
        /**
         * Pays the request; calls answered.run() (on any thread) once the payment has ended.
         */
        void pay(Activity activity, PayRequest request, Runnable answered);
    }

    /**
     * Told that a payment status is known; the server says which.
     */
    public interface PayStatusCallback {
        void onPayStatus();
    }

    /** Answers at once without paying. */
    private static final Channel UNPAID = (activity, request, answered) -> answered.run();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Channel channel = UNPAID;
    private static PayStatusCallback statusCallback;

    /**
     * The channel payments go to; null restores the unpaid one.
     */
    public static void setChannel(Channel newChannel) {
        channel = newChannel == null ? UNPAID : newChannel;
    }

    public static void pay(Activity activity, PayRequest request) {
        channel.pay(activity, request, () -> MAIN.post(() -> {
            if (statusCallback != null) {
                statusCallback.onPayStatus();
            }
        }));
    }

    public static void payStatusCallback(PayStatusCallback callback) {
        statusCallback = callback;
    }
}
