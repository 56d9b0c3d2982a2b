/*
 * Walks the two-screen flow shared by sign-up and password reset. RegisterActivity, opened with
 * Type "注册" (register) or "忘记密码" (forgot password), takes the phone and verification code, plus a
 * nickname and an inviter's phone for sign-up, and then starts SetPasswordActivity, which ends by
 * starting LoginActivity. Robolectric records started activities without launching them, so each
 * test starts the password screen by hand from the intent waitStarted returns. The happy paths use
 * the code the server recorded for the phone and finish by checking the user record on the server.
 * The refusal tests check each local toast in order, then the server's answers to a wrong code and
 * an unknown inviter.
 */
package com.quatafen.gitishop.personal;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.login.LoginActivity;
import com.quatafen.gitishop.activity.login.RegisterActivity;
import com.quatafen.gitishop.activity.login.SetPasswordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RegisterTest extends PersonalTestBase {

    private static RegisterActivity open(String type) {
        return start(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("Type", type));
    }

    /** Types the phone and asks for a code, as the user does; returns the code the server sent. */
    private static String requestCode(RegisterActivity screen, String phone) throws Exception {
        type(screen, R.id.edt_register_phone, phone);
        click(screen, R.id.tv_register_code);
        assertEquals("验证码已发送", waitForToast());
        // A successful send disables the code button for its countdown.
        // failedSendStartsNoCountdown checks that a failed send leaves the button enabled.
        assertFalse(screen.findViewById(R.id.tv_register_code).isEnabled());
        // The code is taken from what the server recorded for this phone, just as it would be sent
        // to the user.
        return server.lastCode(phone);
    }

    private static void setPassword(SetPasswordActivity screen, String password, String repeat) {
        type(screen, R.id.edt_password_first, password);
        type(screen, R.id.edt_password_repeated, repeat);
        click(screen, R.id.btn_password_next);
    }

    @Test
    public void registerWithInviteCode() throws Exception {
        String inviter = newPhone();
        // The inviter must already exist on the server, so it is registered first under a fresh
        // phone number.
        registerOnServer(inviter, "123456");
        String phone = newPhone();
        RegisterActivity register = open("注册");
        type(register, R.id.edt_register_name, "小周");
        type(register, R.id.edt_register_invite, inviter);
        type(register, R.id.edt_register_verification, requestCode(register, phone));
        click(register, R.id.btn_register_next);

        // The password screen gets the extras the register screen put into its intent, which is
        // how the phone and nickname reach it.
        SetPasswordActivity setPassword = start(SetPasswordActivity.class, waitStarted(SetPasswordActivity.class));
        setPassword(setPassword, "pass88", "pass88");
        assertEquals("注册成功", waitForToast());
        waitStarted(LoginActivity.class);
        // Logging in on the server with the new password and reading nickName proves the account
        // exists with the name typed on the first screen.
        assertEquals("小周", userOnServer(phone, "pass88").getString("nickName"));
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        String phone = newPhone();
        registerOnServer(phone, "123456");
        RegisterActivity forget = open("忘记密码");
        // In reset mode the nickname's row (the field's parent) is hidden.
        assertEquals(View.GONE, ((View) forget.findViewById(R.id.edt_register_name).getParent()).getVisibility());
        type(forget, R.id.edt_register_verification, requestCode(forget, phone));
        click(forget, R.id.btn_register_next);

        SetPasswordActivity setPassword = start(SetPasswordActivity.class, waitStarted(SetPasswordActivity.class));
        // In reset mode the button reads "完成" (done), not next.
        assertEquals("完成", text(setPassword, R.id.btn_password_next));
        setPassword(setPassword, "newpw7", "newpw7");
        assertEquals("密码修改成功", waitForToast());
        waitStarted(LoginActivity.class);
        // A SUCCESS resultCode for the new password shows that the server stored it.
        assertEquals("SUCCESS", call("queryAppUser", "userName", phone, "password", "newpw7").getString("resultCode"));
    }

    @Test
    public void codeStepRefusesBadInput() throws Exception {
        RegisterActivity register = open("注册");
        // "1390000" has only 7 digits, so the code button refuses it with a toast straight away.
        // toast() is enough here because no server round trip happens.
        type(register, R.id.edt_register_phone, "1390000");
        click(register, R.id.tv_register_code);
        assertEquals("请输入正确的手机号码", toast());
        // The next button checks the nickname first, then the phone, then the code, and each press
        // shows only the first failure.
        click(register, R.id.btn_register_next);
        assertEquals("请输入昵称", toast());
        type(register, R.id.edt_register_name, "小周");
        click(register, R.id.btn_register_next);
        assertEquals("请输入正确的手机号码", toast());
        String phone = newPhone();
        String code = requestCode(register, phone);
        click(register, R.id.btn_register_next);
        assertEquals("请输入验证码", toast());

        // This makes a code sure to differ from the real one: "111111" if the server sent
        // "000000", otherwise "000000".
        type(register, R.id.edt_register_verification, code.equals("000000") ? "111111" : "000000");
        click(register, R.id.btn_register_next);
        // Wrong codes are rejected by the server's answer, which arrives later, hence
        // waitForToast.
        assertEquals("验证码错误", waitForToast());
        // A fresh phone number is used as the invite code because it belongs to no registered
        // user. With the right code in place, the server is expected to answer "fill in a valid
        // invite code".
        type(register, R.id.edt_register_invite, newPhone());
        type(register, R.id.edt_register_verification, code);
        click(register, R.id.btn_register_next);
        assertEquals("请填写有效的邀请码", waitForToast());
    }

    @Test
    public void failedSendStartsNoCountdown() throws Exception {
        RegisterActivity register = open("注册");
        type(register, R.id.edt_register_phone, newPhone());
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1"); // the network is down
        try {
            click(register, R.id.tv_register_code);
            assertEquals("网络请求失败，请检查网络", waitForToast());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        // The button stays enabled because the countdown starts only after a send succeeds.
        assertTrue(register.findViewById(R.id.tv_register_code).isEnabled());
    }

    @Test
    public void passwordStepRefusesBadInput() throws Exception {
        // The screen is opened directly with the extras the register step would pass, but this
        // phone never got a verified code.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class)
                .putExtra("Type", "注册").putExtra("PhoneNo", newPhone()).putExtra("nickName", "小周");
        SetPasswordActivity screen = start(SetPasswordActivity.class, intent);
        setPassword(screen, "", "");
        assertEquals("请输入密码", toast());
        // "12345" is refused with "enter the password as required", while "123456" gets past that
        // rule to the match check.
        setPassword(screen, "12345", "12345");
        assertEquals("请按要求输入密码", toast());
        setPassword(screen, "123456", "123465");
        assertEquals("两次密码输入不一致，请重新输入", toast());
        CheckBox agree = screen.findViewById(R.id.cb_password_registration);
        // The agreement box is unticked on purpose to reach the last local rule, "tick the
        // registration agreement".
        agree.setChecked(false);
        setPassword(screen, "123456", "123456");
        assertEquals("请勾选注册协议", toast());
        agree.setChecked(true);
        click(screen, R.id.btn_password_next);
        // With every local rule met, the request goes out, and the refusal "verify the phone
        // first" arrives asynchronously.
        assertEquals("请先验证手机号", waitForToast());
    }
}
