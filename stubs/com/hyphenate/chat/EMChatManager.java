// Stand-in for the Hyphenate chat SDK's EMChatManager: keeps one conversation per peer in memory;
// sending a message only files it in the conversation with its receiver.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {

    private final Map<String, EMConversation> conversations = new HashMap<>();

    EMChatManager() {
    }

    /** Conversations live only in memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    /** Created on first use. */
    public synchronized EMConversation getConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    public void sendMessage(EMMessage message) {
        getConversation(message.getTo()).add(message);
    }

    public synchronized boolean deleteConversation(String username, boolean deleteMessages) {
        EMConversation conversation = conversations.remove(username);
        if (conversation != null && deleteMessages) {
            conversation.clearAllMessages();
        }
        return conversation != null;
    }

    synchronized void clear() {
        conversations.clear();
    }
}
