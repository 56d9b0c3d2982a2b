/*
 * Parses the JSON envelope that PacketsUtils builds for a login and checks the service code in
 * TcpCont and the credentials in the params of the first SvcCont entry.
 */
package com.quatafen.gitishop;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quatafen.gitishop.utils.PacketsUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PacketsUtilsTest extends ShopTestBase {

    @Test
    public void loginRequestCarriesServiceCodeAndParams() {
        JSONObject envelope = JSON.parseObject(PacketsUtils.checkLogin("13900000000", "secret"));
        assertEquals("queryAppUser", envelope.getJSONObject("TcpCont").getString("serviceCode"));
        JSONObject params = envelope.getJSONArray("SvcCont").getJSONObject(0).getJSONObject("params");
        assertEquals("13900000000", params.getString("userName"));
        assertEquals("secret", params.getString("password"));
    }
}
