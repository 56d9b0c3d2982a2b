// Stand-in for BaseRecyclerViewAdapterHelper 2's SimpleClickListener (not served for
// android.support): only its log tag is used.
package com.chad.library.adapter.base.listener;

public abstract class SimpleClickListener {

    public static String TAG = "SimpleClickListener";
}
