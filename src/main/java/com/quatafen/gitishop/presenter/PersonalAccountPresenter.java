/*
 * Manages the personal account screen: changing the avatar, nickname and gender, and opening the
 * image picker for a new avatar. init must run before the other methods, since it creates the
 * model and caches the avatar, nickname and gender widgets that the callbacks later write to. Each
 * update sends a packet built by PacketsUtils.updateAppUserPersonalInfo through the NoHttpUtils
 * singleton and, on success, updates both the cached widget and the view's own copy of the value.
 * The avatar change is a chain of picture to string, upload to get a URL, then save that URL as
 * the user's logo, with one loading dialog spanning all three steps.
 */
package com.quatafen.gitishop.presenter;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.base.BaseApp;
import com.quatafen.gitishop.base.BasePresenter;
import com.quatafen.gitishop.bean.UploadImgBean;
import com.quatafen.gitishop.contract.PersonalAccountContract;
import com.quatafen.gitishop.listener.SingleObjectCallBack;
import com.quatafen.gitishop.listener.StringCallBack;
import com.quatafen.gitishop.model.PersonalAccountModelImpl;
import com.quatafen.gitishop.model.impl.IPersonalAccountModel;
import com.quatafen.gitishop.utils.Base64Utils;
import com.quatafen.gitishop.utils.ImageUtils;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalAccountPresenter extends BasePresenter<PersonalAccountContract.IPersonalAccountView>
        implements PersonalAccountContract.IPersonalAccountPresenter {

    private IPersonalAccountModel model;

    /**
     * Widgets obtained from the view in init; they stay null until init runs.
     */
    private CircleImageView mIvHead;
    private TextView mTvNick;
    private TextView mTvSex;

    @Override
    public void init() {
        model = new PersonalAccountModelImpl();
        mIvHead = getView().getImageHead();
        mTvNick = getView().getTextNick();
        mTvSex = getView().getTextSex();
    }

    @Override
    public void uploadHead(Context context, String path) {
        getView().showLoadingDialog();
        // The picture is converted asynchronously; on success the message is what gets put into
        // the upload packet.
        Base64Utils.pic2String(context, path, new StringCallBack() {
            @Override
            public void obtainMessage(boolean isSucceed, String message) {
                // A picture that could not be read is not uploaded.
                if (!isSucceed) {
                    getView().hideLoadingDialog();
                    return;
                }
                String packet = PacketsUtils.uploadImg(message);
                // The upload reply is parsed into UploadImgBean; its outUrl is the address then
                // stored as the avatar.
                NoHttpUtils.getInstance().obtainSingleBean(packet, UploadImgBean.class,
                        new SingleObjectCallBack<UploadImgBean>() {
                            @Override
                            public void succeed(UploadImgBean bean, String message) {
                                // The loading dialog stays open here; saveHeadImg hides it when
                                // the second request finishes.
                                saveHeadImg(bean.getOutUrl());
                            }

                            @Override
                            public void failed(String message) {
                                getView().showToast(message);
                                getView().hideLoadingDialog();
                            }
                        });
            }
        });
    }

    /**
     * Second step of the avatar change, saving the uploaded URL under the logo field. On success
     * it updates the view's stored header, loads the URL into the cached avatar widget using the
     * application context, and toasts the server message.
     */
    private void saveHeadImg(String url) {
        String packet = PacketsUtils.updateAppUserPersonalInfo("logo", url);
        NoHttpUtils.getInstance().obtainMessage(packet, new StringCallBack() {
            @Override
            public void obtainMessage(boolean isSucceed, String message) {
                if (isSucceed) {
                    getView().hideLoadingDialog();
                    getView().updateUserHeader(url);
                    ImageUtils.showHead(BaseApp.getAppContext(), url, mIvHead);
                    getView().showToast(message);
                } else {
                    getView().hideLoadingDialog();
                    getView().showToast(message);
                }
            }
        });
    }

    @Override
    public void updateNickName(String name) {
        getView().showLoadingDialog();
        String packet = PacketsUtils.updateAppUserPersonalInfo("nickname", name);
        NoHttpUtils.getInstance().obtainMessage(packet, new StringCallBack() {
            @Override
            public void obtainMessage(boolean isSucceed, String message) {
                // The nickname widget changes only after the server accepts the new name, so a
                // failed request leaves the old text.
                if (isSucceed) {
                    getView().hideLoadingDialog();
                    mTvNick.setText(name);
                    getView().updateUserName(name);
                    getView().showToast(message);
                } else {
                    getView().hideLoadingDialog();
                    getView().showToast(message);
                }
            }
        });
    }

    @Override
    public void updateSex(String sex) {
        getView().showLoadingDialog();
        String packet = PacketsUtils.updateAppUserPersonalInfo("sex", sex);
        NoHttpUtils.getInstance().obtainMessage(packet, new StringCallBack() {
            @Override
            public void obtainMessage(boolean isSucceed, String message) {
                if (isSucceed) {
                    getView().hideLoadingDialog();
                    // Only the exact string 1 maps to male; any other value is shown as female.
                    // sex must be non-null or this throws inside the callback.
                    if (sex.equals("1")) {
                        mTvSex.setText(R.string.male);
                        getView().updateUserGender(sex);
                    } else {
                        mTvSex.setText(R.string.female);
                        getView().updateUserGender(sex);
                    }
                    getView().showToast(message);
                } else {
                    getView().hideLoadingDialog();
                    getView().showToast(message);
                }
            }
        });
    }

    @Override
    public void openImgSelector(Activity activity) {
        // Opens the gallery for a single image with cropping and compression and with camera and
        // preview off; the chosen picture comes back to the activity's result handler under the
        // PictureConfig.CHOOSE_REQUEST request code.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3)
                .maxSelectNum(1)
                .minSelectNum(0)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .isCamera(false)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .minimumCompressSize(100)
                .scaleEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
