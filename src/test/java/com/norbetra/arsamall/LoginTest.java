/*
 * Drives the sign-up, password-login, social-login and logout screens under Robolectric against
 * the shared in-process mall server. Each test checks both sides: what the user sees (toasts,
 * finished screens, the next started activity) and what the server's store holds (accounts, SMS
 * codes, tokens). The helpers build on each other. newPhone and newAccount put unique accounts
 * straight into the store. tap lets the main looper run 600 ms before each click. smsCode asks for
 * a code through the UI and then reads it back from the store. State shared across tests lives in
 * the static server field, the UserManager singleton and ShareSDK's platform store, and each
 * social test resets that store in a finally block.
 */
package com.norbetra.arsamall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.ui.activity.login.LoginActivity;
import com.norbetra.arsamall.ui.activity.login.RegisterActivity;
import com.norbetra.arsamall.ui.activity.user.UserSettingActivity;
import com.norbetra.arsamall.utils.PublicKeyUtil;

import java.time.Duration;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import mallserver.MallServer;
import mallserver.Store;

/** Sign up, log in (password and social) and log out. */
public class LoginTest extends AppTestBase {

    /** A phone number that no other test uses. */
    static String newPhone() {
        // Takes System.nanoTime modulo one billion and pads it to nine digits behind a leading 7,
        // giving a ten-digit number. For example, nanoTime 12345678901234 gives 678901234 and so
        // "7678901234". The abs call keeps the remainder non-negative.
        return String.format("7%09d", Math.abs(System.nanoTime()) % 1_000_000_000L);
    }

    /** An account on the server as registration makes it. */
    static JsonObject newAccount(String country, String phone, String password) {
        // Uses the loose, single-quoted JSON form. %1$s repeats the first argument (the new id) in
        // imId, both names and inviteCode, so id 42 yields imId 'u42' and inviteCode 'I42'. The
        // country, phone and password fill the next three %s in order.
        JsonObject a = MallServer.GSON.fromJson(String.format("{id:'%s',imId:'u%1$s',userName:'Acc %1$s',userRealName:'Acc %1$s',"
                + "avatarUrl:'',integral:'0',phoneCountry:'%s',phoneNumber:'%s',inviteCode:'I%1$s',password:'%s'}",
                server.store.nextId(), country, phone, password), JsonObject.class);
        // Writing into the accounts table directly skips the SMS and registration flow. The
        // password is stored as given, which the login test relies on when it types the same plain
        // text.
        server.store.table("accounts").add(a);
        return a;
    }

    /** Taps a view as a user would, after the double-tap guards have let go. */
    static void tap(View v) {
        // Advancing the main looper clock by 600 ms also runs any delayed work that earlier taps
        // queued. Without it, two taps in a row in a test could land inside the guard window, and
        // the second would be ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        click(v);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Opens the screen's area-code popup and picks the row. */
    static void pickAreaCode(Activity a, int anchorId, int row) {
        tap(a.findViewById(anchorId));
        // The latest popup window's content view must be a ListView. performItemClick passes the
        // row as both position and id, with no child view.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, row, row);
        // Runs the work the selection posted, so the area-code label is updated before the caller
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the area codes, asks for an SMS code with the send button and types it in. */
    static void smsCode(Activity a, String country, String phone) {
        // A label longer than one character shows the area codes have arrived and a code has been
        // filled in.
        waitFor(() -> text(a, R.id.tvPhoneAreaCode).length() > 1);
        tap(a.findViewById(R.id.btnSend));
        waitFor(() -> server.store.smsCode(country, phone) != null);
        // The countdown starts with the answer, so its "sent" toast can't follow a later one.
        waitFor(() -> !a.findViewById(R.id.btnSend).isEnabled());
        // The code comes from the server's store, not from any SMS, so the test needs no device
        // messaging.
        type(a, R.id.etCode, server.store.smsCode(country, phone));
    }

    static String toast() {
        // Returns null when no toast has been shown since the last ShadowToast.reset.
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void fillRegister(Activity a, String phone, String pwd) {
        type(a, R.id.etPhone, phone);
        type(a, R.id.etFirst, "Ada");
        type(a, R.id.etLast, "Byron");
        type(a, R.id.etPwd, pwd);
    }

    @Test
    public void registerWithPickedAreaCodeAndInviteCodeLogsIn() {
        // Built through a controller rather than launch so the test can later pause, stop and
        // destroy the screen itself.
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity reg = screen.get();
        // "+86" is the default before any pick. Row 3 of the popup then gives "+44", as the next
        // assertion checks.
        waitFor(() -> text(reg, R.id.tvPhoneAreaCode).equals("+86"));
        pickAreaCode(reg, R.id.llPhoneAreaCode, 3);
        assertEquals("+44", text(reg, R.id.tvPhoneAreaCode));
        String phone = newPhone();
        fillRegister(reg, phone, "secret1");
        type(reg, R.id.etInviteCode, "ARSA8001");
        smsCode(reg, "44", phone);
        tap(reg.findViewById(R.id.btnRegister));
        waitFor(reg::isFinishing);
        // The screen closes while the SMS countdown still runs.
        screen.pause().stop().destroy();
        // Lets work still queued after the destroy finish before the store and the session are
        // checked.
        settle();

        JsonObject a = server.store.account("44", phone);
        assertEquals("secret1", Store.str(a, "password"));
        assertEquals("Ada Byron", Store.str(a, "userName"));
        // The invite code "ARSA8001" is stored on the new account as invitedBy "8001", without its
        // letters.
        assertEquals("8001", Store.str(a, "invitedBy"));
        assertEquals(a, server.store.userOfToken(UserManager.getInstance().getUserToken()));
        // A successful registration both logs in (the token maps to the new account) and starts
        // MainActivity.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void registerRefusesMissingFieldsWrongOrExpiredCodesAndTakenPhones() {
        RegisterActivity reg = launch(RegisterActivity.class, new Intent());
        waitFor(() -> text(reg, R.id.tvPhoneAreaCode).length() > 1);
        tap(reg.findViewById(R.id.btnSend));
        // Sending with an empty phone is refused locally with the input-phone toast.
        assertEquals(reg.getString(R.string.toast_input_phone), toast());
        String phone = newPhone();
        fillRegister(reg, phone, "secret1");
        tap(reg.findViewById(R.id.btnRegister));
        assertEquals(reg.getString(R.string.toast_input_code), toast());

        smsCode(reg, "86", phone);
        String right = server.store.smsCode("86", phone);
        // Picks a six-digit code that cannot equal the real one: "111111" when the real code
        // happens to be "000000", otherwise "000000".
        type(reg, R.id.etCode, right.equals("000000") ? "111111" : "000000");
        tap(reg.findViewById(R.id.btnRegister));
        waitFor(() -> "Wrong or expired SMS code".equals(toast()));
        assertNull(server.store.account("86", phone));

        // The code of ten minutes ago has expired.
        server.store.putTemp("sms", "86 " + phone, right, -1);
        type(reg, R.id.etCode, right);
        // Clears the toast first, because the expected text is the same as the one already shown;
        // otherwise the wait below would pass at once.
        ShadowToast.reset();
        tap(reg.findViewById(R.id.btnRegister));
        waitFor(() -> "Wrong or expired SMS code".equals(toast()));
        assertNull(server.store.account("86", phone));

        // The seeded account's number is taken.
        type(reg, R.id.etPhone, "13800000000");
        tap(reg.findViewById(R.id.btnRegister));
        waitFor(() -> "This phone number is already registered".equals(toast()));
        // None of the three refusals leaves a session behind.
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void secondSmsWithinTheHourNeedsTheImageCode() {
        RegisterActivity reg = launch(RegisterActivity.class, new Intent());
        String phone = newPhone();
        type(reg, R.id.etPhone, phone);
        smsCode(reg, "86", phone);
        String first = server.store.smsCode("86", phone);
        View imgRow = reg.findViewById(R.id.llImgCode);
        // The image-code row stays hidden for the first SMS to a number.
        assertEquals(View.GONE, imgRow.getVisibility());

        tap(reg.findViewById(R.id.btnSend));
        // Also waits for the private uuid field, which is the key the store uses to look up the
        // captcha answer.
        waitFor(() -> imgRow.getVisibility() == View.VISIBLE && ReflectionHelpers.getField(reg, "uuid") != null);
        tap(reg.findViewById(R.id.btnSend));
        // A send with the image-code field empty is refused with a toast before any request.
        assertEquals(reg.getString(R.string.toast_img_code), toast());

        // A wrong image code is refused and a new image shown; the right one (any case) sends a new SMS.
        String uuid = ReflectionHelpers.getField(reg, "uuid");
        type(reg, R.id.etImgCode, "0000".equals(server.store.captchaCode(uuid)) ? "1111" : "0000");
        tap(reg.findViewById(R.id.btnSend));
        // A refused image code makes the screen fetch a new captcha, so uuid changes. The SMS code
        // in the store stays the first one.
        waitFor(() -> !uuid.equals(ReflectionHelpers.getField(reg, "uuid")));
        assertEquals(first, server.store.smsCode("86", phone));
        // The answer is typed in lower case to show that the check ignores case.
        type(reg, R.id.etImgCode, server.store.captchaCode(ReflectionHelpers.getField(reg, "uuid")).toLowerCase());
        tap(reg.findViewById(R.id.btnSend));
        waitFor(() -> "The code has been sent".equals(toast()));
        assertFalse(first.equals(server.store.smsCode("86", phone)));
    }

    @Test
    public void passwordLoginFetchesAStaleKeyAgainAndSavesTheUser() {
        String phone = newPhone();
        JsonObject acc = newAccount("86", phone, "pass123");
        SPUtils.getInstance("sp_yang_first").put("first_use", true);
        MainActivity main = launch(MainActivity.class, new Intent());
        // Clearing the cached key and leaving a stale key id makes the login fetch the public key
        // again before it sends the password.
        ReflectionHelpers.setStaticField(PublicKeyUtil.class, "publicKey", null);
        ReflectionHelpers.setStaticField(PublicKeyUtil.class, "keyUuid", "stale");
        LoginActivity login = launch(LoginActivity.class, new Intent());
        waitFor(() -> text(login, R.id.tvPhoneAreaCode).length() > 1);

        type(login, R.id.etPhone, phone);
        type(login, R.id.etPwd, "wrong12");
        tap(login.findViewById(R.id.btnLogin));
        // A wrong password is refused with a toast and leaves the user logged out.
        waitFor(() -> "Wrong phone number or password".equals(toast()));
        assertFalse(UserManager.getInstance().isLogin());

        type(login, R.id.etPwd, "pass123");
        tap(login.findViewById(R.id.btnLogin));
        // Waits until the user object is saved. The login screen then finishes, while the
        // MainActivity launched earlier stays open.
        waitFor(() -> UserManager.getInstance().getUser() != null);
        assertTrue(login.isFinishing());
        assertEquals(Store.str(acc, "id"), UserManager.getInstance().getUserId());
        assertEquals(acc, server.store.userOfToken(UserManager.getInstance().getUserToken()));
        assertFalse(main.isFinishing());
    }

    @Test
    public void socialLoginRegistersAnUnboundAccountThenLogsItIn() throws Exception {
        // ShareSDK's platform store is seeded with a user id and names, which the login screen
        // reads when that platform is tapped.
        PlatformDb db = ShareSDK.getPlatform(Facebook.NAME).getDb();
        String fbId = "fb" + newPhone();
        db.putUserId(fbId);
        db.put("first_name", "Ada");
        db.put("last_name", "Byron");
        try {
            LoginActivity login = launch(LoginActivity.class, new Intent());
            tap(login.findViewById(R.id.btnMoreLoginAction));
            // Taps the first entry in the auth platforms row of the dialog that opened.
            tap(((ViewGroup) latestDialog().findViewById(R.id.llAuthPlatforms)).getChildAt(0));
            // Because no account is bound to this id, the login hands off to RegisterActivity and
            // does not log in.
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent toRegister = nextStarted();
            assertEquals(RegisterActivity.class.getName(), toRegister.getComponent().getClassName());
            assertFalse(UserManager.getInstance().isLogin());

            RegisterActivity reg = (RegisterActivity) launch(toRegister);
            String phone = newPhone();
            fillRegister(reg, phone, "social1");
            smsCode(reg, "86", phone);
            tap(reg.findViewById(R.id.btnRegister));
            waitFor(reg::isFinishing);
            JsonObject acc = server.store.account("86", phone);
            assertNotNull(acc);

            // Drops the local session. The second social login then has to find the binding that
            // registration created.
            UserManager.getInstance().clear();
            LoginActivity again = launch(LoginActivity.class, new Intent());
            tap(again.findViewById(R.id.btnMoreLoginAction));
            tap(((ViewGroup) latestDialog().findViewById(R.id.llAuthPlatforms)).getChildAt(0));
            waitFor(again::isFinishing);
            assertEquals(acc, server.store.userOfToken(UserManager.getInstance().getUserToken()));
        } finally {
            // Removing the stored id keeps later tests from seeing a signed-in social user.
            db.putUserId(null);
        }
    }

    @Test
    public void logoutEndsTheSessionAndTabsAskForLoginAgain() {
        logIn();
        String token = UserManager.getInstance().getUserToken();
        SPUtils.getInstance("sp_yang_first").put("first_use", true);
        launch(MainActivity.class, new Intent());
        UserSettingActivity settings = launch(UserSettingActivity.class, new Intent());
        // The title's right text is the logout action. The wait below checks that the server no
        // longer knows the token.
        tap(settings.findViewById(R.id.tvTitleRight));
        waitFor(() -> server.store.userOfToken(token) == null);
        // Runs the screen's delayed work so its finish and the start of LoginActivity have
        // happened before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(settings.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        MainActivity main = launch(MainActivity.class, new Intent());
        RadioGroup tabs = main.findViewById(R.id.bottomNavigation);
        // With no session, checking the cart, message or me tab starts LoginActivity and moves the
        // selection back to the home tab.
        for (int tab : new int[]{R.id.navigationCart, R.id.navigationMessage, R.id.navigationMe}) {
            tabs.check(tab);
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertEquals(R.id.navigationHome, tabs.getCheckedRadioButtonId());
        }
    }

    @Test
    public void socialLoginOfABoundAccountOpensTheMainScreen() throws Exception {
        JsonObject acc = newAccount("86", newPhone(), "pass123");
        String fbId = "fb" + newPhone();
        // Adds a socialAuths row that binds the platform user id to the new account, so the social
        // login finds an existing binding.
        server.store.table("socialAuths").add(MallServer.GSON.fromJson(String.format("{id:'%s',appType:'102',appUserId:'%s',accountId:'%s'}",
                server.store.nextId(), fbId, Store.str(acc, "id")), JsonObject.class));
        PlatformDb db = ShareSDK.getPlatform(Facebook.NAME).getDb();
        db.putUserId(fbId);
        try {
            LoginActivity login = launch(LoginActivity.class, new Intent());
            tap(login.findViewById(R.id.btnMoreLoginAction));
            tap(((ViewGroup) latestDialog().findViewById(R.id.llAuthPlatforms)).getChildAt(0));
            waitFor(login::isFinishing);
            assertEquals(acc, server.store.userOfToken(UserManager.getInstance().getUserToken()));
            assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            db.putUserId(null);
        }
    }
}
