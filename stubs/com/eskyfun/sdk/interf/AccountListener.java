// Stand-in for the eskyfun SDK's AccountListener (com.eskyfun.sdk.interf), which no registry here serves.
package com.eskyfun.sdk.interf;

public interface AccountListener {
    void didLoginSuccess(String accountId, String token);
    void didLogout();
    void didBindSuccess(String accountId, String token);
    void didAccountDeleted(String accountId);
}
