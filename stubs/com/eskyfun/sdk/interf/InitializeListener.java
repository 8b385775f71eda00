// Stand-in for the eskyfun SDK's InitializeListener (com.eskyfun.sdk.interf), which no registry here serves.
package com.eskyfun.sdk.interf;

public interface InitializeListener {
    void onInitializeSuccess();
    void onInitializeFailure(String msg);
}
