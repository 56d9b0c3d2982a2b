/*
 * Shows and edits the user's account: avatar, user name, nickname and gender. It works with
 * PersonalAccountPresenter through the IPersonalAccountView contract. doSomething fills the screen
 * from the inherited userInfoEntity, or from the JSON cached under the "UserInfo" preference key
 * when that is unset. onViewClicked toggles the expandable nickname and gender panels, or asks the
 * presenter to change the nickname, gender or avatar. The updateUserName, updateUserGender and
 * updateUserHeader callbacks change userInfoEntity and write it back under the same key. The
 * avatar path comes from the picture selector result handled in onActivityResult.
 */
package com.quatafen.gitishop.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.base.BaseActivity;
import com.quatafen.gitishop.base.MessageEvent;
import com.quatafen.gitishop.bean.UserBean;
import com.quatafen.gitishop.bean.personal.UserInfoEntity;
import com.quatafen.gitishop.contract.PersonalAccountContract;
import com.quatafen.gitishop.presenter.PersonalAccountPresenter;
import com.quatafen.gitishop.utils.AppActivityUtils;
import com.quatafen.gitishop.utils.AppSharePreferenceUtils;
import com.quatafen.gitishop.utils.AppStringUtils;
import com.quatafen.gitishop.utils.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * <p/> 个人账户页面
 */
public class PersonalAccountActivity extends BaseActivity<PersonalAccountContract.IPersonalAccountView, PersonalAccountPresenter>
        implements PersonalAccountContract.IPersonalAccountView {

    @BindView(R.id.iv_toolbar_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.rl_account_head)
    RelativeLayout mRlHead;
    @BindView(R.id.tv_account_phone)
    TextView mTvPhone;
    @BindView(R.id.rl_account_nickname)
    RelativeLayout mRlNick;
    @BindView(R.id.edt_account_nickname)
    EditText mEdtNick;
    @BindView(R.id.btn_account_nickname_determine)
    Button mBtnDetermine;
    @BindView(R.id.btn_account_nickname_cancel)
    Button mBtnCancel;
    @BindView(R.id.rl_account_sex)
    RelativeLayout mRlSex;
    @BindView(R.id.iv_account_sex_male)
    ImageView mIvSexMale;
    @BindView(R.id.rl_account_sex_male)
    RelativeLayout mRlSexMale;
    @BindView(R.id.iv_account_sex_female)
    ImageView mIvSexFemale;
    @BindView(R.id.rl_account_sex_female)
    RelativeLayout mRlSexFemale;
    @BindView(R.id.tv_account_sex)
    TextView mTvSex;
    private ExpandableLayout mExlNick;
    private ExpandableLayout mExlSex;
    @BindView(R.id.iv_account_nick_arrow)
    ImageView mIvNickArrow;
    @BindView(R.id.iv_account_sex_arrow)
    ImageView mIvSexArrow;

    @BindView(R.id.tv_account_nick)
    TextView mTvNick;
    @BindView(R.id.iv_account_head)
    CircleImageView mIvHead;


    private UserBean mUserBean;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_personal_account);
    }

    @Override
    protected PersonalAccountPresenter createPresenter() {
        return new PersonalAccountPresenter();
    }

    @Override
    protected void initView() {
        mExlNick = findViewById(R.id.exl_account_nickname);
        mExlSex = findViewById(R.id.exl_account_sex);
        mTvTitle.setText(R.string.my_account);
    }

    @Override
    protected void doSomething() {
        // The presenter is initialised before anything reads the entity.
        mPresenter.init();
        // The cache is read only when no entity is already held; the update callbacks below are
        // what write this key.
        if (userInfoEntity == null) {
            userInfoEntity = JSON.parseObject((String) AppSharePreferenceUtils.get(this, "UserInfo", ""), UserInfoEntity.class);
        }
        // With no entity, nothing is filled in and the views keep their layout defaults.
        if (userInfoEntity == null) {
            return;
        }
        if (AppStringUtils.isNotEmpty(userInfoEntity.getLogo())) {
            ImageUtils.showHead(this, userInfoEntity.getLogo(), mIvHead);
        }
        mTvPhone.setText(userInfoEntity.getUserName());
        // When the nickname is empty, the phone number is shown in its place.
        if (AppStringUtils.isNotEmpty(userInfoEntity.getNickName())) {
            mTvNick.setText(userInfoEntity.getNickName());
        } else {
            mTvNick.setText(userInfoEntity.getPhoneNo());
        }
        // "0" shows female, any other non-null code shows male (for example "2" gives male), and
        // null leaves both icons as they are. Each branch only acts when the matching icon is
        // currently hidden.
        if (userInfoEntity.getSex() != null) {
            if (userInfoEntity.getSex().equals("0")) {
                if (mIvSexFemale.getVisibility() == View.GONE) {
                    mIvSexFemale.setVisibility(View.VISIBLE);
                    mIvSexMale.setVisibility(View.GONE);
                    mTvSex.setText(getString(R.string.female));
                }
            } else {
                if (mIvSexMale.getVisibility() == View.GONE) {
                    mIvSexMale.setVisibility(View.VISIBLE);
                    mIvSexFemale.setVisibility(View.GONE);
                    mTvSex.setText(getString(R.string.male));
                }
            }
        }
    }

    @OnClick({R.id.iv_toolbar_left, R.id.rl_account_head, R.id.rl_account_nickname, R.id.rl_account_sex, R.id.rl_account_sex_male, R.id.btn_account_nickname_determine, R.id.rl_account_sex_female, R.id.btn_account_nickname_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                //返回
                AppActivityUtils.getInstance().removeActivity(this);
                break;
            case R.id.rl_account_head:
                //头像
                mPresenter.openImgSelector(this);
                break;
            case R.id.rl_account_nickname:
                // Each tap flips the panel with animation. The arrow points left when the panel is
                // collapsed and down when it is expanded.
                if (mExlNick.isExpanded()) {
                    mExlNick.collapse(true);
                    mIvNickArrow.setImageResource(R.mipmap.ic_personal_arrow_left);
                } else {
                    mExlNick.expand(true);
                    mIvNickArrow.setImageResource(R.mipmap.ic_personal_arrow_down);
                }
                break;
            case R.id.btn_account_nickname_determine:
                //确定
                if (AppStringUtils.isNotEmpty(mEdtNick.getText().toString())) {
                    mPresenter.updateNickName(mEdtNick.getText().toString());
                } else {
                    showToast("昵称不能为空");
                }
                break;
            case R.id.btn_account_nickname_cancel:
                // Cancel collapses the panel but leaves the typed text in the field.
                mExlNick.collapse(true);
                mIvNickArrow.setImageResource(R.mipmap.ic_personal_arrow_left);
                break;
            case R.id.rl_account_sex:
                //性别
                if (mExlSex.isExpanded()) {
                    mExlSex.collapse(true);
                    mIvSexArrow.setImageResource(R.mipmap.ic_personal_arrow_left);
                } else {
                    mExlSex.expand(true);
                    mIvSexArrow.setImageResource(R.mipmap.ic_personal_arrow_down);
                }
                break;
            case R.id.rl_account_sex_male:
                // An update is sent only when the choice changes, meaning the tapped icon was
                // hidden. The codes "1" and "0" match the ones read in doSomething, where "0" is
                // female. The icons move in updateUserGender, once the server has accepted.
                if (mIvSexMale.getVisibility() == View.GONE) {
                    mPresenter.updateSex("1");
                }
                break;
            case R.id.rl_account_sex_female:
                if (mIvSexFemale.getVisibility() == View.GONE) {
                    mPresenter.updateSex("0");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored.
        if (data == null) {
            return;
        }
        // Only the picture selector's request code is handled, and only the first selected item is
        // used.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() == 0) {
                return;
            }
            String path = "";
            // A cropped path wins over the others, and a compressed path over the original. For
            // example, an item that is both compressed and cut uploads its cut path.
            if (selectList.get(0).isCompressed()) {
                path = selectList.get(0).getCompressPath();
            } else {
                path = selectList.get(0).getPath();
            }
            String imgPath = "";
            if (selectList.get(0).isCut()) {
                imgPath = selectList.get(0).getCutPath();
            } else {
                imgPath = path;
            }
            mPresenter.uploadHead(getContext(), imgPath);
        }
    }

    @Override
    public void obtainHeadImage(String imgStr) {
        // Loads the given image string into the round avatar view.
        ImageUtils.showHead(getContext(), imgStr, mIvHead);
    }

    @Override
    public CircleImageView getImageHead() {
        // These getters give the presenter direct access to the views and to the entity.
        return mIvHead;
    }

    @Override
    public TextView getTextNick() {
        return mTvNick;
    }

    @Override
    public TextView getTextSex() {
        return mTvSex;
    }

    @Override
    public UserInfoEntity getEntity() {
        return userInfoEntity;
    }

    @Override
    public void updateUserName(String userName) {
        // Each of these three callbacks dereferences userInfoEntity, so it must be non-null when
        // they run. This one leaves mTvNick untouched, posts the event, then rewrites the cache.
        userInfoEntity.setNickName(userName);
        EventBus.getDefault().post(new MessageEvent(userInfoEntity));
        AppSharePreferenceUtils.put(this, "UserInfo", JSON.toJSONString(userInfoEntity));
    }

    @Override
    public void updateUserGender(String sex) {
        // Gender is shown by the check icons and written to the cache; no MessageEvent is posted.
        userInfoEntity.setSex(sex);
        // Only "1" shows male. Any other value, including null, shows female, unlike doSomething,
        // which leaves the icons alone for null.
        mIvSexMale.setVisibility("1".equals(sex) ? View.VISIBLE : View.GONE);
        mIvSexFemale.setVisibility("1".equals(sex) ? View.GONE : View.VISIBLE);
        AppSharePreferenceUtils.put(this, "UserInfo", JSON.toJSONString(userInfoEntity));
    }

    @Override
    public void updateUserHeader(String logo) {
        // Changes only the stored logo; mIvHead is not touched in this method.
        userInfoEntity.setLogo(logo);
        EventBus.getDefault().post(new MessageEvent(userInfoEntity));
        AppSharePreferenceUtils.put(this, "UserInfo", JSON.toJSONString(userInfoEntity));
    }
}
