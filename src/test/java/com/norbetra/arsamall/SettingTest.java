/*
 * Exercises settings, feedback, the merchant application and push handling against the test
 * server's store, checking both the screens and the rows written to the store. Before each test,
 * first_use is set true in the "sp_yang_first" preferences. After each test the language
 * preferences are cleared, the default locale is reset and the store's version goes back to
 * "1.0.6" and "false", as these are shared with other tests. setVersion edits the version object
 * the server answers with, and updateDialog finds a showing UpdateDialog among the recorded
 * dialogs. Screens are driven with the tap, next, type, toast and content helpers from UserTest.
 */
package com.norbetra.arsamall;

import static com.norbetra.arsamall.UserTest.content;
import static com.norbetra.arsamall.UserTest.newUser;
import static com.norbetra.arsamall.UserTest.next;
import static com.norbetra.arsamall.UserTest.tap;
import static com.norbetra.arsamall.UserTest.toast;
import static com.norbetra.arsamall.UserTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.LocaleList;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norbetra.arsamall.ui.activity.common.AppDownLoadActivity;
import com.norbetra.arsamall.ui.activity.home.GoodsDetailActivity;
import com.norbetra.arsamall.ui.activity.home.SellGoodsActivity;
import com.norbetra.arsamall.ui.activity.shop.ShopActivity;
import com.norbetra.arsamall.ui.activity.user.UserFeedBackActivity;
import com.norbetra.arsamall.ui.activity.user.UserSettingActivity;
import com.norbetra.arsamall.ui.activity.user.setting.GeneralSettingActivity;
import com.norbetra.arsamall.ui.activity.user.setting.ProtocolsSettingActivity;
import com.norbetra.arsamall.ui.activity.user.setting.WebProtocolActivity;
import com.norbetra.arsamall.utils.MultiLanguageUtils;
import com.norbetra.arsamall.view.ProgressWebView;
import com.norbetra.arsamall.view.dialog.UpdateDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.stub.ConversationActivity;
import io.rong.push.notification.PushMessageReceiver;

/** Settings (language, cache, version, protocols), feedback, merchant apply and push. */
public class SettingTest extends AppTestBase {

    @Before
    public void firstOpenNoticeAgreed() {
        // Runs before every test, so each one starts with first_use already true.
        SPUtils.getInstance("sp_yang_first").put("first_use", true);
    }

    /** The language and the server's version info are shared with the other tests: put them back. */
    private final Locale locale = Locale.getDefault();

    @After
    public void restore() {
        SPUtils.getInstance(MultiLanguageUtils.SP_NAME).clear();
        Locale.setDefault(locale);
        LocaleList.setDefault(new LocaleList(locale));
        // "1.0.6" with "false" is the state in which no update dialog appears, as the second half
        // of the forced-update test shows.
        setVersion("1.0.6", "false");
    }

    static void setVersion(String version, String force) {
        // The object is changed in place, so the next version request answers with the new values.
        JsonObject v = server.store.data.getAsJsonObject("version");
        v.addProperty("version", version);
        v.addProperty("force", force);
    }

    static UpdateDialog updateDialog() {
        // The recorded dialogs can include ones already dismissed, so isShowing filters them. The
        // first match is returned, and null when none shows.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof UpdateDialog && d.isShowing()) return (UpdateDialog) d;
        return null;
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // 3072 bytes is 3 KB, so the cache size is shown in KB before clearing.
            out.write(new byte[3072]);
        }
        Activity settings = launch(UserSettingActivity.class, new Intent());
        tap(settings.findViewById(R.id.llGeneralSet));
        Activity general = next(GeneralSettingActivity.class);
        assertTrue(content(general, R.id.llClearCache).endsWith("KB"));
        tap(general.findViewById(R.id.llClearCache));
        click(latestDialog().findViewById(R.id.btnClearCache));
        assertFalse(junk.exists());
        // After the dialog's confirm button runs, the folder is empty and the size reads "0B".
        assertEquals("0B", content(general, R.id.llClearCache));
    }

    @Test
    public void languageSwitchRestartsTheScreensInIt() throws Exception {
        MainActivity main = launch(MainActivity.class, new Intent());
        // The tap stores "zh" under KEY_LANGUAGE and finishes this MainActivity, which starts a
        // new one in Chinese.
        tap(main.findViewById(R.id.tvChangeLanguage));
        assertEquals("zh", SPUtils.getInstance(MultiLanguageUtils.SP_NAME).getString(MultiLanguageUtils.KEY_LANGUAGE));
        assertTrue(main.isFinishing());
        Activity again = next(MainActivity.class);
        assertEquals("zh", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("首页", ((TextView) again.findViewById(R.id.navigationHome)).getText().toString());

        // An activity launched afterwards also reads the stored language, not only the restarted
        // one.
        Activity settings = launch(UserSettingActivity.class, new Intent());
        assertEquals("zh", settings.getResources().getConfiguration().getLocales().get(0).getLanguage());
        tap(settings.findViewById(R.id.llProtocols));
        Activity protocols = next(ProtocolsSettingActivity.class);
        tap(protocols.findViewById(R.id.llPrivacy));
        Intent page = nextStarted();
        assertEquals(WebProtocolActivity.class.getName(), page.getComponent().getClassName());
        // The privacy page's URL ends with the current language code.
        assertEquals("https://api.shop.example/wap/privacy/zh", page.getStringExtra(WebProtocolActivity.URL));
        WebProtocolActivity web = (WebProtocolActivity) launch(page);
        assertEquals(protocols.getString(R.string.privacy_policy), ((TextView) web.findViewById(R.id.tvTitleText)).getText().toString());
        assertEquals("https://api.shop.example/wap/privacy/zh", shadowOf(((ProgressWebView) web.findViewById(R.id.webView)).getmWebView()).getLastLoadedUrl());

        // And back to English.
        tap(again.findViewById(R.id.tvChangeLanguage));
        Activity english = next(MainActivity.class);
        assertEquals("Home", ((TextView) english.findViewById(R.id.navigationHome)).getText().toString());
    }

    @Test
    public void newerVersionOffersTheStorePage() throws Exception {
        // 1.0.7 is newer than the app's version, so the dialog is offered but can be closed.
        setVersion("1.0.7", "false");
        String store = server.store.data.getAsJsonObject("version").get("storeUrl").getAsString();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(store));
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.packageName = "com.android.vending";
        storeApp.activityInfo.name = "Store";
        storeApp.activityInfo.applicationInfo = new ApplicationInfo();
        storeApp.activityInfo.applicationInfo.packageName = "com.android.vending";
        // Registers an app that answers ACTION_VIEW for the store URL. Without it the package
        // manager resolves nothing for that intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, storeApp);
        MainActivity main = launch(MainActivity.class, new Intent());
        waitFor(() -> updateDialog() != null);
        UpdateDialog dialog = updateDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tvVersionNew)).getText().toString().endsWith(" 1.0.7"));
        tap(dialog.findViewById(R.id.btnUpdate));
        // The update button starts ACTION_VIEW on the store URL from the version data.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(store, opened.getDataString());
    }

    @Test
    public void forcedUpdateCannotBeClosedAndTheSameVersionAsksNothing() throws Exception {
        setVersion("2.0", "true");
        launch(MainActivity.class, new Intent());
        waitFor(() -> updateDialog() != null);
        UpdateDialog forced = updateDialog();
        // A forced update hides the cancel button, and back does not close the dialog either.
        assertEquals(android.view.View.GONE, forced.findViewById(R.id.btnCancel).getVisibility());
        forced.onBackPressed();
        assertTrue(forced.isShowing());

        setVersion("1.0.6", "false");
        // Drops the recorded dialogs so the forced dialog, still showing, is not found below.
        ShadowDialog.reset();
        launch(MainActivity.class, new Intent());
        // Settled twice before checking that no dialog has appeared for the same version.
        settle();
        settle();
        assertNull(updateDialog());
    }

    @Test
    public void feedbackIsSent() throws Exception {
        JsonObject user = newUser();
        Activity feedback = launch(UserFeedBackActivity.class, new Intent());
        // Submitting with no content only shows a toast and sends nothing.
        tap(feedback.findViewById(R.id.btnSubmit));
        assertEquals("Please enter your feedback", toast());
        type(feedback, R.id.etContent, "The search is slow");
        type(feedback, R.id.etContact, "ann@example.org");
        tap(feedback.findViewById(R.id.btnSubmit));
        waitFor(feedback::isFinishing);
        assertEquals("Thank you for your feedback", toast());
        JsonArray all = server.store.table("feedback");
        // The newest feedback row is the last one in the table.
        JsonObject row = all.get(all.size() - 1).getAsJsonObject();
        assertEquals(user.get("id").getAsString(), row.get("userId").getAsString());
        assertEquals("The search is slow", row.get("content").getAsString());
        assertEquals("ann@example.org", row.get("contact").getAsString());
    }

    @Test
    public void merchantApplicationIsReviewedThenOpensTheSellerAppDownload() throws Exception {
        JsonObject user = newUser();
        MainActivity main = launch(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.tvSell));
        SellGoodsActivity apply = next(SellGoodsActivity.class);
        // The area code loads asynchronously as "+86". The application stores it without the plus,
        // as "86".
        waitFor(() -> ((TextView) apply.findViewById(R.id.tvPhoneAreaCode)).getText().toString().equals("+86"));
        type(apply, R.id.etShopName, "Ann's Tools");
        type(apply, R.id.etContactName, "Ann Lee");
        type(apply, R.id.etPhone, "821234567");
        type(apply, R.id.etAddress, "12 Main Road");
        tap(apply.findViewById(R.id.btnSubmit));
        // Without the agreement box checked, submitting only shows a toast.
        assertEquals(apply.getString(R.string.please_check_agreement), toast());
        ((CheckBox) apply.findViewById(R.id.cbAgree)).setChecked(true);
        tap(apply.findViewById(R.id.btnSubmit));
        waitFor(apply::isFinishing);
        // userList gives this user's merchantApply rows, and the new application is first.
        JsonArray applies = server.store.userList(user.get("id").getAsString(), "merchantApply");
        assertEquals("Ann's Tools", applies.get(0).getAsJsonObject().get("merchantName").getAsString());
        assertEquals("86", applies.get(0).getAsJsonObject().get("phoneCountry").getAsString());

        tap(main.findViewById(R.id.tvSell));
        waitFor(() -> "Your merchant application is under review".equals(toast()));
        // While the application is pending, the tap shows a toast and starts no screen.
        assertNull(nextStarted());

        // Changing applyStatus in the stored row makes the next tap open AppDownLoadActivity
        // instead of the toast.
        applies.get(0).getAsJsonObject().addProperty("applyStatus", "4");
        tap(main.findViewById(R.id.tvSell));
        Activity download = next(AppDownLoadActivity.class);
        tap(download.findViewById(R.id.btnDownload));
        assertEquals("https://play.google.com/store/apps/details?id=com.norbetra.allovon",
                shadowOf(download).getNextStartedActivity().getDataString());
    }

    @Test
    public void pushMessagesOpenThePagesTheyName() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Each case gives the push extra, the activity it must open and that activity's "id"
        // extra. An empty extra opens MainActivity with no id.
        String[][] cases = {{"{\"goodsId\":\"1001\"}", GoodsDetailActivity.class.getName(), "1001"},
                {"{\"merchantId\":\"301\"}", ShopActivity.class.getName(), "301"}, {"", MainActivity.class.getName(), null}};
        for (String[] c : cases) {
            app.sendBroadcast(new Intent(JPushInterface.ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName())
                    .putExtra(JPushInterface.EXTRA_EVENT, JPushInterface.EVENT_NOTIFICATION_OPENED)
                    .putExtra(JPushInterface.EXTRA_EXTRA, c[0]));
            // Idling the main looper delivers the broadcast, so its receiver has started the
            // activity before nextStarted reads it.
            shadowOf(Looper.getMainLooper()).idle();
            Intent opened = nextStarted();
            assertEquals(c[1], opened.getComponent().getClassName());
            assertEquals(c[2], opened.getStringExtra("id"));
        }
        // A chat push (the Rong stand-in): tapping it opens the conversation that it names.
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_CLICKED).setPackage(app.getPackageName())
                .putExtra("targetId", "shop301").putExtra("pushTitle", "Arsa Fashion"));
        shadowOf(Looper.getMainLooper()).idle();
        // The push's targetId is passed on as EXTRA_TARGET_ID of the conversation screen.
        Intent chat = nextStarted();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("shop301", chat.getStringExtra(ConversationActivity.EXTRA_TARGET_ID));
    }
}
