// Stand-in for OkGo's com.lzy.okgo.model.HttpParams (not served here): the request parameters the app
// hands to the frame's ApiTool. String values and files are kept in the order they were put; a null
// value is dropped; a later value under the same key replaces the earlier one.
package com.lzy.okgo.model;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {

    private final LinkedHashMap<String, String> urlParams = new LinkedHashMap<>();
    private final LinkedHashMap<String, File> fileParams = new LinkedHashMap<>();

    public void put(String key, String value, boolean... isReplace) {
        if (key == null || value == null) return;
        urlParams.put(key, value);
    }

    public void put(String key, File file) {
        if (key == null || file == null) return;
        fileParams.put(key, file);
    }

    /** The string values in the order they were put (form fields or query parameters). */
    public Map<String, String> getUrlParams() {
        return Collections.unmodifiableMap(urlParams);
    }

    /** The files in the order they were put (parts of a multipart/form-data body). */
    public Map<String, File> getFileParams() {
        return Collections.unmodifiableMap(fileParams);
    }
}
