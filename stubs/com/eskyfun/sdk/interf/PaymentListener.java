// Stand-in for the eskyfun SDK's PaymentListener (com.eskyfun.sdk.interf), which no registry here serves.
package com.eskyfun.sdk.interf;

public interface PaymentListener {
    void setupHelperFailed(String errorMsg);
    void paymentStart(String proId);
    void paymentFailed(String reason);
    void paymentSuccess(String proId);
    void otherPaymentFinish();
}
