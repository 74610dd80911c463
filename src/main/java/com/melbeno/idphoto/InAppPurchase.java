package com.melbeno.idphoto;

/**
 * State of the in-app purchase flow: PAY_RESULT_DATA holds the status code of the last Alipay
 * payment (set by AlipayWrapper when the payment returns), null until a payment has returned.
 */
public class InAppPurchase {
    public static String PAY_RESULT_DATA;
}
