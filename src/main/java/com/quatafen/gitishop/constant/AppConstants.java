/*
 * Holds app-wide string keys, service endpoint constants and two static company fields. It also
 * keeps one lazily created shared instance that carries mutable session state: user code, token,
 * resource path, change and update flags, login flag, coordinates and order number. Callers reach
 * that state only through getInstance and the plain getters and setters. setNull drops the shared
 * object, so the next getInstance starts again from default values.
 */
package com.quatafen.gitishop.constant;

public class AppConstants {

    public static final String USER_INFO = "UserInfo";
    public static final String IS_LOGIN = "IS_LOGIN";

    public static final String CODE_SUCCESS = "SUCCESS";
    public static final String CODE_ERROR_TOKEN = "ERRORTOKEN";
    public static final String NONE_CACHE = "NONE_CACHE";

    /**
     * These two are static and live outside the shared instance, so setNull leaves companyLogo and
     * companyName unchanged.
     */
    public static String companyLogo;
    public static String companyName;

    //微信appId
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static final String SRC_PATH = "Resource_Path";
    public static final String USER_MOBILE = "UserMobile";
    public static final String TYPE = "type";
    public static final String USER_CODE = "userCode";

    // 域名
    public static final String SRV_URL = "http://shop-api.example/unite/service";

    /**
     * 支付URL
     */
    public static final String PAY_URL = "http://shop-pay.example/unite/wechatpayService/wechatpay.do";
    // 取消支付URL
    public static final String PAY_URL_CANCEL = "http://shop-pay.example/unite/wechatpayService/wechatpayCancel.do";

    /**
     * Created on the first getInstance call and replaced after setNull; every getter and setter
     * below acts on whichever object this field points to at call time.
     */
    private static AppConstants instance;
    private String userCode;
    private String token;
    private String resourcePath;
    private boolean isChanged;
    private boolean isUpdated;
    private boolean isLogin = false;
    private double latitude;
    private double longitude;
    private String orderNumber;

    /**
     * The first null check skips locking once the object exists. The second check, inside the
     * class lock, makes a thread that waited on the lock reuse the object another thread just
     * created instead of building a second one.
     */
    public static AppConstants getInstance() {

        if (instance == null) {
            synchronized (AppConstants.class) {
                if (instance == null) {
                    instance = new AppConstants();
                }
            }
        }
        return instance;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public void setResourcePath(String path) {
        this.resourcePath = path;
    }

    public boolean isChanged() {
        return isChanged;
    }

    public void setChanged(boolean changed) {
        isChanged = changed;
    }

    public boolean isUpdated() {
        return isUpdated;
    }

    public void setUpdated(boolean updated) {
        isUpdated = updated;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * After this, getInstance builds a new object whose strings are null, whose flags are false
     * and whose coordinates are 0.0. References already held to the old object keep their values.
     */
    public void setNull() {
        if (instance == null) return;
        instance = null;
    }
}
