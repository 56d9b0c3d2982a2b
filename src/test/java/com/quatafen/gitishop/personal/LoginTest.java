/*
 * Tests of the login screen against the test server. A registered phone logs in and is remembered,
 * bad input is refused with the matching message, and the register, forgot-password and back
 * entries open their screens. loginWith starts a fresh LoginActivity for each attempt, so one test
 * can try several inputs in turn.
 */
package com.quatafen.gitishop.personal;

import android.content.Intent;

import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.MainActivity;
import com.quatafen.gitishop.activity.login.LoginActivity;
import com.quatafen.gitishop.activity.login.RegisterActivity;
import com.quatafen.gitishop.constant.AppConstants;
import com.quatafen.gitishop.utils.AppSharePreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginTest extends PersonalTestBase {

    private static LoginActivity loginWith(String account, String password) {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.edt_login_user, account);
        type(login, R.id.edt_login_pwd, password);
        click(login, R.id.btn_login_login);
        return login;
    }

    @Test
    public void loginOpensMainAndIsRememberedForNextTime() throws Exception {
        String phone = newPhone();
        registerOnServer(phone, "abc123");

        loginWith(phone, "abc123");
        waitStarted(MainActivity.class);
        assertTrue(AppConstants.getInstance().isLogin());
        // The stored userCode must match the server's userCode for this phone, and the cached
        // UserInfo must contain it.
        String userCode = (String) AppSharePreferenceUtils.get(RuntimeEnvironment.getApplication(), "userCode", "");
        assertEquals(userOnServer(phone, "abc123").getString("userCode"), userCode);
        assertTrue(((String) AppSharePreferenceUtils.get(RuntimeEnvironment.getApplication(), "UserInfo", "")).contains(userCode));

        // A new login screen opens with the last phone already filled in.
        assertEquals(phone, text(start(LoginActivity.class, null), R.id.edt_login_user));
    }

    @Test
    public void loginRefusesMissingOrWrongInput() throws Exception {
        loginWith("", "abc123");
        // The local checks come in this order: empty login name, then a seven-digit number that is
        // not a valid phone, then an empty password. Only the wrong password needs the server, so
        // only that toast is awaited.
        assertEquals("请输入登录名", toast());
        loginWith("1390000", "abc123");
        assertEquals("请输入正确的手机号", toast());
        loginWith(newPhone(), "");
        assertEquals("请输入密码", toast());

        String phone = newPhone();
        registerOnServer(phone, "abc123");
        loginWith(phone, "abc124");
        assertEquals("用户名或密码不正确", waitForToast());
    }

    @Test
    public void registerForgotAndBackOpenTheirScreens() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.btn_login_register);
        // Both entries open RegisterActivity and differ only in the Type extra.
        assertEquals("注册", waitStarted(RegisterActivity.class).getStringExtra("Type"));
        click(login, R.id.tv_login_forget);
        assertEquals("忘记密码", waitStarted(RegisterActivity.class).getStringExtra("Type"));
        click(login, R.id.iv_toolbar_left);
        // Back opens MainActivity and finishes the login screen.
        waitStarted(MainActivity.class);
        assertTrue(login.isFinishing());
    }
}
