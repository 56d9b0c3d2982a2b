// Stand-in for SmartRefreshLayout's DefaultRefreshFooterCreator (not served for android.support):
// makes the footer of each layout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
