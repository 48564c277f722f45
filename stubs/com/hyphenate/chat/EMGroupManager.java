// Stand-in for the Hyphenate chat SDK's EMGroupManager: this app has no groups, so there is
// nothing to load.
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    public void loadAllGroups() {
    }
}
