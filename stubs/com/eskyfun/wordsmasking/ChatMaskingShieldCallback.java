// Stand-in for the eskyfun word filter's ChatMaskingShieldCallback (com.eskyfun.wordsmasking), which no registry here serves.
package com.eskyfun.wordsmasking;

public interface ChatMaskingShieldCallback {
    void OnShielded(String s);
}
