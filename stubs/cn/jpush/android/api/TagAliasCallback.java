// Stand-in for the JPush client's TagAliasCallback: told the result (0 = success) of setting the
// push alias and tags.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
