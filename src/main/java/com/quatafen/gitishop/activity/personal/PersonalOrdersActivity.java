/*
 * Shows the user's orders as six swipeable pages, one OrderFragment per order status, with a
 * CommonTabLayout above the ViewPager acting as the page selector. initView reads the requested
 * status from the launching intent and finds the tab layout. doSomething then builds the tab
 * titles, fragments and their presenters, installs the pager adapter and opens the page for that
 * status. It then wires listeners that keep tab and pager selection in step. Tab and pager
 * positions share the same indexes, so titles and fragments must be kept in matching order.
 */
package com.quatafen.gitishop.activity.personal;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.adapter.ViewPagerAdapter;
import com.quatafen.gitishop.base.BaseActivity;
import com.quatafen.gitishop.base.BasePresenter;
import com.quatafen.gitishop.bean.personal.TabEntity;
import com.quatafen.gitishop.fragment.OrderFragment;
import com.quatafen.gitishop.presenter.OrdersPresenter;
import com.quatafen.gitishop.utils.AppActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的 全部订单
 */

public class PersonalOrdersActivity extends BaseActivity {
    private static final String TAG = "JJPersonalOrdersActivity";
    private CommonTabLayout mTabLayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Tab titles in display order; index i here is also the pager index of the fragment added i-th
     * to mFragments, so reordering one list without the other mislabels pages.
     */
    private int[] mTitles = {R.string.all, R.string.pending_payment, R.string.deliver_goods, R.string.received_goods, R.string.cancel_goods, R.string.completed};
    private List<Fragment> mFragments = new ArrayList<>();
    @BindView(R.id.vp_orders_content)
    ViewPager mViewPager;
    /**
     * Status requested by the caller, used only once in doSomething to pick the starting page.
     */
    private int status;
    @BindView(R.id.iv_toolbar_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvTitle;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_personal_orders);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter at activity level; order data is driven by the per-fragment OrdersPresenter
        // instances created in initTabLayout.
        return null;
    }

    @Override
    protected void initView() {
        // A missing "OrderStatus" extra gives -1, which doSomething maps to the first, all-orders
        // page.
        status = getIntent().getIntExtra("OrderStatus", -1);
        mTvTitle.setText(R.string.all_orders);
        // Found by id rather than bound, so the view binding class leaves this field alone;
        // doSomething depends on it being set here.
        mTabLayout = findViewById(R.id.tb_orders_type);
    }

    private void initTabLayout() {
        for (int mTitle : mTitles) {
            mTabEntities.add(new TabEntity(getString(mTitle)));
        }
        // The argument is the status code each page filters by; the codes do not follow tab order,
        // as the cancel page gets 4 and the completed page gets 3.
        OrderFragment allOrder = OrderFragment.newInstance(-1);
        OrderFragment pendingPaymentOrder = OrderFragment.newInstance(0);
        OrderFragment deliverOrder = OrderFragment.newInstance(1);
        OrderFragment receivedOrder = OrderFragment.newInstance(2);
        OrderFragment cancelOrder = OrderFragment.newInstance(4);
        OrderFragment completedOrder = OrderFragment.newInstance(3);
        mFragments.add(allOrder);
        mFragments.add(pendingPaymentOrder);
        mFragments.add(deliverOrder);
        mFragments.add(receivedOrder);
        mFragments.add(cancelOrder);
        mFragments.add(completedOrder);
        // The six presenters are not stored here; each is only handed its fragment.
        new OrdersPresenter(allOrder);
        new OrdersPresenter(pendingPaymentOrder);
        new OrdersPresenter(deliverOrder);
        new OrdersPresenter(receivedOrder);
        new OrdersPresenter(completedOrder);
        new OrdersPresenter(cancelOrder);
        mTabLayout.setTabData(mTabEntities);
    }

    @Override
    protected void doSomething() {
        initTabLayout();
        // initTabLayout must run first, since it fills mFragments, the list this adapter pages
        // through.
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragments));
        // There is no default branch: any status other than -1 to 4 leaves both pager and tab at
        // position 0.
        switch (status){
            case -1:
                mViewPager.setCurrentItem(0);
                mTabLayout.setCurrentTab(0);
                break;
            case 0:
                mViewPager.setCurrentItem(1);
                mTabLayout.setCurrentTab(1);
                break;
            case 1:
                mViewPager.setCurrentItem(2);
                mTabLayout.setCurrentTab(2);
                break;
            case 2:
                mViewPager.setCurrentItem(3);
                mTabLayout.setCurrentTab(3);
                break;
            case 3:
                mViewPager.setCurrentItem(4);
                mTabLayout.setCurrentTab(4);
                break;
            case 4:
                mViewPager.setCurrentItem(5);
                mTabLayout.setCurrentTab(5);
                break;
        }
        // Listeners are attached only after the starting page and tab have been set.
        initListener();
    }

    private void initListener() {
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false jumps straight to the page without the scroll animation.
                mViewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab indicator on the page reached by swiping.
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // With six pages the farthest page is five away, so a limit of 6 keeps every page retained
        // once created instead of recreating fragments on switch.
        mViewPager.setOffscreenPageLimit(6);
    }

    @OnClick(R.id.iv_toolbar_left)
    public void onViewClicked() {
        // Closes the screen through AppActivityUtils rather than calling finish directly.
        AppActivityUtils.getInstance().removeActivity(this);
    }
}
