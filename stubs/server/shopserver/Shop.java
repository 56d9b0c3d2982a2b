/*
 * The state and the service handlers of the stand-in shop backend (see ShopServer): users, SMS
 * codes, addresses, companies, products, carts, orders and payment requests, all in memory and
 * seeded from stubs/server/shop-data.json. Every answer is computed from this state and the request.
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class Shop {

    /** A refused request: resultCode and the message the app shows. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(String msg) {
            this("FAIL", msg);
        }
    }

    /** A successful answer: resultMsg and resultData (a String is sent as is, else as JSON text). */
    static final class Reply {
        final String msg;
        final Object data;

        Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    private static final String[] USER_KEYS = {"userCode", "userName", "phoneNo", "nickName", "sex", "logo", "status", "score", "token"};
    private static final String[] ORDER_KEYS = {"orderNumber", "orderStatus", "userCode", "companyCode", "companyName", "receiverName",
            "receiverPhone", "receiverAddress", "remark", "isPrint", "payPrice", "num", "createTime", "distributionInfo", "appOrderItemList"};

    private final JSONObject data;
    private int pageSize;
    private final Map<String, JSONObject> companies = new LinkedHashMap<>();
    private final Map<String, JSONObject> products = new LinkedHashMap<>();
    private final Set<String> pictures = new HashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> verifiedForRegister = new HashSet<>();
    private final Set<String> verifiedForReset = new HashSet<>();
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final List<JSONObject> addresses = new ArrayList<>();
    private final List<JSONObject> cartLines = new ArrayList<>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    Shop(JSONObject data) {
        this.data = data;
        pageSize = data.getJSONObject("settings").getIntValue("pageSize");
        for (JSONObject c : objects(data.getJSONArray("companies"))) {
            companies.put(c.getString("companyCode"), c);
            pictures.add(c.getString("logo"));
        }
        for (JSONObject p : objects(data.getJSONArray("products"))) {
            products.put(p.getString("productCode"), p);
            pictures.add(p.getString("pic"));
            pictures.add(p.getString("listPic"));
        }
        for (JSONObject pc : objects(data.getJSONArray("productClasses"))) {
            pictures.add(pc.getString("logo"));
        }
    }

    Reply dispatch(String serviceCode, JSONObject p, String resBase) {
        switch (serviceCode) {
            // users
            case "sendValidateCode": return sendCode(p);
            case "checkValidateCode": return checkCode(p, true);
            case "forgetPwdCheckValiDateCode": return checkCode(p, false);
            case "saveAppUser": return register(p);
            case "queryAppUser": return login(p);
            case "updateAppUserPwd": return resetPassword(p);
            case "checkLoginByToken":
                if (!tokens.containsKey(str(p, "token"))) throw errorToken();
                return new Reply("登录有效", null);
            case "updateAppUser": return updateUser(p);
            case "uploadPicture": return upload(p);
            case "getResourcePath": return new Reply("", obj("resourcePath", resBase));
            case "queryScoreSetting": return new Reply("", pick(data.getJSONObject("score"), "phone", "description", "scorePerYuan"));
            // addresses
            case "queryAppUserAddress": return new Reply("", addressesOf(user(p)));
            case "saveAppUserAddress": return saveAddress(p);
            case "deleteAppUserAddress": return deleteAddress(p);
            case "getSysAreaJson": return new Reply("", data.getJSONArray("areas"));
            // shop
            case "queryDefaultCompany": return defaultCompany(p);
            case "queryCompany": return new Reply("", new ArrayList<>(companies.values()));
            case "queryMerchantByCategory": return merchantsByCategory(p);
            case "queryProductClass": return productClasses(p);
            case "queryProduct": return queryProduct(p);
            case "queryProductDetails": return new Reply("", goodsView(product(str(p, "productCode"), str(p, "companyCode"))));
            case "queryAppHotSaleProduct": return hotProducts(p);
            case "queryStockFunctionFlag": return new Reply("", data.getJSONObject("settings").getString("stockFunctionFlag"));
            case "queryAppVersion": return appVersion(resBase);
            // cart
            case "queryAppShopCart":
                if (str(p, "token").isEmpty() && str(p, "userCode").isEmpty()) return new Reply("", new JSONArray());
                return new Reply("", carts(user(p), str(p, "companyCode"), str(p, "productCode")));
            case "saveAppShopCart": return changeCart(p);
            case "saveAppShopCartBatch": return setCartNumber(p);
            case "deleteCart": return deleteCartGoods(p);
            case "deleteAppShopCart": return deleteCartItems(p);
            // orders
            case "saveAppOrder": return createOrder(p);
            case "queryAppOrder": return queryOrders(p);
            case "queryOrderNumberByStatus": return orderCounts(p);
            case "queryOrderToBeReceived": return logistics(p);
            case "updateAppOrderStatus": return confirmReceipt(p);
            case "deleteAppOrder": return deleteOrder(p);
            // pay
            case "alipay": return pay(p, false);
            case "wechat": return pay(p, true);
            case "alipayCancel":
            case "wechatCancel": return cancelPay(p);
            default: throw new Fail("未知的服务：" + serviceCode);
        }
    }

    // ---------------------------------------------------------------- users

    private Reply sendCode(JSONObject p) {
        String phone = str(p, "phone");
        if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号码");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        // No text message is sent; the code is only printed on standard output and kept for
        // lastCode.
        System.out.println("[shop-server] SMS code for " + phone + ": " + code);
        return new Reply("验证码已发送", null);
    }

    String lastCode(String phone) {
        return codes.get(phone);
    }

    private Reply checkCode(JSONObject p, boolean register) {
        String phone = need(p, "phone", "请输入手机号码");
        String code = need(p, "validateCode", "请输入验证码");
        boolean known = userByName(phone) != null;
        if (register && known) throw new Fail("该手机号已注册");
        if (!register && !known) throw new Fail("该手机号未注册");
        if (!code.equals(codes.get(phone))) throw new Fail("验证码错误");
        String invite = str(p, "inviteCode");
        if (register && !invite.isEmpty() && inviter(invite) == null) throw new Fail("邀请码无效");
        codes.remove(phone);
        (register ? verifiedForRegister : verifiedForReset).add(phone);
        return new Reply("验证成功", null);
    }

    private Reply register(JSONObject p) {
        String phone = need(p, "userName", "请输入手机号码");
        String password = checkedPassword(p);
        if (userByName(phone) != null) throw new Fail("该手机号已注册");
        if (!verifiedForRegister.remove(phone)) throw new Fail("请先验证手机号");
        JSONObject u = obj("userCode", "U" + (10001 + users.size()), "userName", phone, "phoneNo", phone,
                "nickName", str(p, "nickName"), "status", 1, "score", 0, "password", password, "inviteCode", str(p, "inviteCode"));
        users.put(u.getString("userCode"), u);
        return new Reply("注册成功", null);
    }

    private Reply login(JSONObject p) {
        String name = need(p, "userName", "请输入登录名");
        String password = str(p, "password");
        JSONArray list = new JSONArray();
        if (password.isEmpty()) {
            // No password: the register screen looks up the owner of an invite code.
            JSONObject inviter = inviter(name);
            if (inviter != null) list.add(pick(inviter, "userCode", "nickName", "status"));
            return new Reply("", list);
        }
        JSONObject u = userByName(name);
        if (u == null || !password.equals(u.getString("password"))) throw new Fail("用户名或密码不正确");
        tokens.remove(u.getString("token"));
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.getString("userCode"));
        u.put("token", token);
        list.add(pick(u, USER_KEYS));
        return new Reply("登录成功", list);
    }

    private Reply resetPassword(JSONObject p) {
        String phone = need(p, "userName", "请输入手机号码");
        String password = checkedPassword(p);
        JSONObject u = userByName(phone);
        if (u == null) throw new Fail("该手机号未注册");
        if (!verifiedForReset.remove(phone)) throw new Fail("请先验证手机号");
        u.put("password", password);
        return new Reply("密码修改成功", null);
    }

    private Reply updateUser(JSONObject p) {
        JSONObject u = user(p);
        boolean changed = false;
        for (String key : new String[]{"nickName", "sex", "logo"}) {
            if (!p.containsKey(key)) continue;
            String value = str(p, key);
            if (value.isEmpty()) throw new Fail("nickName".equals(key) ? "昵称不能为空" : "修改内容不能为空");
            if ("sex".equals(key) && !value.matches("[01]")) throw new Fail("性别有误");
            u.put(key, value);
            changed = true;
        }
        if (!changed) throw new Fail("没有要修改的内容");
        return new Reply("修改成功", null);
    }

    private Reply upload(JSONObject p) {
        String text = need(p, "picUrl", "请选择图片");
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(text.substring(text.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            throw new Fail("图片数据有误");
        }
        if (image.length == 0) throw new Fail("图片数据有误");
        boolean png = image.length > 1 && image[0] == (byte) 0x89 && image[1] == 'P';
        String name = "upload/" + UUID.randomUUID().toString().substring(0, 8) + (png ? ".png" : ".jpg");
        uploads.put(name, image);
        return new Reply("上传成功", obj("id", nextId++, "outUrl", name,
                "createDt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
    }

    private String checkedPassword(JSONObject p) {
        String password = str(p, "password");
        if (password.length() < 6 || password.length() > 16) throw new Fail("密码长度应为6-16位");
        return password;
    }

    private JSONObject userByName(String name) {
        for (JSONObject u : users.values()) if (name.equals(u.getString("userName"))) return u;
        return null;
    }

    /** An invite code is the inviter's user code or phone number. */
    private JSONObject inviter(String code) {
        return users.containsKey(code) ? users.get(code) : userByName(code);
    }

    /** The logged-in user a request acts for, by its token if it sends one, else by its userCode. */
    private JSONObject user(JSONObject p) {
        String token = str(p, "token");
        String userCode = str(p, "userCode");
        if (!token.isEmpty()) {
            String owner = tokens.get(token);
            if (owner == null || !userCode.isEmpty() && !userCode.equals(owner)) throw errorToken();
            userCode = owner;
        }
        JSONObject u = users.get(userCode);
        if (u == null || u.getString("token") == null) throw errorToken();
        return u;
    }

    private static Fail errorToken() {
        return new Fail("ERRORTOKEN", "登录已失效，请重新登录");
    }

    // ---------------------------------------------------------------- addresses

    private List<JSONObject> addressesOf(JSONObject u) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : addresses) if (a.getString("userCode").equals(u.getString("userCode"))) list.add(a);
        return list;
    }

    private JSONObject address(JSONObject u, String id) {
        for (JSONObject a : addressesOf(u)) if (a.getString("id").equals(id)) return a;
        throw new Fail("收货地址不存在");
    }

    private Reply saveAddress(JSONObject p) {
        JSONObject u = user(p);
        need(p, "userName", "请输入联系人姓名");
        need(p, "phone", "请输入联系人手机号");
        need(p, "areaCode", "请选择地区");
        need(p, "address", "请填写详细地址信息");
        JSONObject a;
        if (str(p, "id").isEmpty()) {
            addresses.add(a = obj("id", nextId++, "userCode", u.getString("userCode")));
        } else {
            a = address(u, str(p, "id"));
        }
        for (String key : new String[]{"userName", "phone", "address", "provinceCode", "provinceName", "cityCode", "cityName",
                "areaCode", "areaName", "remark", "logistics"}) {
            a.put(key, str(p, key));
        }
        return new Reply("保存成功", null);
    }

    private Reply deleteAddress(JSONObject p) {
        addresses.remove(address(user(p), str(p, "id")));
        return new Reply("删除成功", null);
    }

    // ---------------------------------------------------------------- companies and products

    /** Metres between two points, or -1 when a coordinate is missing or unknown (-1, 0). */
    private static double distance(JSONObject c, String lat, String lng) {
        double la, lo;
        try {
            la = Double.parseDouble(lat);
            lo = Double.parseDouble(lng);
        } catch (NumberFormatException e) {
            return -1;
        }
        if (la == -1 || lo == -1 || la == 0 && lo == 0) return -1;
        double la2 = c.getDoubleValue("latitude"), lo2 = c.getDoubleValue("longitude");
        double dLa = Math.toRadians(la2 - la), dLo = Math.toRadians(lo2 - lo);
        double h = Math.pow(Math.sin(dLa / 2), 2)
                + Math.cos(Math.toRadians(la)) * Math.cos(Math.toRadians(la2)) * Math.pow(Math.sin(dLo / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    private Reply defaultCompany(JSONObject p) {
        JSONObject best = null;
        double bestDistance = -1;
        for (JSONObject c : companies.values()) {
            double d = distance(c, str(p, "latitude"), str(p, "longitude"));
            if (best == null || d >= 0 && d < bestDistance) {
                best = c;
                bestDistance = d;
            }
        }
        JSONObject answer = pick(best, "companyCode", "companyName");
        if (bestDistance >= 0) answer.put("distance", bestDistance);
        return new Reply("", answer);
    }

    private Reply merchantsByCategory(JSONObject p) {
        final String lat = str(p, "latitude"), lng = str(p, "longitude");
        String category = str(p, "categoryCode");
        List<JSONObject> shops = new ArrayList<>();
        for (JSONObject c : companies.values()) {
            if (!category.isEmpty() && !category.equals(c.getString("categoryCode"))) continue;
            JSONObject shop = shopView(c);
            double d = distance(c, lat, lng);
            if (d >= 0) shop.put("distance", d);
            shops.add(shop);
        }
        shops.sort((a, b) -> Double.compare(a.getDoubleValue("distance"), b.getDoubleValue("distance")));
        return new Reply("", obj("totoalPage", pages(shops.size()), "merchantList", page(shops, p)));
    }

    private static JSONObject shopView(JSONObject c) {
        return obj("merchantCode", c.getString("companyCode"), "merchantName", c.getString("companyName"),
                "addrDetail", c.getString("companyAddress"), "logo", c.getString("logo"), "areaCode", c.getString("areaCode"),
                "contactPerson", c.getString("contactPerson"));
    }

    private Reply productClasses(JSONObject p) {
        String company = str(p, "companyCode");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject pc : objects(data.getJSONArray("productClasses"))) {
            if (company.isEmpty() || company.equals(pc.getString("companyCode"))) list.add(pc);
        }
        return new Reply("", list);
    }

    /** Goods by name, company and product class; with a name, also the shops that match it. */
    private Reply queryProduct(JSONObject p) {
        String name = str(p, "productName"), company = str(p, "companyCode"), category = str(p, "categoryCode");
        List<JSONObject> goods = new ArrayList<>();
        Map<String, JSONObject> shops = new LinkedHashMap<>();
        for (JSONObject c : companies.values()) {
            if (!name.isEmpty() && c.getString("companyName").contains(name)
                    && (company.isEmpty() || company.equals(c.getString("companyCode")))) shops.put(c.getString("companyCode"), shopView(c));
        }
        for (JSONObject prod : products.values()) {
            if (!company.isEmpty() && !company.equals(prod.getString("companyCode"))) continue;
            if (!category.isEmpty() && !category.equals(prod.getString("productClassCode"))) continue;
            if (!prod.getString("productName").toLowerCase().contains(name.toLowerCase())) continue;
            goods.add(goodsView(prod));
            if (name.isEmpty()) continue;
            JSONObject shop = shops.get(prod.getString("companyCode"));
            if (shop == null) shops.put(prod.getString("companyCode"), shop = shopView(companies.get(prod.getString("companyCode"))));
            if (!shop.containsKey("merchantGoods")) shop.put("merchantGoods", goodsView(prod));
        }
        List<JSONObject> shopList = new ArrayList<>(shops.values());
        return new Reply("", obj("goodsList", page(goods, p), "list", page(shopList, p),
                "totalPage", Math.max(pages(goods.size()), pages(shopList.size()))));
    }

    private JSONObject product(String productCode, String companyCode) {
        JSONObject prod = products.get(productCode);
        if (prod == null || !companyCode.isEmpty() && !companyCode.equals(prod.getString("companyCode"))) {
            throw new Fail("商品不存在");
        }
        return prod;
    }

    private JSONObject goodsView(JSONObject prod) {
        JSONObject g = pick(prod, "productCode", "productName", "companyCode", "productClassCode", "pic", "listPic", "remark");
        g.putAll(obj("companyName", companies.get(prod.getString("companyCode")).getString("companyName"),
                "appSalePrice", prod.getDoubleValue("appSalePrice"), "appNormalPrice", prod.getDoubleValue("appNormalPrice"),
                "stock", prod.getIntValue("stock"), "num", prod.getIntValue("stock")));
        return g;
    }

    /** Goods ranked by the quantity sold in paid orders. */
    private Reply hotProducts(JSONObject p) {
        final Map<String, Integer> sold = new HashMap<>();
        for (JSONObject o : orders.values()) {
            if (!is(o, "1", "2", "3")) continue;
            for (JSONObject item : objects(o.getJSONArray("appOrderItemList"))) {
                Integer n = sold.get(item.getString("productCode"));
                sold.put(item.getString("productCode"), (n == null ? 0 : n) + item.getIntValue("num"));
            }
        }
        List<JSONObject> hot = new ArrayList<>();
        for (JSONObject prod : products.values()) {
            JSONObject h = pick(prod, "productCode", "productName", "companyCode");
            h.putAll(obj("companyName", companies.get(prod.getString("companyCode")).getString("companyName"),
                    "normalPrice", prod.getDoubleValue("appNormalPrice"), "logo", prod.getString("pic"),
                    "sales", sold.containsKey(prod.getString("productCode")) ? sold.get(prod.getString("productCode")) : 0));
            hot.add(h);
        }
        hot.sort((a, b) -> b.getIntValue("sales") - a.getIntValue("sales"));
        return new Reply("", obj("totoalPage", pages(hot.size()), "hotGoodsList", page(hot, p)));
    }

    private Reply appVersion(String resBase) {
        JSONObject v = data.getJSONObject("appVersion");
        JSONObject answer = pick(v, "versionNo", "versionCode", "updateInfo");
        answer.put("downloadUrl", resBase + v.getString("apkName"));
        return new Reply("", answer);
    }

    void setAppVersion(String versionNo) {
        data.getJSONObject("appVersion").put("versionNo", versionNo);
    }

    int setPageSize(int size) {
        int old = pageSize;
        pageSize = size;
        return old;
    }

    // ---------------------------------------------------------------- cart

    /** The user's cart lines grouped into one cart per company, optionally filtered. */
    private List<JSONObject> carts(JSONObject u, String company, String product) {
        Map<String, JSONObject> byCompany = new LinkedHashMap<>();
        for (JSONObject line : cartLines) {
            String code = line.getString("companyCode");
            if (!line.getString("userCode").equals(u.getString("userCode"))
                    || !company.isEmpty() && !company.equals(code)
                    || !product.isEmpty() && !product.equals(line.getString("productCode"))) continue;
            JSONObject cart = byCompany.get(code);
            if (cart == null) {
                cart = obj("shopCartCode", u.getString("userCode") + "-" + code, "companyCode", code,
                        "companyName", companies.get(code).getString("companyName"), "userCode", u.getString("userCode"),
                        "userName", u.getString("userName"), "createTime", line.getLongValue("createTime"),
                        "productNum", 0, "totalPrice", 0.0, "appShopCartItemList", new JSONArray());
                byCompany.put(code, cart);
            }
            JSONObject prod = products.get(line.getString("productCode"));
            JSONObject item = pick(prod, "productCode", "productName", "companyCode");
            item.putAll(obj("shopCartCode", line.getString("shopCartCode"), "companyName", cart.getString("companyName"),
                    "logo", prod.getString("listPic"), "payPrice", prod.getDoubleValue("appSalePrice"),
                    "normalPrice", prod.getDoubleValue("appNormalPrice"), "num", line.getIntValue("num"), "stock", prod.getIntValue("stock")));
            cart.getJSONArray("appShopCartItemList").add(item);
            cart.put("productNum", cart.getIntValue("productNum") + line.getIntValue("num"));
            cart.put("totalPrice", round2(cart.getDoubleValue("totalPrice") + item.getDoubleValue("payPrice") * line.getIntValue("num")));
        }
        return new ArrayList<>(byCompany.values());
    }

    private JSONObject cartLine(JSONObject u, String shopCartCode, String company, String product) {
        for (JSONObject line : cartLines) {
            if (!line.getString("userCode").equals(u.getString("userCode"))) continue;
            if (!shopCartCode.isEmpty() ? shopCartCode.equals(line.getString("shopCartCode"))
                    : product.equals(line.getString("productCode")) && (company.isEmpty() || company.equals(line.getString("companyCode")))) {
                return line;
            }
        }
        return null;
    }

    /** Sets a line's quantity, adding the line when it is new; checks the stock. */
    private void putLine(JSONObject u, JSONObject line, JSONObject prod, int num) {
        if (num > prod.getIntValue("stock")) throw new Fail("库存不足");
        if (line == null) {
            cartLines.add(line = obj("shopCartCode", "SC" + nextId++, "userCode", u.getString("userCode"),
                    "companyCode", prod.getString("companyCode"), "productCode", prod.getString("productCode"),
                    "createTime", System.currentTimeMillis()));
        }
        line.put("num", num);
    }

    private Reply changeCart(JSONObject p) {
        JSONObject u = user(p);
        String op = str(p, "plusOrSubstract");
        JSONObject line = cartLine(u, str(p, "shopCartCode"), str(p, "companyCode"), str(p, "productCode"));
        if ("1".equals(op)) {
            JSONObject prod = line != null ? products.get(line.getString("productCode")) : product(str(p, "productCode"), str(p, "companyCode"));
            putLine(u, line, prod, line == null ? 1 : line.getIntValue("num") + 1);
            return new Reply("已加入购物车", carts(u, "", ""));
        }
        if (!"0".equals(op)) throw new Fail("操作类型有误");
        if (line == null) throw new Fail("购物车中没有该商品");
        line.put("num", line.getIntValue("num") - 1);
        if (line.getIntValue("num") <= 0) cartLines.remove(line);
        return new Reply("修改成功", carts(u, "", ""));
    }

    private Reply setCartNumber(JSONObject p) {
        JSONObject u = user(p);
        int num;
        try {
            num = Integer.parseInt(str(p, "productNum"));
        } catch (NumberFormatException e) {
            num = 0;
        }
        if (num <= 0) throw new Fail("请输入正确的数量");
        JSONObject line = cartLine(u, str(p, "shopCartCode"), str(p, "companyCode"), str(p, "productCode"));
        JSONObject prod = line != null ? products.get(line.getString("productCode")) : product(str(p, "productCode"), str(p, "companyCode"));
        putLine(u, line, prod, num);
        return new Reply("修改成功", carts(u, "", ""));
    }

    private Reply deleteCartGoods(JSONObject p) {
        JSONObject u = user(p);
        String company = str(p, "merchantCode");
        List<String> codes = Arrays.asList(need(p, "merchantGoodsCode", "请选择商品").split(","));
        for (Iterator<JSONObject> it = cartLines.iterator(); it.hasNext(); ) {
            JSONObject line = it.next();
            if (line.getString("userCode").equals(u.getString("userCode")) && codes.contains(line.getString("productCode"))
                    && (company.isEmpty() || company.equals(line.getString("companyCode")))) it.remove();
        }
        return new Reply("删除成功", carts(u, "", ""));
    }

    /** Removes the items of the cart sent; items already gone (e.g. ordered) are no error. */
    private Reply deleteCartItems(JSONObject p) {
        JSONObject u = user(p);
        List<JSONObject> items = objects(p.getJSONArray("appShopCartItemList"));
        if (items.isEmpty()) throw new Fail("请选择商品");
        for (JSONObject item : items) {
            String company = str(item, "companyCode").isEmpty() ? str(p, "companyCode") : str(item, "companyCode");
            cartLines.remove(cartLine(u, str(item, "shopCartCode"), company, str(item, "productCode")));
        }
        return new Reply("删除成功", null);
    }

    // ---------------------------------------------------------------- orders

    private Reply createOrder(JSONObject p) {
        JSONObject u = user(p);
        List<JSONObject> items = objects(p.getJSONArray("appOrderItemList"));
        if (items.isEmpty()) throw new Fail("请选择商品");
        need(p, "receiverName", "请选择收货地址");
        need(p, "receiverAddress", "请选择收货地址");
        String number = str(p, "orderNumber");
        if (number.isEmpty()) number = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (100 + random.nextInt(900));
        if (orders.containsKey(number)) throw new Fail("订单号重复");
        String company = str(p, "companyCode");
        if (company.isEmpty()) company = product(str(items.get(0), "productCode"), "").getString("companyCode");
        for (JSONObject item : items) {
            JSONObject prod = product(str(item, "productCode"), "");
            if (!prod.getString("companyCode").equals(company)) throw new Fail("订单中包含其他店铺的商品");
            if (item.getIntValue("num") <= 0) throw new Fail("商品数量有误");
            if (item.getIntValue("num") > prod.getIntValue("stock")) throw new Fail(prod.getString("productName") + " 库存不足");
        }
        JSONArray lines = new JSONArray();
        double total = 0;
        int count = 0;
        for (JSONObject item : items) {
            JSONObject prod = products.get(str(item, "productCode"));
            int num = item.getIntValue("num");
            prod.put("stock", prod.getIntValue("stock") - num);
            JSONObject line = pick(prod, "productCode", "companyCode", "productName");
            line.putAll(obj("companyName", companies.get(company).getString("companyName"), "logo", prod.getString("listPic"),
                    "payPrice", prod.getDoubleValue("appSalePrice"), "normalPrice", prod.getDoubleValue("appNormalPrice"),
                    "num", num, "orderNumber", number));
            lines.add(line);
            total += prod.getDoubleValue("appSalePrice") * num;
            count += num;
            cartLines.remove(cartLine(u, "", company, prod.getString("productCode")));
        }
        JSONObject o = obj("orderNumber", number, "orderStatus", "0", "userCode", u.getString("userCode"),
                "companyCode", company, "companyName", companies.get(company).getString("companyName"));
        for (String key : new String[]{"receiverName", "receiverPhone", "receiverAddress", "remark", "isPrint"}) o.put(key, str(p, key));
        o.putAll(obj("payPrice", round2(total), "num", count, "createTime", System.currentTimeMillis(), "appOrderItemList", lines));
        orders.put(number, o);
        return new Reply("下单成功", null);
    }

    private List<JSONObject> ordersOf(JSONObject u) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : orders.values()) if (o.getString("userCode").equals(u.getString("userCode"))) list.add(0, o);
        return list;
    }

    /** "0" (awaiting payment) also lists orders with a payment request open ("5"). */
    private Reply queryOrders(JSONObject p) {
        String status = str(p, "orderStatus");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : ordersOf(user(p))) {
            String s = o.getString("orderStatus");
            if (status.isEmpty() || status.equals(s) || "0".equals(status) && "5".equals(s)) list.add(pick(o, ORDER_KEYS));
        }
        return new Reply("", obj("resultList", page(list, p), "totalPage", pages(list.size())));
    }

    private Reply orderCounts(JSONObject p) {
        JSONObject u = user(p);
        int[] n = new int[6];
        for (JSONObject o : ordersOf(u)) n[o.getIntValue("orderStatus")]++;
        return new Reply("", obj("payment", n[0] + n[5], "delivery", n[1], "collect", n[2], "completed", n[3],
                "score", u.getIntValue("score")));
    }

    private JSONObject order(String number) {
        JSONObject o = orders.get(number);
        if (o == null) throw new Fail("订单不存在");
        return o;
    }

    private JSONObject ownOrder(JSONObject u, JSONObject p) {
        JSONObject o = order(need(p, "orderNumber", "订单号不能为空"));
        if (!o.getString("userCode").equals(u.getString("userCode"))) throw new Fail("订单不存在");
        return o;
    }

    private Reply logistics(JSONObject p) {
        JSONObject o = ownOrder(user(p), p);
        if (!o.containsKey("logisticsNumber")) throw new Fail("该订单尚未发货");
        return new Reply("", pick(o, "orderNumber", "logisticsCompany", "logisticsNumber"));
    }

    private Reply confirmReceipt(JSONObject p) {
        JSONObject o = order(need(p, "orderNumber", "订单号不能为空"));
        if (!str(p, "companyCode").isEmpty() && !str(p, "companyCode").equals(o.getString("companyCode"))) throw new Fail("订单不存在");
        if (!"2".equals(o.getString("orderStatus"))) throw new Fail("该订单当前不能确认收货");
        o.put("orderStatus", "3");
        JSONObject u = users.get(o.getString("userCode"));
        int earned = (int) (o.getDoubleValue("payPrice") * data.getJSONObject("score").getDoubleValue("scorePerYuan"));
        u.put("score", u.getIntValue("score") + earned);
        return new Reply("确认收货成功", null);
    }

    /** An unpaid order is cancelled (its stock returns); a finished or cancelled one is deleted. */
    private Reply deleteOrder(JSONObject p) {
        JSONObject o = ownOrder(user(p), p);
        if (!str(p, "companyCode").equals(o.getString("companyCode"))) throw new Fail("订单不存在");
        String status = o.getString("orderStatus");
        if ("0".equals(status)) {
            o.put("orderStatus", "4");
            for (JSONObject item : objects(o.getJSONArray("appOrderItemList"))) {
                JSONObject prod = products.get(item.getString("productCode"));
                prod.put("stock", prod.getIntValue("stock") + item.getIntValue("num"));
            }
            return new Reply("订单已取消", null);
        }
        if (!"3".equals(status) && !"4".equals(status)) throw new Fail("该订单当前不能删除");
        orders.remove(o.getString("orderNumber"));
        return new Reply("订单已删除", null);
    }

    // ---------------------------------------------------------------- pay

    /**
     * Opens a payment request for an unpaid order (status "5") and answers what the payment SDK
     * needs. totalPrice is in fen and must match the order; addressCode is the id of one of the
     * buyer's addresses, which becomes the order's delivery address. Nothing here pays the order.
     */
    private Reply pay(JSONObject p, boolean wechat) {
        JSONObject o = order(need(p, "orderNumber", "订单号不能为空"));
        String status = o.getString("orderStatus");
        if ("4".equals(status)) throw new Fail("订单已取消");
        if (!"0".equals(status) && !"5".equals(status)) throw new Fail("订单已支付");
        long fen = Math.round(o.getDoubleValue("payPrice") * 100);
        if (p.getDouble("totalPrice") == null || Math.round(p.getDoubleValue("totalPrice")) != fen) {
            throw new Fail("支付金额与订单金额不符");
        }
        if (!str(p, "addressCode").isEmpty()) {
            JSONObject a = address(users.get(o.getString("userCode")), str(p, "addressCode"));
            o.putAll(obj("receiverName", a.getString("userName"), "receiverPhone", a.getString("phone"),
                    "receiverAddress", a.getString("provinceName") + a.getString("cityName") + a.getString("areaName") + " " + a.getString("address")));
        }
        o.put("orderStatus", "5");
        JSONObject conf = data.getJSONObject("pay");
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        if (wechat) {
            JSONObject w = obj("appid", conf.getString("wechatAppId"), "noncestr", UUID.randomUUID().toString().replace("-", ""),
                    "package", "Sign=WXPay", "partnerid", conf.getString("wechatPartnerId"),
                    "prepayid", "wx" + time + o.getString("orderNumber"), "timestamp", time);
            StringBuilder signed = new StringBuilder();
            for (Map.Entry<String, Object> e : w.entrySet()) signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
            w.put("sign", digest("MD5", signed + "key=" + conf.getString("signKey")).toUpperCase());
            return new Reply("", w.toJSONString());
        }
        JSONObject biz = obj("out_trade_no", o.getString("orderNumber"), "total_amount", String.format("%.2f", fen / 100.0),
                "subject", o.getString("companyName"), "product_code", "QUICK_MSECURITY_PAY");
        // timestamp is in epoch seconds here; Alipay expects this parameter as yyyy-MM-dd
        // HH:mm:ss.
        String content = "app_id=" + conf.getString("alipayAppId") + "&biz_content=" + encode(biz.toJSONString())
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + time + "&version=1.0";
        // The sign is a hex SHA-256 digest of the content and the key, not the Base64 RSA
        // signature over SHA-256 that Alipay's RSA2 sign type names.
        return new Reply("", content + "&sign=" + digest("SHA-256", content + conf.getString("signKey")));
    }

    /** Closes the open payment requests of the orders named (comma separated); they are unpaid again. */
    private Reply cancelPay(JSONObject p) {
        String[] numbers = need(p, "orderNos", "订单号不能为空").split(",");
        for (String number : numbers) {
            if (is(order(number.trim()), "1", "2", "3")) throw new Fail("订单已支付，无法取消");
        }
        for (String number : numbers) {
            JSONObject o = order(number.trim());
            if ("5".equals(o.getString("orderStatus"))) o.put("orderStatus", "0");
        }
        return new Reply("已取消支付", null);
    }

    /** What the payment provider's notice would do: the order becomes paid (awaiting delivery). */
    boolean markPaid(String orderNumber) {
        JSONObject o = orders.get(orderNumber);
        if (o == null || !is(o, "0", "5")) return false;
        o.put("orderStatus", "1");
        return true;
    }

    /** What the shop's own back office would do: a paid order is shipped with its logistics. */
    boolean ship(String orderNumber, String logisticsCompany, String logisticsNumber) {
        JSONObject o = orders.get(orderNumber);
        if (o == null || !"1".equals(o.getString("orderStatus"))) return false;
        o.putAll(obj("orderStatus", "2", "logisticsCompany", logisticsCompany, "logisticsNumber", logisticsNumber,
                "distributionInfo", logisticsCompany + " " + logisticsNumber));
        return true;
    }

    String orderStatus(String orderNumber) {
        JSONObject o = orders.get(orderNumber);
        return o == null ? null : o.getString("orderStatus");
    }

    // ---------------------------------------------------------------- pictures

    byte[] uploaded(String name) {
        return uploads.get(name);
    }

    /** A picture name from the data file, or the app package named by queryAppVersion. */
    boolean known(String name) {
        return pictures.contains(name) || name.equals(data.getJSONObject("appVersion").getString("apkName"));
    }

    // ---------------------------------------------------------------- helpers

    private static boolean is(JSONObject order, String... statuses) {
        return Arrays.asList(statuses).contains(order.getString("orderStatus"));
    }

    private static String str(JSONObject p, String key) {
        String v = p.getString(key);
        return v == null ? "" : v.trim();
    }

    private static String need(JSONObject p, String key, String msg) {
        String v = str(p, key);
        if (v.isEmpty()) throw new Fail(msg);
        return v;
    }

    private static JSONObject pick(JSONObject src, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) if (src.get(k) != null) o.put(k, src.get(k));
        return o;
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        if (array != null) for (int i = 0; i < array.size(); i++) list.add(array.getJSONObject(i));
        return list;
    }

    private int pages(int count) {
        return (count + pageSize - 1) / pageSize;
    }

    /** One page (pageIndex, 0-based) of a list. */
    private <T> List<T> page(List<T> all, JSONObject p) {
        int index;
        try {
            index = Math.max(0, Integer.parseInt(str(p, "pageIndex")));
        } catch (NumberFormatException e) {
            index = 0;
        }
        int from = (int) Math.min(all.size(), (long) index * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String digest(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String toText(Object data) {
        return data == null || data instanceof String ? (String) data : JSON.toJSONString(data);
    }
}
