/*
 * Shows the signed-in user's profile page. The avatar and name come from a JSON profile cached in
 * shared preferences, order-count badges and a points line are filled by the presenter, and rows
 * open the order, account, address and points screens or log the user out. A presenter must be
 * handed in through setPresenter before the view is created, because onViewCreated binds the
 * views, builds the badges and dialog, then asks the presenter for data. The presenter answers
 * through getOrderNumber and the loading and toast callbacks. Profile edits arrive as bus events
 * that update the cached entity and redraw through a Handler, and later resumes fetch again while
 * the fragment is visible.
 */
package com.quatafen.gitishop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.login.LoginActivity;
import com.quatafen.gitishop.activity.personal.IntegralActivity;
import com.quatafen.gitishop.activity.personal.PersonalAccountActivity;
import com.quatafen.gitishop.activity.personal.PersonalOrdersActivity;
import com.quatafen.gitishop.activity.personal.ShippingAddressActivity;
import com.quatafen.gitishop.base.MessageEvent;
import com.quatafen.gitishop.bean.order.OrderEntity;
import com.quatafen.gitishop.bean.personal.UserInfoEntity;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.contract.PersonalContract;
import com.quatafen.gitishop.dialog.LoadingDialog;
import com.quatafen.gitishop.dialog.MessageDialog;
import com.quatafen.gitishop.utils.AppActivityUtils;
import com.quatafen.gitishop.utils.AppSharePreferenceUtils;
import com.quatafen.gitishop.utils.AppStringUtils;
import com.quatafen.gitishop.utils.ImageUtils;
import com.zhy.android.percent.support.PercentRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class PersonalFragment extends Fragment implements PersonalContract.IPersonalView {
    @BindView(R.id.iv_personal_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_personal_name)
    TextView mTvName;
    @BindView(R.id.rl_personal_order)
    RelativeLayout mRlOrder;
    @BindView(R.id.rl_personal_payment)
    PercentRelativeLayout mRlPayment;
    @BindView(R.id.rl_personal_deliver)
    PercentRelativeLayout mRlDeliver;
    @BindView(R.id.rl_personal_received)
    PercentRelativeLayout mRlReceived;
    @BindView(R.id.rl_personal_completed)
    PercentRelativeLayout mRlCompleted;
    @BindView(R.id.rl_personal_account)
    RelativeLayout mRlAccount;
    @BindView(R.id.rl_personal_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.rl_personal_integral)
    RelativeLayout mRlIntegral;
    @BindView(R.id.tv_personal_integral)
    TextView mTvIntegral;
    @BindView(R.id.btn_presonal_exit)
    Button mBtnExit;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind on it, which clears every bound
     * field and click listener.
     */
    Unbinder unbinder;
    private LoadingDialog mLoadingDialog;

    /**
     * Set only through setPresenter; initData and onResume call obtain on it without a null check,
     * so it must be set before the view is created.
     */
    private PersonalContract.IPersonalPresenter mPresenter;

    /**
     * Created in initView, one per order state, and updated only in getOrderNumber.
     */
    private Badge mBadgePayment, mBadgeDeliver, mBadgeReceived, mBadgeCompleted;

    /**
     * Profile parsed from the stored "UserInfo" JSON; it stays null when nothing parses, and bus
     * events change it in place.
     */
    private UserInfoEntity mEntity;
    /**
     * Lets onResume skip its first call, since onViewCreated has already requested data for the
     * new view.
     */
    private boolean isFirst = true;
    /**
     * Follows show and hide transactions through onHiddenChanged so that onResume does not fetch
     * for a hidden fragment.
     */
    private boolean isHide = false;
    private static final int MSG_NEW_HEAD = 0x11;
    private static final int MSG_NEW_NICK = 0x12;
    /**
     * Built on the looper of the thread that creates the fragment, so bus events handled on
     * another thread still redraw views there; MSG_NEW_HEAD redraws the avatar and any other
     * message redraws the nickname.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_NEW_HEAD)
                ImageUtils.showHead(getActivity(), mEntity.getLogo(), mIvHead);
            else
                mTvName.setText(mEntity.getNickName());
            // Returning false lets the Handler's own handleMessage run as well, and that method is
            // empty in the base class.
            return false;
        }
    });

    /**
     * No arguments bundle is set, so all state comes from preferences and the presenter.
     */
    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //创建视图
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so each new view registers once. EventBus
        // requires at least one @Subscribe method on the registered object.
        EventBus.getDefault().register(this);
        // initView must run first, because it creates the badges and dialog that the presenter's
        // callbacks use once initData asks for data.
        initView(view);
        initData();
    }

    private void initData() {
        mPresenter.obtain();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHide = hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        mTvVersion.setText("1.2.1");
        // Example: on opening, onViewCreated fetches and the first resume only clears isFirst; on
        // return from an order screen, the second resume fetches again if the fragment is visible.
        if (isFirst) {
            isFirst = false;
            return;
        }
        if (!isHide) {
            mPresenter.obtain();
        }
    }

    /**
     * 显示个人信息
     */
    private void displayPersonalInfo() {
        // The stored value is a JSON string and defaults to empty when no profile has been saved.
        String userinfo = (String) AppSharePreferenceUtils.get(getActivity(), "UserInfo", "");
        mEntity = JSON.parseObject(userinfo, UserInfoEntity.class);
        // When parsing yields no entity, the header keeps its layout defaults and mEntity stays
        // null, which also turns off event updates.
        if (mEntity == null) {
            return;
        }
        // An empty logo leaves the current avatar image in place.
        if (AppStringUtils.isNotEmpty(mEntity.getLogo()))
            ImageUtils.showHead(getActivity(), mEntity.getLogo(), mIvHead);
        // The name falls back to the phone number when the nickname is empty.
        if (AppStringUtils.isNotEmpty(mEntity.getNickName()))
            mTvName.setText(mEntity.getNickName());
        else
            mTvName.setText(mEntity.getPhoneNo());
    }

    private void initView(View view) {
        mLoadingDialog = new LoadingDialog(getActivity());
        // Each badge is attached to a placeholder view beside its order-state row: payment,
        // delivery, receiving and completed, in that order.
        mBadgePayment = new QBadgeView(getActivity()).bindTarget(view.findViewById(R.id.view_personal_1));
        mBadgeDeliver = new QBadgeView(getActivity()).bindTarget(view.findViewById(R.id.view_personal_2));
        mBadgeReceived = new QBadgeView(getActivity()).bindTarget(view.findViewById(R.id.view_personal_3));
        mBadgeCompleted = new QBadgeView(getActivity()).bindTarget(view.findViewById(R.id.view_personal_4));
        // Reads the profile only after the views are bound, so mIvHead and mTvName already exist.
        displayPersonalInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // No event or pending redraw may reach the views once they are unbound.
        EventBus.getDefault().unregister(this);
        // Pending messages are dropped because the Handler callback writes to mIvHead and mTvName,
        // which unbind sets to null.
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // With no cached profile (mEntity null) there is nothing shown to update.
        if (event.getUserEntity() != null && mEntity != null) {
            // Only changed values are copied and redrawn; TextUtils.equals counts two nulls as
            // equal.
            if (!TextUtils.equals(mEntity.getNickName(), event.getUserEntity().getNickName())) {
                mEntity.setNickName(event.getUserEntity().getNickName());
                // Sent as a message instead of drawn here, so the view update runs on the
                // Handler's thread.
                mHandler.sendEmptyMessage(MSG_NEW_NICK);
            }
            if (!TextUtils.equals(mEntity.getLogo(), event.getUserEntity().getLogo())) {
                //更新头像
                mEntity.setLogo(event.getUserEntity().getLogo());
                mHandler.sendEmptyMessage(MSG_NEW_HEAD);
            }
        }
    }

    @OnClick({R.id.iv_personal_head, R.id.rl_personal_order, R.id.rl_personal_payment,
            R.id.rl_personal_deliver, R.id.rl_personal_received, R.id.rl_personal_completed,
            R.id.rl_personal_account, R.id.rl_personal_address, R.id.btn_presonal_exit, R.id.rl_personal_integral})
    public void onViewClicked(View view) {
        Intent intent;
        // The head image and the account row open the same screen; each order row passes an
        // "OrderStatus" extra: -1 for the all-orders row, then 0, 1, 2 and 4 for the payment,
        // delivery, receiving and completed rows.
        switch (view.getId()) {
            case R.id.iv_personal_head:
            case R.id.rl_personal_account:
                //账户信息
                intent = new Intent(getActivity(), PersonalAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_personal_order:
                //个人订单
                intent = new Intent(getActivity(), PersonalOrdersActivity.class);
                intent.putExtra("OrderStatus", -1);
                startActivity(intent);
                break;
            case R.id.rl_personal_payment:
                //待付款
                intent = new Intent(getActivity(), PersonalOrdersActivity.class);
                intent.putExtra("OrderStatus", 0);
                startActivity(intent);
                break;
            case R.id.rl_personal_deliver:
                //待发货
                intent = new Intent(getActivity(), PersonalOrdersActivity.class);
                intent.putExtra("OrderStatus", 1);
                startActivity(intent);
                break;
            case R.id.rl_personal_received:
                //待收货
                intent = new Intent(getActivity(), PersonalOrdersActivity.class);
                intent.putExtra("OrderStatus", 2);
                startActivity(intent);
                break;
            case R.id.rl_personal_completed:
                //已完成
                intent = new Intent(getActivity(), PersonalOrdersActivity.class);
                intent.putExtra("OrderStatus", 4);
                startActivity(intent);
                break;
            case R.id.rl_personal_address:
                //收货地址
                intent = new Intent(getActivity(), ShippingAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_personal_integral:
                //我的积分
                intent = new Intent(getActivity(), IntegralActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_presonal_exit:
                // 退出登录
                final MessageDialog dialog = new MessageDialog(getActivity(),
                        getString(R.string.sure_to_quit_logon));
                // Nothing is cleared unless the user confirms in this dialog.
                dialog.show();
                dialog.setListener(new MessageDialog.DialogButtonListener() {
                    @Override
                    public void determineListener() {
                        // The cached profile, the user code, the login flag and the token are all
                        // reset before any navigation, so the login screen starts logged out.
                        AppSharePreferenceUtils.put(getActivity(), "UserInfo", "");
                        AppSharePreferenceUtils.put(getActivity(), AppConstants.USER_CODE, "");
                        AppConstants.getInstance().setUserCode("");
                        AppConstants.getInstance().setLogin(false);
                        AppConstants.getInstance().setToken("");
                        dialog.dismiss();
                        // After clearing, the activity stack is unwound toward login, a
                        // LoginActivity is started, and this fragment's activity is dropped from
                        // the tracked list.
                        AppActivityUtils.getInstance().finishAllToLogin();
                        Intent intent2 = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent2);
                        AppActivityUtils.getInstance().removeActivity(getActivity());
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingDialog() {
        // The dialog exists only from initView onward, so these loading callbacks rely on the view
        // having been created.
        mLoadingDialog.showDialog();
    }

    @Override
    public void hideLoadingDialog() {
        mLoadingDialog.hideDialog();
    }

    @Override
    public void getOrderNumber(OrderEntity entity) {
        // Each count goes to the badge of its order state; the collect count is shown on the
        // receiving badge.
        mBadgePayment.setBadgeNumber(entity.getPayment());
        mBadgeDeliver.setBadgeNumber(entity.getDelivery());
        mBadgeReceived.setBadgeNumber(entity.getCollect());
        mBadgeCompleted.setBadgeNumber(entity.getCompleted());
        // The score is passed as the format argument of the current_integral string resource.
        mTvIntegral.setText(getString(R.string.current_integral, entity.getScore()));
    }

    @Override
    public void setPresenter(PersonalContract.IPersonalPresenter presenter) {
        mPresenter = presenter;
    }
}
