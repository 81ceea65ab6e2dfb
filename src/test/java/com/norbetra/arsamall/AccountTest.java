/*
 * Drives the forgotten-password, password-change and phone-change screens end to end under
 * Robolectric against the in-process server. Each test makes its own account on a fresh phone
 * number and taps through the real activities with helpers from LoginTest and AppTestBase. It then
 * checks the stored account, the session tokens and the toasts. Screens are opened with next,
 * which waits for the app to start an activity, checks its class and launches it. fetchKey runs
 * before each test so that the key PublicKeyUtil keeps in a static is fetched again for the test's
 * new application.
 */
package com.norbetra.arsamall;

import static com.norbetra.arsamall.LoginTest.newAccount;
import static com.norbetra.arsamall.LoginTest.newPhone;
import static com.norbetra.arsamall.LoginTest.pickAreaCode;
import static com.norbetra.arsamall.LoginTest.smsCode;
import static com.norbetra.arsamall.LoginTest.tap;
import static com.norbetra.arsamall.LoginTest.text;
import static com.norbetra.arsamall.LoginTest.toast;
import static com.norbetra.arsamall.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.norbetra.arsamall.bean.UserBean;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.ui.activity.login.ForgetPwdActivity;
import com.norbetra.arsamall.ui.activity.login.ForgetPwdStep2Activity;
import com.norbetra.arsamall.ui.activity.login.LoginActivity;
import com.norbetra.arsamall.ui.activity.user.ChangePhoneActivity;
import com.norbetra.arsamall.ui.activity.user.SetNewPhone2Activity;
import com.norbetra.arsamall.ui.activity.user.SetNewPhoneActivity;
import com.norbetra.arsamall.ui.activity.user.UserPhoneNumActivity;
import com.norbetra.arsamall.ui.activity.user.UserProfileActivity;
import com.norbetra.arsamall.ui.activity.user.UserSettingActivity;
import com.norbetra.arsamall.utils.PublicKeyUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import mallserver.MallServer;
import mallserver.Store;

/** Forgotten password, password change and phone change. */
public class AccountTest extends AppTestBase {

    /**
     * Gives the app a session for any account, with the same two UserManager entries that
     * AppTestBase.logIn stores for the seeded account. The token comes from the server store, so
     * the server knows it and can later end it.
     */
    static void logInAs(JsonObject account) {
        UserManager.getInstance().saveUserToken(server.store.login(account));
        UserManager.getInstance().saveUser(MallServer.GSON.fromJson(account, UserBean.class));
    }

    /** The server's key, fetched as the splash screen fetches it when the app starts. */
    @Before
    public void fetchKey() {
        // Clearing the static first makes the wait below meaningful: a key left by an earlier test
        // would satisfy the condition at once, and this test's fetch would not be awaited.
        ReflectionHelpers.setStaticField(PublicKeyUtil.class, "publicKey", null);
        // The fetch is not awaited here, so the next line polls the static until it has been set.
        PublicKeyUtil.getKeyFromService(null);
        waitFor(() -> ReflectionHelpers.getStaticField(PublicKeyUtil.class, "publicKey") != null);
    }

    /** Waits for the screen that the app starts next and starts it. */
    static Activity next(Class<?> expected) throws Exception {
        // Polls with peek, which leaves the intent queued; nextStarted on the next line then takes
        // it off the queue.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent i = nextStarted();
        // Fails when the app opened a different screen from the one the flow expects at this step.
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return launch(i);
    }

    /** From the SMS check to the new password twice; returns the step 2 screen. */
    static Activity resetThrough(Activity forget, String phone, String pwd) throws Exception {
        // Serves both the forgotten-password and the change-password tests, which go through the
        // same two screens with only the title differing.
        type(forget, R.id.etPhone, phone);
        // Area code 86 matches the area that each caller's account was created with.
        smsCode(forget, "86", phone);
        tap(forget.findViewById(R.id.btnVerify));
        // Step 2 starts only after a passing SMS check; next fails if it never starts.
        Activity step2 = next(ForgetPwdStep2Activity.class);
        type(step2, R.id.etSetPwd, pwd);
        type(step2, R.id.etConfirmPwd, pwd);
        // Returns as soon as Finish is tapped, before the server answers, so each caller waits for
        // step 2 to finish itself.
        tap(step2.findViewById(R.id.btnFinish));
        return step2;
    }

    @Test
    public void forgottenPasswordIsResetAfterTheSmsCheck() throws Exception {
        String phone = newPhone();
        JsonObject acc = newAccount("86", phone, "old123");
        // Starts from the login screen, the route a logged-out user takes to the reset.
        LoginActivity login = launch(LoginActivity.class, new Intent());
        tap(login.findViewById(R.id.tvForgetPwd));
        Activity forget = next(ForgetPwdActivity.class);
        // The same ForgetPwdActivity shows the forget title here and the change title when opened
        // from settings in the next test.
        assertEquals(forget.getString(R.string.forget_pwd_title), text(forget, R.id.tvTitleText));
        Activity step2 = resetThrough(forget, phone, "new456");
        // Step 2 finishing marks the server's answer, so the stored password is only read after
        // it.
        waitFor(step2::isFinishing);
        assertEquals("new456", Store.str(acc, "password"));
        // The success toast and the closed first screen show that the whole flow unwound, not just
        // step 2.
        assertEquals("success", toast());
        assertTrue(forget.isFinishing());
    }

    @Test
    public void passwordChangeFromSettingsEndsTheOldSessions() throws Exception {
        String phone = newPhone();
        JsonObject acc = newAccount("86", phone, "old123");
        logInAs(acc);
        // Kept so that after the change the test can check the server no longer knows this token.
        String token = UserManager.getInstance().getUserToken();
        UserSettingActivity settings = launch(UserSettingActivity.class, new Intent());
        tap(settings.findViewById(R.id.llChangePwd));
        Activity forget = next(ForgetPwdActivity.class);
        assertEquals(forget.getString(R.string.change_pwd_title), text(forget, R.id.tvTitleText));
        Activity step2 = resetThrough(forget, phone, "changed9");
        // Step 2 still shows the change title, so the mode chosen in settings is carried from the
        // first screen to the second.
        assertEquals(forget.getString(R.string.change_pwd_title), text(step2, R.id.tvTitleText));
        waitFor(step2::isFinishing);
        assertEquals("changed9", Store.str(acc, "password"));
        // The pre-change token maps to no user any more, so the old session has ended.
        assertNull(server.store.userOfToken(token));
    }

    @Test
    public void passwordResetRefusesUnknownPhonesWrongCodesAndBadPasswords() throws Exception {
        // Opened directly, since these refusals do not depend on the route into the screen.
        ForgetPwdActivity forget = launch(ForgetPwdActivity.class, new Intent());
        String stranger = newPhone();
        type(forget, R.id.etPhone, stranger);
        smsCode(forget, "86", stranger);
        tap(forget.findViewById(R.id.btnVerify));
        // A fresh number has no account, so the server refuses it; the wait matches the exact
        // toast text.
        waitFor(() -> "No account uses this phone number".equals(toast()));

        String phone = newPhone();
        JsonObject acc = newAccount("86", phone, "old123");
        type(forget, R.id.etPhone, phone);
        smsCode(forget, "86", phone);
        // Overwrites the code smsCode typed with one the server never issued, so the code is the
        // only thing wrong.
        type(forget, R.id.etCode, "0000000");
        tap(forget.findViewById(R.id.btnVerify));
        waitFor(() -> "Wrong or expired SMS code".equals(toast()));
        // A refused check must not move on, so no screen was started.
        assertNull(nextStarted());

        // Makes a reset key for this account directly in the store, valid for 60 000 ms, so step 2
        // can be tested on its own.
        String userKey = server.store.putTemp("reset", null, Store.str(acc, "id"), 60_000L);
        ForgetPwdStep2Activity step2 = launch(ForgetPwdStep2Activity.class, new Intent().putExtra("userKey", userKey));
        type(step2, R.id.etSetPwd, "abc");
        type(step2, R.id.etConfirmPwd, "abcd");
        // The first tap has mismatched entries. The second has matching entries of three
        // characters, which are refused with the length toast awaited below.
        tap(step2.findViewById(R.id.btnFinish));
        type(step2, R.id.etConfirmPwd, "abc");
        tap(step2.findViewById(R.id.btnFinish));
        waitFor(() -> "The password must have 6 to 20 characters".equals(toast()));
        // A refused password leaves step 2 open and the stored password unchanged.
        assertFalse(step2.isFinishing());
        assertEquals("old123", Store.str(acc, "password"));

        // A reset key that has run out closes the screen.
        ForgetPwdStep2Activity stale = launch(ForgetPwdStep2Activity.class, new Intent().putExtra("userKey", "gone"));
        // Both entries are valid and match, so the unknown key is the only fault.
        type(stale, R.id.etSetPwd, "good123");
        type(stale, R.id.etConfirmPwd, "good123");
        tap(stale.findViewById(R.id.btnFinish));
        waitFor(stale::isFinishing);
        assertEquals("old123", Store.str(acc, "password"));
    }

    @Test
    public void phoneNumberIsChangedAfterCheckingTheOldAndTheNew() throws Exception {
        String phone = newPhone();
        JsonObject acc = newAccount("86", phone, "pass123");
        logInAs(acc);
        UserProfileActivity profile = launch(UserProfileActivity.class, new Intent());
        tap(profile.findViewById(R.id.llPhone));
        Activity number = next(UserPhoneNumActivity.class);
        // The number screen shows the area code and the number separated by two spaces.
        assertEquals("+86  " + phone, text(number, R.id.tvPhone));
        tap(number.findViewById(R.id.btnChangePhone));
        Activity check = next(ChangePhoneActivity.class);
        // Send makes the server issue a code for the old number. The test reads it from the store
        // once it exists.
        tap(check.findViewById(R.id.btnSend));
        waitFor(() -> server.store.smsCode("86", phone) != null);
        type(check, R.id.etCode, server.store.smsCode("86", phone));
        tap(check.findViewById(R.id.btnVerification));

        // Only a passing code for the old number leads to the new-number screen.
        Activity setNewPhone = next(SetNewPhoneActivity.class);
        // The area list fills this field asynchronously; picking before it is set would find
        // nothing to choose.
        waitFor(() -> ReflectionHelpers.getField(setNewPhone, "countriesBeanList") != null);
        // Entry 1 of the area list is the one the confirm screen later shows as +27.
        pickAreaCode(setNewPhone, R.id.llSelectArea, 1);
        String moved = newPhone();
        type(setNewPhone, R.id.etPhone, moved);
        tap(setNewPhone.findViewById(R.id.btnNext));
        Activity confirm = next(SetNewPhone2Activity.class);
        assertEquals("+27  " + moved, text(confirm, R.id.tvPhone));
        tap(confirm.findViewById(R.id.btnSend));
        // The second code goes to the new number under the new area code.
        waitFor(() -> server.store.smsCode("27", moved) != null);
        type(confirm, R.id.etCode, server.store.smsCode("27", moved));
        tap(confirm.findViewById(R.id.btnVerification));
        waitFor(confirm::isFinishing);

        // The same account object is now found under the new area and number, and nothing remains
        // under the old ones.
        assertEquals(acc, server.store.account("27", moved));
        assertNull(server.store.account("86", phone));
        // Both the cached user and the profile screen launched at the start show the new number.
        assertEquals(moved, UserManager.getInstance().getUser().getPhoneNumber());
        assertEquals(moved, UserTest.content(profile, R.id.llPhone));
        // Each earlier step's screen has closed once the flow ends.
        assertTrue(check.isFinishing() && setNewPhone.isFinishing());
    }

    @Test
    public void phoneChangeRefusesWrongCodesSkippedChecksAndTakenNumbers() throws Exception {
        String phone = newPhone();
        JsonObject acc = newAccount("86", phone, "pass123");
        logInAs(acc);
        ChangePhoneActivity check = launch(ChangePhoneActivity.class, new Intent());
        // An empty code is refused locally with a prompt, so the toast is checked at once without
        // waiting.
        tap(check.findViewById(R.id.btnVerification));
        assertEquals("Verification code", toast());
        // A three-digit code does reach the server, which refuses it; no new screen follows.
        type(check, R.id.etCode, "123");
        tap(check.findViewById(R.id.btnVerification));
        waitFor(() -> "Wrong or expired SMS code".equals(toast()));
        assertNull(nextStarted());

        SetNewPhoneActivity target = launch(SetNewPhoneActivity.class, new Intent());
        type(target, R.id.etPhone, newPhone());
        tap(target.findViewById(R.id.btnNext));
        // Without a picked area, Next asks for the country first.
        assertEquals("Country / region", toast());

        // Straight to the last step without the old number's check.
        Intent skip = new Intent().putExtra("areaCode", "86").putExtra("phone", newPhone());
        // The old number has not been verified yet in this session, so the server refuses the last
        // step whatever the code.
        SetNewPhone2Activity confirm = launch(SetNewPhone2Activity.class, skip);
        type(confirm, R.id.etCode, "123456");
        tap(confirm.findViewById(R.id.btnVerification));
        waitFor(() -> "Please verify your current phone number first".equals(toast()));

        // A real code for the old number is issued and verified, which unlocks the last step for
        // this session.
        server.store.issueSms("86", phone);
        type(check, R.id.etCode, server.store.smsCode("86", phone));
        tap(check.findViewById(R.id.btnVerification));
        assertNotNull(next(SetNewPhoneActivity.class));
        // The last step is retried with a number the server reports as already registered.
        SetNewPhone2Activity taken = launch(SetNewPhone2Activity.class,
                new Intent().putExtra("areaCode", "86").putExtra("phone", "13800000000"));
        type(taken, R.id.etCode, "123456");
        tap(taken.findViewById(R.id.btnVerification));
        waitFor(() -> "This phone number is already registered".equals(toast()));
        // The earlier screen retries with 123456, never issued for its number. It now fails on the
        // code rather than on the missing check.
        tap(confirm.findViewById(R.id.btnVerification));
        waitFor(() -> "Wrong or expired SMS code".equals(toast()));
        // None of the refusals changed the stored number.
        assertEquals(phone, Store.str(acc, "phoneNumber"));
        assertFalse(confirm.isFinishing());
    }
}
