/*
 * Declares a profile editing screen. The presenter updates nickname and sex, opens an image
 * selector from an Activity and uploads a head image from a temporary URI string. The view exposes
 * its nickname and sex TextViews, a CircleImageView head and the current UserInfoEntity, and takes
 * back the updated name, gender and header URL.
 */
package com.quatafen.gitishop.contract;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.quatafen.gitishop.bean.personal.UserInfoEntity;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalAccountContract {

    public interface IPersonalAccountView {
        void updateUserName(String name);
        void updateUserGender(String gender);
        void updateUserHeader(String url);
        void showToast(String msg);
        void obtainHeadImage(String path);
        void showLoadingDialog();
        void hideLoadingDialog();
        TextView getTextNick();
        TextView getTextSex();
        CircleImageView getImageHead();
        UserInfoEntity getEntity();
    }

    public interface IPersonalAccountPresenter {
        void updateNickName(String userName);
        void updateSex(String userSex);
        void openImgSelector(Activity context);
        void uploadHead(Context context, String tempUri);
    }
}
