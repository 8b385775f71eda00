// Stand-in for the eskyfun word filter's ChatMaskingFilterCallback (com.eskyfun.wordsmasking), which no registry here serves.
package com.eskyfun.wordsmasking;

public interface ChatMaskingFilterCallback {
    void OnFiltered(String s);
}
