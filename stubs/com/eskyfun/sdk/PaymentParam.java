// Stand-in for the eskyfun SDK's payment request (com.eskyfun.sdk), which no registry here serves.
package com.eskyfun.sdk;

public class PaymentParam {

    final String proId, price, currency, memo;

    public PaymentParam(String proId, String price, String currency, String memo) {
        this.proId = proId;
        this.price = price;
        this.currency = currency;
        this.memo = memo;
    }
}
