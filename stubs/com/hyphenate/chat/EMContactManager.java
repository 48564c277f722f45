// Stand-in for the Hyphenate chat SDK's EMContactManager: keeps the signed-in user's contacts in
// memory; an added contact counts as accepted at once, and nobody can be blocked.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMContactManager {

    private final Set<String> contacts = new LinkedHashSet<>();

    EMContactManager() {
    }

    public synchronized void addContact(String username, String reason) {
        if (username == null || username.isEmpty()) {
            throw new IllegalArgumentException("empty user name");
        }
        if (EMClient.getInstance().getCurrentUser().isEmpty()) {
            throw new IllegalStateException("not logged in");
        }
        contacts.add(username);
    }

    public synchronized void deleteContact(String username) {
        contacts.remove(username);
    }

    public synchronized List<String> getAllContactsFromServer() {
        return new ArrayList<>(contacts);
    }

    public List<String> getBlackListUsernames() {
        return new ArrayList<>();
    }

    synchronized void clear() {
        contacts.clear();
    }
}
