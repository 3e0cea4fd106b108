package com.publics.pay.alipay;

/** Billing stand-in: the result of an Alipay payment (no fields are read). */
public class PayResult {
}
