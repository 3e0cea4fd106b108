package com.publics.pay.weixin;

/** Billing stand-in: the reply of a WeChat payment (no fields are read). */
public class WeiXinResp {
}
