// Stand-in for the eskyfun chat word filter (com.eskyfun.wordsmasking), which no registry here
// serves: it masks the words of a short built-in list with asterisks.
package com.eskyfun.wordsmasking;

public class WordsMasking {

    private static final String[] WORDS = {"fuck", "shit", "bitch"};
    private static ChatMaskingFilterCallback filterCallback;
    private static ChatMaskingShieldCallback shieldCallback;

    public static void setChatMessageMaskingCallback(ChatMaskingFilterCallback filter, ChatMaskingShieldCallback shield) {
        filterCallback = filter;
        shieldCallback = shield;
    }

    public static void chatMessageMasking(String chat) {
        for (String word : WORDS) {
            chat = chat.replace(word, "*".repeat(word.length()));
        }
        filterCallback.OnFiltered(chat);
    }
}
