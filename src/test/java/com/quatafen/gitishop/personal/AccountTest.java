/*
 * Tests of the account screen reached from the personal tab. Nickname, sex and head picture are
 * changed through the UI, then checked on screen, on the personal tab, on the server and in the
 * cached user info. Each test logs in first, and the server-backed changes report through a toast
 * that must be awaited.
 */
package com.quatafen.gitishop.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.activity.MainActivity;
import com.quatafen.gitishop.activity.personal.PersonalAccountActivity;
import com.quatafen.gitishop.utils.AppSharePreferenceUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends PersonalTestBase {

    @Test
    public void changeNicknameAndSex() throws Exception {
        String phone = login();
        final MainActivity main = PersonalTabTest.personalTab().get();
        click(main, R.id.rl_personal_account);
        PersonalAccountActivity account = start(PersonalAccountActivity.class, waitStarted(PersonalAccountActivity.class));
        assertEquals(phone, text(account, R.id.tv_account_phone));

        click(account, R.id.rl_account_nickname);
        click(account, R.id.btn_account_nickname_determine);
        // An empty nickname is refused at once, before any request, so toast() reads the message
        // without waiting.
        assertEquals("昵称不能为空", toast());
        type(account, R.id.edt_account_nickname, "阿周");
        click(account, R.id.btn_account_nickname_determine);
        assertEquals("修改成功", waitForToast());
        assertEquals("阿周", text(account, R.id.tv_account_nick));
        // The personal tab learns of the new name asynchronously, so this check waits for it.
        waitFor(() -> text(main, R.id.tv_personal_name).equals("阿周"));

        click(account, R.id.rl_account_sex);
        click(account, R.id.rl_account_sex_female);
        assertEquals("修改成功", waitForToast());
        assertEquals("女", text(account, R.id.tv_account_sex));
        assertEquals(View.VISIBLE, account.findViewById(R.id.iv_account_sex_female).getVisibility());
        assertEquals(View.GONE, account.findViewById(R.id.iv_account_sex_male).getVisibility());

        JSONObject user = userOnServer(phone, "123456");
        assertEquals("阿周", user.getString("nickName"));
        // The server stores the female choice as sex "0".
        assertEquals("0", user.getString("sex"));
    }

    @Test
    public void changeHeadPicture() throws Exception {
        String phone = login();
        Activity account = start(PersonalAccountActivity.class, null);
        click(account, R.id.rl_account_head);
        // The head row starts a picker with ACTION_PICK rather than a screen of the app.
        Intent pick = shadowOf(account).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A real 64×64 PNG is written so the app has a readable image to upload.
        File picture = File.createTempFile("head", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file's URI comes back as the picked result.
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals("修改成功", waitForToast());
        String logo = userOnServer(phone, "123456").getString("logo");
        assertTrue(logo.startsWith("upload/"));
        // The cached UserInfo holds the new logo path that the server assigned.
        assertTrue(((String) AppSharePreferenceUtils.get(RuntimeEnvironment.getApplication(), "UserInfo", "")).contains(logo));
    }
}
