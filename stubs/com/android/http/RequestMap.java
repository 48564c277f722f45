// Stand-in for the form-field map of the com.android.http request library (not served by any
// registry): holds the text fields and file parts that RequestManager posts.
package com.android.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestMap {

    final Map<String, String> fields = new LinkedHashMap<>();
    final Map<String, File> files = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (value == null) {
            fields.remove(key);
        } else {
            fields.put(key, value);
        }
    }

    public void put(String key, File file) {
        if (file == null) {
            files.remove(key);
        } else {
            files.put(key, file);
        }
    }
}
