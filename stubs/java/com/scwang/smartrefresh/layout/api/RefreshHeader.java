// Stand-in for SmartRefreshLayout's RefreshHeader (not served for android.support): a view shown
// at the top while refreshing.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here. The real interface requires the callbacks that a header view implements.
 */
public interface RefreshHeader {
}
