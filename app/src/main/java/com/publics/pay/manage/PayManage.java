package com.publics.pay.manage;

import com.publics.pay.alipay.PayResult;
import com.publics.pay.weixin.WeiXinResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Billing stand-in: no payment service is wired here, so every payment answers unpaid.
 * Only a test's own call to notifyAlipay(true) reports a payment.
 */
public class PayManage {

    public interface OnPayStateChangeListener {
        void onWeiXinCompleted(boolean isSuccess, WeiXinResp payResult);

        void onAlipayCompleted(boolean isSuccess, PayResult payResult);
    }

    private static final PayManage INSTANCE = new PayManage();
    private final List<OnPayStateChangeListener> listeners = new ArrayList<>();

    public static PayManage getPayManage() {
        return INSTANCE;
    }

    public void addPayStateChangeListener(OnPayStateChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OnPayStateChangeListener listener) {
        listeners.remove(listener);
    }

    /** Pays for a course: answers unpaid. */
    public void pay(String courseId) {
        notifyAlipay(false);
    }

    public void notifyAlipay(boolean isSuccess) {
        for (OnPayStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onAlipayCompleted(isSuccess, new PayResult());
        }
    }
}
