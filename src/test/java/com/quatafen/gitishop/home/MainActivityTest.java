/*
 * Tests MainActivity with the stub server: the home tab picks a company by position, and the
 * bottom tabs switch fragments. Home entries open the goods listing with their filters, customer
 * service dials once the phone permission is granted, and a newer version is offered, downloaded
 * and installed. startMain grants location and waits for the nearest company and its classes. The
 * main and home fields are set by startMain or by a test, then read by the helpers.
 */
package com.quatafen.gitishop.home;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.MainActivity;
import com.quatafen.gitishop.activity.ShopActivity;
import com.quatafen.gitishop.fragment.HomeFragment;
import com.quatafen.gitishop.fragment.PersonalFragment;
import com.quatafen.gitishop.fragment.ShoppingCartFragment;
import com.quatafen.gitishop.service.DownloadService;
import com.quatafen.gitishop.utils.AppSharePreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends HomeTestBase {

    private MainActivity main;
    private View home;

    /** Starts the main screen and waits for the home tab to show the nearest company and its classes. */
    private void startMain() throws Exception {
        // Location is granted before start, so the app uses the fix set in ShopTestBase rather
        // than asking.
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = fragment(HomeFragment.class).getView();
        // A company name other than the default one shows that the fix was used to pick the
        // company.
        waitFor(() -> "合肥顺风轮胎店".equals(text(home, R.id.m_name_tv)));
        // Advances the clock one second for delayed work, before the classes grid is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The company found with the fix has 2 classes.
        waitFor(() -> ((GridView) home.findViewById(R.id.m_pin_gv)).getCount() == 2);
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Returns the first added fragment of the type, or null. shown relies on it being
            // present.
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** The bottom bar's tabs, as the user taps them. */
    private static List<View> tabs(View view, List<View> found) {
        // Matched by class name, in depth-first order, so index 0 is the first tab in the layout.
        if (view.getClass().getName().endsWith("BottomNavigationTab")) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) tabs(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    private boolean shown(Class<? extends Fragment> type) {
        // Visible means added and not hidden; switching tabs hides the others rather than removing
        // them.
        return fragment(type).isAdded() && !fragment(type).isHidden();
    }

    @Test
    public void homeTabShowsNearestCompanyAndTabsSwitch() throws Exception {
        // Logs in before starting, unlike the other tests, which start the main screen without a
        // user.
        login();
        startMain();
        assertEquals("安徽省合肥市包河区徽州大道2000号", text(home, R.id.m_address_tv));
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.m_company_rv)).getAdapter().getItemCount());
        assertEquals(3, ((ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        // the stock-display flag is fetched at start for the goods lists
        waitFor(() -> "1".equals(AppSharePreferenceUtils.get(RuntimeEnvironment.getApplication(), "type", "")));

        List<View> tabs = tabs(main.findViewById(R.id.nv_main_bottom), new ArrayList<View>());
        click(tabs.get(1));
        // Each tab tap hides the previous fragment and shows its own, checked in both directions
        // below.
        assertTrue(fragment(HomeFragment.class).isHidden());
        assertTrue(shown(ShoppingCartFragment.class));
        click(tabs.get(2));
        assertTrue(fragment(ShoppingCartFragment.class).isHidden());
        assertTrue(shown(PersonalFragment.class));
        click(tabs.get(0));
        assertTrue(shown(HomeFragment.class));
        assertFalse(shown(PersonalFragment.class));
    }

    @Test
    public void homeEntriesOpenTheGoodsListingWithTheirFilters() throws Exception {
        startMain();
        GridView classes = home.findViewById(R.id.m_pin_gv);
        // Item 0 of the classes grid opens the goods listing filtered by the company and that
        // class's product code.
        classes.performItemClick(null, 0, 0);
        Intent intent = nextScreen();
        assertEquals(ShopActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("C002", intent.getStringExtra("companyCode"));
        assertEquals("C002-LT", intent.getStringExtra("productCode"));

        GridView options = home.findViewById(R.id.m_option_gv);
        // The first option opens the company's listing with no keyword. The second passes a
        // keyword.
        options.performItemClick(null, 0, 0);
        intent = nextScreen();
        assertEquals("C002", intent.getStringExtra("companyCode"));
        assertEquals(null, intent.getStringExtra("keyWord"));
        options.performItemClick(null, 1, 1);
        assertEquals("机油", nextScreen().getStringExtra("keyWord"));

        ((EditText) home.findViewById(R.id.m_search_et)).setText("轮胎");
        // The home search box's text becomes the listing's keyword.
        click(home.findViewById(R.id.tv_search));
        intent = nextScreen();
        assertEquals(ShopActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("轮胎", intent.getStringExtra("keyWord"));
    }

    @Test
    public void withoutAFixTheDefaultPositionPicksTheCompany() throws Exception {
        // With no fix property the app shows the location failure toast. The property is restored
        // in finally, even if startMain fails, so later tests still get a fix.
        System.clearProperty("gitishop.location");
        try {
            startMain();
        } finally {
            System.setProperty("gitishop.location", "31.70,117.30");
        }
        assertTrue(ShadowToast.showedToast("定位失败"));
    }

    @Test
    public void aRefusedLocationStillFindsTheCompany() throws Exception {
        // Only storage is granted, so the app asks for location and the request can be refused.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = fragment(HomeFragment.class).getView();
        refuseLocation(main);
        // A refused location still picks a company, a different one from the nearest, and its
        // class grid has 3 entries.
        waitFor(() -> "合肥安达汽车服务中心".equals(text(home, R.id.m_name_tv)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> ((GridView) home.findViewById(R.id.m_pin_gv)).getCount() == 3);
    }

    /** Taps the customer-service entry and confirms the call. */
    private void callCustomerService() {
        ((GridView) home.findViewById(R.id.m_option_gv)).performItemClick(null, 2, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否拨打(0000)55501234?", text(dialog.getWindow().getDecorView(), R.id.message));
        click(dialog.findViewById(R.id.positive));
    }

    /** Answers the phone permission request the app made. */
    private void answerPermission(int answer) {
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // Grants on the shadow before sending the result, so the app's own permission check passes
        // when it dials.
        if (answer == PackageManager.PERMISSION_GRANTED) grant(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{answer});
    }

    @Test
    public void customerServiceIsCalledOnceThePhonePermissionIsGranted() throws Exception {
        startMain();
        // With a rationale to show, the refusal below leads to the app's toast that a permission
        // is still missing.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        callCustomerService();
        answerPermission(PackageManager.PERMISSION_DENIED);
        assertEquals("有需要的权限尚未允许!", waitForToast());
        callCustomerService();
        answerPermission(PackageManager.PERMISSION_GRANTED);
        // After the grant, the call started by the result carries the service number as a tel:
        // URI.
        assertEquals("tel:(0000)55501234", nextStarted().getDataString());
        // once granted, the call is placed at once
        callCustomerService();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:(0000)55501234", call.getDataString());
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Binding DownloadService in the app returns the binder of a service set up by
        // Robolectric, so the download runs inside the test.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(null));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The update dialog comes after a server answer; polls until it is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View update = ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).getRootView();
        assertEquals("是否升级到1.2.1版本", text(update, R.id.tv_title));
        // The first tap on the dialog's button starts the download; once done, its label becomes
        // the install prompt.
        click(update.findViewById(R.id.btn_ok));
        waitFor(() -> "现在安装".equals(text(update, R.id.btn_ok)));
        click(update.findViewById(R.id.btn_ok));
        // The second tap asks for permission to install from unknown sources: the settings screen
        // is started for a result.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }
}
