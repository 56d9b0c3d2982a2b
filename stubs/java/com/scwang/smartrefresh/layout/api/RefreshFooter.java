// Stand-in for SmartRefreshLayout's RefreshFooter (not served for android.support): a view shown
// at the bottom while loading more.
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here. The real interface requires the callbacks that a footer view implements.
 */
public interface RefreshFooter {
}
