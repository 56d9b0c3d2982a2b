/*
 * Builds the JSON request strings the app sends to its server and unpacks the server's reply.
 * Every builder except parseResultMessage fills a request bean with its arguments. Many also add
 * the user code from shared preferences or AppConstants. Each then passes the bean and a service
 * code to composeRequestMessage, which wraps the bean in a one-element SvcCont list beside a fixed
 * TcpCont header and serializes both with fastjson. parseResultMessage reverses that envelope in
 * two parsing passes. The class keeps no state of its own; addCart and addCartBatch also raise the
 * changed flag in AppConstants.
 */
package com.quatafen.gitishop.utils;

import com.alibaba.fastjson.JSONObject;
import com.quatafen.gitishop.base.BaseApp;
import com.quatafen.gitishop.bean.AddressInfoBean;
import com.quatafen.gitishop.bean.HomePageBean;
import com.quatafen.gitishop.bean.MerchantBean;
import com.quatafen.gitishop.bean.OrderBean;
import com.quatafen.gitishop.bean.PaymentBean;
import com.quatafen.gitishop.bean.ShippingAddressBean;
import com.quatafen.gitishop.bean.UploadImgBean;
import com.quatafen.gitishop.bean.UserBean;
import com.quatafen.gitishop.bean.UserInfoBean;
import com.quatafen.gitishop.bean.common.ResMessageBean;
import com.quatafen.gitishop.bean.common.ResultBean;
import com.quatafen.gitishop.bean.common.SvcContBean;
import com.quatafen.gitishop.bean.common.TcpContBean;
import com.quatafen.gitishop.bean.merchant.AppOrder;
import com.quatafen.gitishop.bean.merchant.AppShopCart;
import com.quatafen.gitishop.bean.merchant.AppShopCartItem;
import com.quatafen.gitishop.constant.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络通信数据包拼装类
 */
public class PacketsUtils {

    /**
     * 解析返回数据
     * @param msg
     * @return
     */
    public static ResultBean parseResultMessage(String msg) {
        // The reply is parsed twice. First the whole message becomes a ResMessageBean, and then
        // the result field of its service content, which is itself a JSON string, is parsed into a
        // ResultBean. The reply must carry a service content with a result, because neither step
        // is checked for null before the next one uses it.
        ResMessageBean resMessageBean = JSONObject.parseObject(msg,ResMessageBean.class);
        SvcContBean svcContBean = resMessageBean.getSvcContBean();
        String resultJson = svcContBean.getResult();
        return JSONObject.parseObject(resultJson,ResultBean.class);
    }

    /**
     * 请求报文的组装
     * @param params   需要的请求参数  bean
     * @param serviceCode  功能码
     * @return
     */
    private static String composeRequestMessage(Object params, String serviceCode) {
        // The header is built the same way for every request. The source-system fields and the
        // transaction ID are fixed strings, and only serviceCode changes from call to call.
        TcpContBean tcpContBean = new TcpContBean();
        tcpContBean.setSrcSysID("YOUR_SRC_SYS_ID");
        tcpContBean.setServiceCode(serviceCode);
        tcpContBean.setSrcSysPassWord("YOUR_SRC_SYS_PASSWORD");
        tcpContBean.setSrcSysSign("YOUR_SRC_SYS_SIGN");
        tcpContBean.setTransactionID("1322017119413");
        // The params object is always wrapped as the single element of a list. That holds even
        // when it is null (queryType) or an empty string (queryAppVersion).
        List<SvcContBean> svcContBeanList = new ArrayList<>();
        SvcContBean svcContBean = new SvcContBean();
        svcContBean.setParams(params);
        svcContBeanList.add(svcContBean);
        // The raw map gives the JSON its two top-level keys: an object of the form
        // {"SvcCont":[{params...}],"TcpCont":{header...}}.
        Map map = new HashMap<>();
        map.put("SvcCont",svcContBeanList);
        map.put("TcpCont",tcpContBean);
        return JSONObject.toJSONString(map);
    }

    /**
     * 发送验证码
     * @param phone
     * @param serviceCode
     * @return
     */
    public static String sendValidateCode(String phone,String serviceCode) {
        // Only the phone is set. The caller supplies the service code, so this one builder can
        // serve any flow that sends just a phone number.
        UserBean userBean = new UserBean();
        userBean.setPhone(phone);
        return composeRequestMessage(userBean ,serviceCode);
    }

    /**
     * 检测注册验证码
     * @param phone
     * @param validateCode
     * @param inviteCode
     * @param serviceCode
     * @return
     */
    public static String checkRegisterValidateCode(String phone,String validateCode,String inviteCode,String serviceCode) {
        UserBean userBean = new UserBean();
        userBean.setPhone(phone);
        // The invite code is set only when it is non-empty, so a blank code leaves the bean's
        // field untouched. registerAppUser, by contrast, always sets it.
        if (AppStringUtils.isNotEmpty(inviteCode))
        userBean.setInviteCode(inviteCode);
        userBean.setValidateCode(validateCode);
        return composeRequestMessage(userBean ,serviceCode);
    }

    /**
     * 注册
     * @param userName
     * @param password
     * @param inviteCode
     * @param nickName
     * @return
     */
    public static String registerAppUser(String userName,String password,String inviteCode,String nickName) {
        UserBean userBean = new UserBean();
        userBean.setUserName(userName);
        userBean.setPassword(password);
        // nickName is written straight to the bean's public field rather than through a setter.
        userBean.nickName = nickName;
        userBean.setInviteCode(inviteCode);
        // The token is filled from MUtil.getMac for the application context, and the terminal type
        // is the fixed string "android".
        userBean.setToken(MUtil.getMac(BaseApp.getAppContext()));
        userBean.setTerminalType("android");
        return composeRequestMessage(userBean ,"saveAppUser");
    }

    /**
     * 登录
     * @param userName
     * @param password
     * @return
     */
    public static String checkLogin(String userName,String password) {
        // The password is passed through exactly as given. checkLogin and updatePassword build the
        // same bean shape and differ only in their service code.
        UserBean userBean = new UserBean();
        userBean.setUserName(userName);
        userBean.setPassword(password);
        return composeRequestMessage(userBean ,"queryAppUser");
    }

    /**
     * 重置密码
     * @param userName
     * @param password
     * @return
     */
    public static String updatePassword(String userName, String password) {
        UserBean userBean = new UserBean();
        userBean.setUserName(userName);
        userBean.setPassword(password);
        return composeRequestMessage(userBean ,"updateAppUserPwd");
    }

    /**
     * 获取地址json
     * @return
     */
    public static String getSysAreaJson() {
        // This is an empty bean, sent only so the request has a params object.
        ShippingAddressBean addressBean = new ShippingAddressBean();
        return composeRequestMessage(addressBean ,"getSysAreaJson");
    }

    /**
     * 保存用户地址
     * @param userName
     * @param phone
     * @param address
     * @param addressInfo
     * @param remark
     * @param addressId
     * @return
     */
    public static String saveAddress(String userName, String phone, String address,
                                     AddressInfoBean addressInfo, String remark, String addressId) {
        // addressInfo must not be null, because each of its six province, city and area fields is
        // read here.
        ShippingAddressBean addressBean = new ShippingAddressBean();
        addressBean.setUserName(userName);
        addressBean.setPhone(phone);
        addressBean.setAddress(address);
        addressBean.setProvinceCode(addressInfo.getProvinceCode());
        addressBean.setProvinceName(addressInfo.getProvinceName());
        addressBean.setCityCode(addressInfo.getCityCode());
        addressBean.setCityName(addressInfo.getCityName());
        addressBean.setAreaCode(addressInfo.getAreaCode());
        addressBean.setAreaName(addressInfo.getAreaName());
        addressBean.setRemark(remark);
        // The user code comes from shared preferences with a default of "". The cast assumes it
        // was stored as a String; the other builders that read "userCode" make the same
        // assumption.
        addressBean.setUserCode((String) AppSharePreferenceUtils.get(BaseApp.getAppContext(),"userCode",""));
        // A non-empty remark is copied into logistics as well, so the two fields carry the same
        // text.
        if(AppStringUtils.isNotEmpty(remark)){
            addressBean.setLogistics(remark);
        }
        // Both branches use the same service code. The only difference is the id: a blank
        // addressId leaves it unset, while "12" becomes id 12. A non-numeric addressId makes
        // Integer.parseInt throw NumberFormatException before any request is built.
        if(AppStringUtils.isEmpty(addressId)) {
            return composeRequestMessage(addressBean, "saveAppUserAddress");
        }else {
            addressBean.setId(Integer.parseInt(addressId));
            return composeRequestMessage(addressBean, "saveAppUserAddress");
        }
    }

    /**
     *查询用户地址
     * @return
     */
    public static String queryAddress() {
        ShippingAddressBean addressBean = new ShippingAddressBean();
        addressBean.setUserCode((String) AppSharePreferenceUtils.get(BaseApp.getAppContext(),"userCode",""));
        return composeRequestMessage(addressBean, "queryAppUserAddress");
    }

    /**
     * 删除收货地址
     * @param addressId
     * @return
     */
    public static String deleteAddress(int addressId) {
        ShippingAddressBean addressBean = new ShippingAddressBean();
        // The address to delete is identified by the stored user code together with the numeric
        // id.
        addressBean.setUserCode((String) AppSharePreferenceUtils.get(BaseApp.getAppContext(),"userCode",""));
        addressBean.setId(addressId);
        return composeRequestMessage(addressBean, "deleteAppUserAddress");
    }

    /**
     * 更新个人信息
     * @param item
     * @param value
     * @return
     */
    public static String updateAppUserPersonalInfo(String item, String value) {
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUserCode((String) AppSharePreferenceUtils.get(BaseApp.getAppContext(),"userCode",""));
        // item chooses the single field to fill. An unmatched value such as "age" falls through
        // every case and sends only the user code. A null item throws NullPointerException,
        // because Java's switch on a String dereferences it.
        switch (item) {
            case "nickname":
                userInfoBean.setNickName(value);
                break;
            case "sex":
                userInfoBean.setSex(value);
                break;
            case "logo":
                userInfoBean.setLogo(value);
                break;
        }
        return composeRequestMessage(userInfoBean, "updateAppUser");
    }

    /**
     * 上传单张图片
     * @param path
     * @return
     */
    public static String uploadImg(String path) {
        UploadImgBean imgBean = new UploadImgBean();
        // Only the given path string goes into picUrl.
        imgBean.setPicUrl(path);
        return composeRequestMessage(imgBean, "uploadPicture");
    }

    /**
     * 默认的商家列表
     *
     * @return
     */
    public static String queryCompanyByLocation() {
        MerchantBean merchantBean = new MerchantBean();
        // Both coordinates are converted to strings unconditionally here. queryMerchantByCategory,
        // by contrast, leaves out a coordinate equal to -1.
        merchantBean.setLongitude(String.valueOf(AppConstants.getInstance().getLongitude()));
        merchantBean.setLatitude(String.valueOf(AppConstants.getInstance().getLatitude()));
        return composeRequestMessage(merchantBean, "queryDefaultCompany");
    }

    /**
     * 获取资源路径
     *
     * @return
     */
    public static String getResourcePath() {
        UserInfoBean userInfoBean = new UserInfoBean();
        return composeRequestMessage(userInfoBean, "getResourcePath");
    }

    /**
     * 查询商户
     *
     * @return
     */
    public static String queryAllCategory() {
        HomePageBean homePageBean=new HomePageBean();
        return composeRequestMessage(homePageBean, "queryCompany");
    }

    /**
     * 热门商品
     *
     * @return
     */
    public static String queryHotGoods(int pageIndex) {
        HomePageBean homePageBean=new HomePageBean();
        // Page indexes are sent as decimal strings, so pageIndex 3 becomes "3".
        homePageBean.setPageIndex(String.valueOf(pageIndex));
        return composeRequestMessage(homePageBean, "queryAppHotSaleProduct");
    }

    /**
     * 根据分类查询商家列表
     *
     * @param categoryCode
     * @return
     */
    public static String queryMerchantByCategory(String categoryCode, int pageIndex) {
        MerchantBean merchantBean=new MerchantBean();
        merchantBean.setCategoryCode(categoryCode);
        merchantBean.setPageIndex(String.valueOf(pageIndex));
        // A value of -1 is treated as "no location known", and that coordinate is left unset.
        // Latitude and longitude are checked independently, so one can be sent without the other.
        if (AppConstants.getInstance().getLatitude() != -1) {
            merchantBean.setLatitude(String.valueOf(AppConstants.getInstance().getLatitude()));
        }
        if (AppConstants.getInstance().getLongitude() != -1) {
            merchantBean.setLongitude(String.valueOf(AppConstants.getInstance().getLongitude()));
        }
        return composeRequestMessage(merchantBean, "queryMerchantByCategory");
    }

    /**
     * 查询商家或商品
     *
     * @param productName
     * @return
     */
    public static String queryMerchantAndGoods(String productName, int pageIndex) {
        // queryMerchantAndGoods, queryGoodsByCategory and queryMerchantGoodsInMerchant all use
        // "queryProduct". They differ only in which filters they set: name, company, category and
        // page.
        MerchantBean merchantBean = new MerchantBean();
        merchantBean.setProductName(productName);
        merchantBean.setPageIndex(String.valueOf(pageIndex));
        return composeRequestMessage(merchantBean, "queryProduct");
    }

    /**
     * 查询商家商品或商品信息
     *
     * @return
     */
    public static String queryMerchantGoods(String companyCode, String productCode) {
        MerchantBean merchantBean = new MerchantBean();
        merchantBean.setCompanyCode(companyCode);
        merchantBean.setProductCode(productCode);
        return composeRequestMessage(merchantBean, "queryProductDetails");
    }

    /**
     * 查询购物车
     *
     * @return
     */
    public static String queryCartByMerchant(String companyCode, String productCode) {
        // This shares "queryAppShopCart" with queryAllCartByUser, but narrows the query by company
        // and product and sends no token.
        MerchantBean merchantBean = new MerchantBean();
        merchantBean.setCompanyCode(companyCode);
        merchantBean.setProductCode(productCode);
        merchantBean.setUserCode((String) AppSharePreferenceUtils.get(BaseApp.getAppContext(), "userCode", ""));
        return composeRequestMessage(merchantBean, "queryAppShopCart");
    }

    /**
     * 添加购物车
     *
     * @param productCode
     * @param companyCode
     * @param companyName
     * @param number
     * @param shopCartCode
     * @return
     */
    public static String addCart(String productCode, String companyCode,
                                 String companyName, String number,String shopCartCode) {
        // The changed flag is raised before the request string is even built, so it stays set
        // whether or not the request is later sent or succeeds.
        AppConstants.getInstance().setChanged(true);
        MerchantBean merchantBean = new MerchantBean();
        merchantBean.setCompanyCode(companyCode);
        merchantBean.setProductCode(productCode);
        merchantBean.setCompanyName(companyName);
        // number goes into plusOrSubstract. addCartBatch sends productNum instead, under
        // saveAppShopCartBatch.
        merchantBean.setPlusOrSubstract(number);
        merchantBean.setShopCartCode(shopCartCode);
        merchantBean.setUserCode((String) AppSharePreferenceUtils.get(BaseApp.getAppContext(), "userCode", ""));
        return composeRequestMessage(merchantBean, "saveAppShopCart");
    }

    /**
     * Mirrors addCart, except that the quantity goes into the public productNum field and the
     * request goes under "saveAppShopCartBatch".
     */
    public static String addCartBatch(String productCode, String companyCode,
                                 String companyName, String shopCartCode,String productNum) {
        AppConstants.getInstance().setChanged(true);
        MerchantBean merchantBean = new MerchantBean();
        merchantBean.setCompanyCode(companyCode);
        merchantBean.setProductCode(productCode);
        merchantBean.setCompanyName(companyName);
        merchantBean.productNum = productNum;
        merchantBean.setShopCartCode(shopCartCode);
        merchantBean.setUserCode((String) AppSharePreferenceUtils.get(BaseApp.getAppContext(), "userCode", ""));
        return composeRequestMessage(merchantBean, "saveAppShopCartBatch");
    }

    /**
     * 查询库存功能标志
     * @return
     */
    public static String queryType() {
        // No params object is sent, so SvcCont holds one element whose params is null.
        return composeRequestMessage(null, "queryStockFunctionFlag");
    }

    /**
     * @param selectedShopCart
     * @param merchantCode
     * @return
     */
    public static String deleteCart(String merchantCode, List<AppShopCartItem> selectedShopCart) {
        // Joins the product codes with commas and trims the trailing comma. For example, codes A1
        // and B2 give "A1,B2". An empty list yields "" and needs no trim, while a null list fails
        // on size().
        StringBuilder deleteGoods = new StringBuilder();
        for (int j = 0; j < selectedShopCart.size(); j++) {
            deleteGoods.append(selectedShopCart.get(j).getProductCode()).append(",");
        }
        String deleteGoodsCode = deleteGoods.toString();
        if (deleteGoodsCode.endsWith(",")) {
            deleteGoodsCode = deleteGoodsCode.substring(0, deleteGoodsCode.length() - 1);
        }
        MerchantBean merchantBean = new MerchantBean();
        merchantBean.setMerchantGoodsCode(deleteGoodsCode);
        // This overload takes the user code and token from AppConstants rather than shared
        // preferences and sends "deleteCart". The AppShopCart overload instead sends its bean
        // unchanged under "deleteAppShopCart".
        merchantBean.setUserCode(AppConstants.getInstance().getUserCode());
        merchantBean.setMerchantCode(merchantCode);
        merchantBean.setToken(AppConstants.getInstance().getToken());
        return composeRequestMessage(merchantBean, "deleteCart");
    }

    public static String queryAppVersion() {
        // The params value here is an empty string rather than a bean.
        return composeRequestMessage("", "queryAppVersion");

    }

    public static String queryAllCartByUser() {
        MerchantBean merchantBean = new MerchantBean();
        // Both the token and the stored user code are set, with no company or product filter, so
        // the query is keyed only by user.
        merchantBean.setToken(AppConstants.getInstance().getToken());
        merchantBean.setUserCode((String) AppSharePreferenceUtils.get(BaseApp.getAppContext(), "userCode", ""));
        return composeRequestMessage(merchantBean, "queryAppShopCart");
    }

    /**
     * 删除购物车
     *
     * @param cart
     * @return
     */
    public static String deleteCart(AppShopCart cart) {
        // The cart is serialized exactly as the caller filled it; no user code or token is added
        // here.
        return composeRequestMessage(cart, "deleteAppShopCart");
    }

    /**
     * 查询商家商品分类
     */
    public static String queryMerchantGoodsCategory(String companyCode) {
        MerchantBean merchantBean = new MerchantBean();
        merchantBean.setCompanyCode(companyCode);
        return composeRequestMessage(merchantBean, "queryProductClass");
    }

    /**
     * 根据商品分类，查询商品
     *
     * @param merchantCode
     * @return
     */
    public static String queryGoodsByCategory(String merchantCode, int pages, String goodsCategory) {
        // pages becomes the page index, and merchantCode is stored in the companyCode field.
        MerchantBean merchantBean = new MerchantBean();
        merchantBean.setPageIndex(String.valueOf(pages));
        merchantBean.setCompanyCode(merchantCode);
        merchantBean.setCategoryCode(goodsCategory);
        return composeRequestMessage(merchantBean, "queryProduct");
    }

    /**
     * @param totalPrice      订单总价格
     * @param addressCode
     * @return
     */
    public static String alipay(double totalPrice, String orderCode,String addressCode) {
        // alipay and wechat build identical PaymentBeans from the same three values; only the
        // service code differs. The total price is passed as a double.
        PaymentBean paymentBean = new PaymentBean();
        paymentBean.setTotalPrice(totalPrice);
        paymentBean.setAddressCode(addressCode);
        paymentBean.setOrderNumber(orderCode);
        return composeRequestMessage(paymentBean, "alipay");
    }

    /**
     *
     * @param totalPrice      订单总价格
     * @param addressCode
     * @return
     */
    public static String wechat(double totalPrice, String orderCode,String addressCode) {
        PaymentBean paymentBean = new PaymentBean();
        paymentBean.setTotalPrice(totalPrice);
        paymentBean.setAddressCode(addressCode);
        paymentBean.setOrderNumber(orderCode);
        return composeRequestMessage(paymentBean, "wechat");
    }

    /**
     * 查询订单各状态订单数量
     *
     * @return
     */
    public static String queryOrderNumberByStatus() {
        // The token and user code come from AppConstants, not shared preferences, so they reflect
        // whatever AppConstants currently holds.
        OrderBean orderBean = new OrderBean();
        orderBean.setToken(AppConstants.getInstance().getToken());
        orderBean.setUserCode(AppConstants.getInstance().getUserCode());
        return composeRequestMessage(orderBean, "queryOrderNumberByStatus");
    }

    /**
     * 根据状态查询订单
     *
     * @param index      订单状态
     * @param pageIndex
     * @return
     */
    public static String queryStatusOrder(int index, int pageIndex) {
        OrderBean orderBean = new OrderBean();
        orderBean.setUserCode((String) AppSharePreferenceUtils.get(BaseApp.getAppContext(), "userCode", ""));
        // An index of -1 requests every status by sending an empty orderStatus. Any other value is
        // sent in decimal, so 2 becomes "2".
        if (index == -1) {
            orderBean.setOrderStatus("");
        } else {
            orderBean.setOrderStatus(String.valueOf(index));
        }
        orderBean.setPageIndex(String.valueOf(pageIndex));
        return composeRequestMessage(orderBean, "queryAppOrder");
    }

    /**
     * 生成订单
     *
     * @param appOrder
     * @return
     */
    public static String createOrder(AppOrder appOrder) {
        // This overwrites the user code on the caller's own AppOrder before serializing it, so the
        // change remains visible to the caller.
        appOrder.setUserCode((String) AppSharePreferenceUtils.get(BaseApp.getAppContext(), "userCode", ""));
        return composeRequestMessage(appOrder, "saveAppOrder");
    }

    /**
     * 删除订单
     *
     * @param orderNumber
     * @param companyCode
     * @return
     */
    public static String deleteOrder(String orderNumber, String companyCode) {
        OrderBean orderBean = new OrderBean();
        orderBean.setOrderNumber(orderNumber);
        orderBean.setCompanyCode(companyCode);
        orderBean.setUserCode((String) AppSharePreferenceUtils.get(BaseApp.getAppContext(), "userCode", ""));
        return composeRequestMessage(orderBean, "deleteAppOrder");
    }

    /**
     * 查询待收货订单详情
     *
     * @param orderNumber
     * @return
     */
    public static String queryOrderToBeReceived(String orderNumber) {
        OrderBean orderBean = new OrderBean();
        orderBean.setOrderNumber(orderNumber);
        orderBean.setToken(AppConstants.getInstance().getToken());
        orderBean.setUserCode(AppConstants.getInstance().getUserCode());
        return composeRequestMessage(orderBean, "queryOrderToBeReceived");
    }

    /**
     * 更新订单状态
     *
     * @param orderNumber
     * @param companyCode
     * @return
     */
    public static String updateOrder(String orderNumber, String companyCode) {
        // Only the order number and company code are sent; no target status and no user code are
        // included.
        OrderBean orderBean = new OrderBean();
        orderBean.setOrderNumber(orderNumber);
        orderBean.setCompanyCode(companyCode);
        return composeRequestMessage(orderBean, "updateAppOrderStatus");
    }

    /**
     * 根据token查询用户信息
     *
     * @param token
     * @return
     */
    public static String checkLoginByToken(String token) {
        UserBean userBean = new UserBean();
        // The token is the only field set, so the request identifies the user by token alone.
        userBean.setToken(token);
        return composeRequestMessage(userBean, "checkLoginByToken");
    }

    /**
     * Combines a name search, category filter and paging within a single company, under the same
     * "queryProduct" code as the other product searches.
     */
    public static String queryMerchantGoodsInMerchant(String companyCode,String productName,int pageIndex,String categoryCode){
        MerchantBean merchantBean = new MerchantBean();
        merchantBean.setProductName(productName);
        merchantBean.setCompanyCode(companyCode);
        merchantBean.setCategoryCode(categoryCode);
        merchantBean.setPageIndex(String.valueOf(pageIndex));
        return composeRequestMessage(merchantBean,"queryProduct");
    }

    /**
     * 取消支付宝订单
     * @param orderNos
     * @return
     */
    public static String alipayCancel(String orderNos){
        // orderNos is passed as one string and copied as is; alipayCancel and wechatCancel differ
        // only in their service code.
        OrderBean orderBean = new OrderBean();
        orderBean.setOrderNos(orderNos);
        return composeRequestMessage(orderBean,"alipayCancel");
    }

    /**
     * 取消微信订单
     * @param orderNos
     * @return
     */
    public static String wechatCancel(String orderNos){
        OrderBean orderBean = new OrderBean();
        orderBean.setOrderNos(orderNos);
        return composeRequestMessage(orderBean,"wechatCancel");
    }

    /**
     * 积分设置表
     *
     * @return
     */
    public static String queryScoreSetting() {
        // An empty UserBean is sent, so the request carries no user identity.
        UserBean userBean = new UserBean();
        return composeRequestMessage(userBean, "queryScoreSetting");
    }
}
