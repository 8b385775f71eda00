// Stand-in for the eskyfun SDK's VipCustomerServiceMessageCallback (com.eskyfun.sdk.interf), which no registry here serves.
package com.eskyfun.sdk.interf;

public interface VipCustomerServiceMessageCallback {
    void onNewMessageComing(int notifyCount);
}
