// Stand-in for the Hyphenate chat SDK's EMConversation: the messages exchanged with one peer,
// oldest first, in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    private final String conversationId;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String conversationId() {
        return conversationId;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized void clearAllMessages() {
        messages.clear();
    }

    synchronized void add(EMMessage message) {
        messages.add(message);
    }
}
