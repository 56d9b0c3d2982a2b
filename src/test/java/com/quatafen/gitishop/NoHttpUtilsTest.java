/*
 * Checks NoHttpUtils end to end against the stub server. The first test fires two logins back to
 * back and waits for both answers. The second feeds a list call an answer that is not an array and
 * expects the failure callback.
 */
package com.quatafen.gitishop;

import com.quatafen.gitishop.bean.personal.UserInfoEntity;
import com.quatafen.gitishop.listener.MultipleObjectCallBack;
import com.quatafen.gitishop.utils.NoHttpUtils;
import com.quatafen.gitishop.utils.PacketsUtils;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NoHttpUtilsTest extends ShopTestBase {

    @Test
    public void requestsSentInARowEachCarryTheirOwnBody() throws Exception {
        String phone = newPhone();
        registerOnServer(phone, "123456");
        // Boxed Booleans stay null until a callback arrives, so the wait can tell "no answer yet"
        // apart from false.
        final Boolean[] answers = new Boolean[2];
        NoHttpUtils.getInstance().obtainMessage(PacketsUtils.checkLogin(phone, "123456"), (ok, message) -> answers[0] = ok);
        // Same user, wrong password: if the two requests shared a body, both answers would match,
        // and one of the asserts below would fail.
        NoHttpUtils.getInstance().obtainMessage(PacketsUtils.checkLogin(phone, "654321"), (ok, message) -> answers[1] = ok);
        waitFor(() -> answers[0] != null && answers[1] != null);
        assertTrue(answers[0]);
        assertFalse(answers[1]);
    }

    @Test
    public void aLargeListThatIsNotAnArrayIsAFailure() throws Exception {
        final String[] failed = {null};
        NoHttpUtils.getInstance().obtainMultipleLargerBean(PacketsUtils.queryScoreSetting(), UserInfoEntity.class,
                new MultipleObjectCallBack<UserInfoEntity>() {
                    @Override
                    public void succeed(List<UserInfoEntity> data, String message) {
                        // Any non-null value ends the wait, so a wrong success fails at the assert
                        // rather than by timing out.
                        failed[0] = "succeeded";
                    }

                    @Override
                    public void failed(String message) {
                        failed[0] = message;
                    }
                });
        waitFor(() -> failed[0] != null);
        assertEquals("数据格式错误", failed[0]);
    }
}
