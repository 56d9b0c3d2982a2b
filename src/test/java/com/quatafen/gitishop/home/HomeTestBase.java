/*
 * Helpers shared by the home-area tests: server-backed waits for the next screen, row binding and
 * tapping for RecyclerViews, hosting a fragment, answering permission requests, and reading the
 * server's cart. They build on ShopTestBase's click and waitFor, so every step idles the main
 * looper.
 */
package com.quatafen.gitishop.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;


import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.ShopTestBase;
import com.quatafen.gitishop.fragment.HomePageFragment;
import com.quatafen.gitishop.presenter.HomePagePresenter;
import com.quatafen.gitishop.utils.AppSharePreferenceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers for the home-area tests: permissions, list rows, fragment hosts, the server's cart. */
abstract class HomeTestBase extends ShopTestBase {

    /** Waits for the next screen the app starts (permission requests skipped). */
    static Intent nextScreen() throws Exception {
        final Intent[] next = new Intent[1];
        // Each poll takes one intent. Intents without a component are dropped, and the wait goes
        // on until one with a component arrives.
        waitFor(() -> (next[0] = nextStarted()) != null && next[0].getComponent() != null);
        return next[0];
    }

    static void grant(String... permissions) {
        // Grants on the application shadow, so the app's later permission checks pass without a
        // request being made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Row pos (adapter position) of the list, made and bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int pos) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Builds and binds a new holder for the position, not the on-screen row. Clicks on it
        // reach the listeners the adapter set while binding.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(pos));
        adapter.bindViewHolder(holder, pos);
        return holder.itemView;
    }

    /** Taps row pos, or the view childId inside it (0: the row itself). */
    static void tap(RecyclerView list, int pos, int childId) {
        View row = row(list, pos);
        // childId 0 means the row itself; any other id is looked up inside the bound row.
        click(childId == 0 ? row : row.findViewById(childId));
    }

    /** Types the text and presses the keyboard's search key. */
    static void search(EditText box, String text) {
        // Clears earlier toasts so that a toast this search raises can be read as the latest.
        ShadowToast.reset();
        box.setText(text);
        // Fires the editor action as the keyboard's search key would, without any key events.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Shows the fragment in a plain host activity. */
    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view exists when this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Searches from the home page (goods, or shops when asked) and returns the screen it opens. */
    static Intent searchFromHomePage(String keyword, boolean shops) throws Exception {
        HomePageFragment page = HomePageFragment.newInstance();
        // The presenter is built with the page and not kept here.
        new HomePagePresenter(page);
        host(page);
        if (shops) {
            // Shop search is chosen through the popup. Its entry is clicked directly, because the
            // popup's view is not part of the activity.
            click(page.getView().findViewById(R.id.ll_homepage_search));
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.fl_homepage_ppw_search).performClick();
        }
        search((EditText) page.getView().findViewById(R.id.edt_homepage_search), keyword);
        return nextScreen();
    }

    /**
     * Loads more from a list of the first 10 of the 21 spark plugs (C003) to the last, and checks
     * that its page, the last, ends the paging.
     */
    static void pagesToTheLastSparkPlug(RecyclerView list, SmartRefreshLayout refresh) throws Exception {
        // From 10 items, one load gives 20 and the next gives 21; both loads must be accepted.
        for (int count : new int[]{20, 21}) {
            assertTrue(refresh.autoLoadMore());
            waitFor(() -> list.getAdapter().getItemCount() == count);
        }
        assertFalse(refresh.autoLoadMore());
    }

    /** Refuses the location permissions that the fragment in the activity asked for. */
    static void refuseLocation(Activity activity) {
        // Idling lets the fragment make its request before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The coarse location permission must come first. The result below answers exactly two
        // permissions, both refused.
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, asked.requestedPermissions[0]);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
    }

    /** The logged-in user's cart lines of a company on the server: productCode -> num. */
    static JSONObject cartOnServer(String companyCode) {
        // The user code comes from preferences. Before a login it is the empty default.
        String userCode = (String) AppSharePreferenceUtils.get(RuntimeEnvironment.getApplication(), "userCode", "");
        JSONObject result = JSON.parseObject(server.call("queryAppShopCart",
                "{\"userCode\":\"" + userCode + "\",\"companyCode\":\"" + companyCode + "\"}"));
        JSONObject lines = new JSONObject();
        // resultData is a JSON array of carts, each with its own item list.
        for (Object cart : JSON.parseArray(result.getString("resultData"))) {
            JSONArray items = ((JSONObject) cart).getJSONArray("appShopCartItemList");
            for (Object item : items) {
                // A product listed twice keeps its last num. With no carts the result is an empty
                // object.
                lines.put(((JSONObject) item).getString("productCode"), ((JSONObject) item).getIntValue("num"));
            }
        }
        return lines;
    }
}
