// Stand-in for the JPush client's JPushInterface: no push service can be reached here, so it only
// keeps the alias and tags it is given (readable by tests) and answers the callback with 0.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    private static String alias;
    private static Set<String> tags = Collections.emptySet();

    /** Nothing to connect to. */
    public static void init(Context context) {
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        Set<String> kept;
        synchronized (JPushInterface.class) {
            JPushInterface.alias = alias;
            JPushInterface.tags = tags == null ? Collections.<String>emptySet()
                    : Collections.unmodifiableSet(new LinkedHashSet<>(tags));
            kept = JPushInterface.tags;
        }
        if (callback != null) {
            callback.gotResult(0, alias, kept);
        }
    }

    public static synchronized String getAlias() {
        return alias;
    }

    public static synchronized Set<String> getTags() {
        return tags;
    }
}
