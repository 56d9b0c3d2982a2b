// Stand-in for NoHttp's Headers (not served for android.support): the headers of a response, by
// name (case-insensitive), each with its values.
package com.yanzhenjie.nohttp;

import java.util.List;
import java.util.TreeMap;

public class Headers extends TreeMap<String, List<String>> {

    public Headers() {
        super(String.CASE_INSENSITIVE_ORDER);
    }
}
