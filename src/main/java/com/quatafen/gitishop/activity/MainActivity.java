/*
 * Hosts three tabs (home, cart, personal) in one FrameLayout under a bottom navigation bar. Tabs
 * switch by showing and hiding fragments rather than replacing them, so each one keeps its views
 * and state. mFragmentList holds the fragments in the same order as the bar items, so a tab
 * position indexes straight into it. The home fragment is added at start and the others when their
 * tab is first chosen. doSomething also asks the server for the user's identity type and stores it
 * in shared preferences under "type".
 */
package com.quatafen.gitishop.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.base.BaseActivity;
import com.quatafen.gitishop.base.BasePresenter;
import com.quatafen.gitishop.fragment.HomeFragment;
import com.quatafen.gitishop.fragment.PersonalFragment;
import com.quatafen.gitishop.fragment.ShoppingCartFragment;
import com.quatafen.gitishop.listener.StringCallBack;
import com.quatafen.gitishop.presenter.PersonalPresenter;
import com.quatafen.gitishop.presenter.ShoppingCartPresenter;
import com.quatafen.gitishop.utils.AppSharePreferenceUtils;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener, ShoppingCartFragment.GoToVisitListener {

    private static final String TAG = "JJMainActivity";

    @BindView(R.id.nv_main_bottom)
    BottomNavigationBar mNvBottom;
    @BindView(R.id.fl_main_content)
    FrameLayout mFlContent;

    /**
     * Index 0 is home, 1 is cart and 2 is personal, matching the order of the bar items; filled
     * once in initData.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private FragmentManager mFragmentManager;

    @Override
    protected void setContentView() {
        setStatusBar(BAR_TRANS);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The activity has no presenter of its own; the cart and personal fragments get theirs in
        // initData.
        return null;
    }

    @Override
    protected void initView() {
        // The order of these items fixes the positions 0, 1 and 2 that the tab callbacks use as
        // list indices; starting on 0 matches home being the only fragment added in initData.
        mNvBottom.addItem(new BottomNavigationItem(R.drawable.sel_main_homepage, getString(R.string.homepage)))
                .addItem(new BottomNavigationItem(R.drawable.sel_main_cart, getString(R.string.shopping_cart)))
                .addItem(new BottomNavigationItem(R.drawable.sel_main_personal, getString(R.string.mine)))
                .setFirstSelectedPosition(0)
                .initialise();
        // initData and every tab handler use mFragmentManager, so it must be set before any of them
        // runs.
        mFragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void doSomething() {

        // initData must fill mFragmentList before initListener attaches the tab listener, or a tab
        // callback would index an empty list.
        initData();
        initListener();
        queryType();
    }

    /**
     * 获取用户身份类型
     */
    private void queryType() {
        String typeUrl = PacketsUtils.queryType();//获取请求报文
        NoHttpUtils.getInstance().obtainMessageTwo(typeUrl, new StringCallBack() {
            @Override
            public void obtainMessage(boolean successful, String type) {
                // Each answer overwrites any earlier "type" value in preferences.
                AppSharePreferenceUtils.put(getContext(),"type",type);//将用户身份存入本地作为标识符
            }
        });
    }

    private void initData() {

        HomeFragment homeFragment = new HomeFragment();
        ShoppingCartFragment cartFragment = ShoppingCartFragment.newInstance();
        PersonalFragment personalFragment = PersonalFragment.newInstance();
        mFragmentList.add(homeFragment);
        mFragmentList.add(cartFragment);
        mFragmentList.add(personalFragment);


        // Only home is attached now; cart and personal are added lazily the first time their tab
        // is selected.
        mFragmentManager.beginTransaction()
                .add(R.id.fl_main_content, mFragmentList.get(0))
                .commit();

        // The presenters are built around their fragments and no reference to them is kept in this
        // activity.
        new ShoppingCartPresenter(cartFragment);
        new PersonalPresenter(personalFragment);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initListener() {
        mNvBottom.setTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(int position) {

        // Adding a fragment that is already added throws IllegalStateException, so the add happens
        // only on the first visit to a tab.
        if (!mFragmentList.get(position).isAdded()) {
            mFragmentManager.beginTransaction()
                    .add(R.id.fl_main_content, mFragmentList.get(position))
                    .commit();
        }

        // Reveals a fragment hidden by onTabUnselected; for a fragment just added above it is
        // already visible.
        mFragmentManager.beginTransaction()
                .show(mFragmentList.get(position))
                .commit();
    }

    /**
     * Hides the tab being left, so together with onTabSelected only one fragment shows at a time.
     */
    @Override
    public void onTabUnselected(int position) {
        mFragmentManager.beginTransaction()
                .hide(mFragmentList.get(position))
                .commit();
    }

    /**
     * Reselecting the current tab does nothing.
     */
    @Override
    public void onTabReselected(int position) {

    }

    /**
     * HomeFragment asks for the phone permission through this activity (PermissionUtils), so the
     * answer comes here; it is handed on to the home tab, which places the call or says why not.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Index 0 is always the HomeFragment, the only tab that expects this result.
        mFragmentList.get(0).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void visit() {
        // Called from the cart tab: selecting tab 0 runs the tab callbacks through the bar's
        // listener, and the cart fragment at index 1 is also hidden directly here.
        mNvBottom.selectTab(0);
        mFragmentManager.beginTransaction()
                .hide(mFragmentList.get(1))
                .commit();
    }
}
