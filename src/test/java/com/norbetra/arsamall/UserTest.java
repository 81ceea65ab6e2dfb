/*
 * Robolectric tests for the Me tab and the screens it leads to, run against the server data in
 * server.store. newUser creates and logs in a fresh account for each test; addRow and own seed and
 * read that account's lists on the server. The remaining helpers lay out lists, read texts and
 * take the next started screen. A test seeds data, launches a screen by hand, waits for its list
 * or text, acts through taps and dialogs, then checks both the screen and the server rows.
 */
package com.norbetra.arsamall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norbetra.arsamall.bean.UserBean;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.ui.activity.common.SelectCountryActivity;
import com.norbetra.arsamall.ui.activity.home.AddAddressActivity;
import com.norbetra.arsamall.ui.activity.home.UserAddressActivity;
import com.norbetra.arsamall.ui.activity.user.*;
import com.norbetra.arsamall.ui.fragment.UserFragment;
import com.norbetra.arsamall.ui.fragment.user.UserGoodsFavoritesFragment;
import com.norbetra.arsamall.ui.fragment.user.UserShopFavoritesFragment;
import com.norbetra.arsamall.view.HCommonLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import mallserver.MallServer;

/** The Me tab, the profile, addresses, favourites, footprints, coupons, points, invites. */
public class UserTest extends AppTestBase {

    /** A new account on the server (Ann Lee, 120 points), logged in as the app keeps it. */
    static JsonObject newUser() {
        // The id from nextId is the only format argument: %s and each %1$s insert it. For an id 7,
        // imId is u7, phoneNumber is 67 and inviteCode is I7. The JSON uses single quotes and bare
        // keys, which Gson's lenient parsing of strings accepts.
        String id = server.store.nextId();
        JsonObject a = MallServer.GSON.fromJson(String.format("{id:'%s',imId:'u%1$s',userName:'Ann Lee',firstName:'Ann',"
                + "lastName:'Lee',userRealName:'Ann Lee',avatarUrl:'',sex:'2',birth:'631152000000',integral:'120',phoneCountry:'86',"
                + "phoneNumber:'6%1$s',email:'',inviteCode:'I%1$s',merchantId:'',password:'abc123',createTime:'1717200000000'}", id),
                JsonObject.class);
        // The account goes into the server's accounts table first. Then the token from the server
        // login and the same data as a UserBean are saved in UserManager, so the app is logged in
        // as exactly this account.
        server.store.table("accounts").add(a);
        UserManager.getInstance().saveUserToken(server.store.login(a));
        UserManager.getInstance().saveUser(MallServer.GSON.fromJson(a, UserBean.class));
        return a;
    }

    /** One of the user's own lists on the server. */
    static JsonArray own(JsonObject user, String list) {
        // Keyed by the account's id, so it reads the same rows the app changes through the server.
        return server.store.userList(user.get("id").getAsString(), list);
    }

    /**
     * Adds a row {id, key: value, createTime} to the named list. createTime is now plus the list's
     * size before the add, so rows added in the same millisecond still get rising times. A first
     * row gets now+0 and a second now+1, so lists sorted newest first show the later one on top.
     */
    static void addRow(JsonObject user, String list, String key, String value) {
        own(user, list).add(MallServer.GSON.fromJson(String.format("{id:'%s',%s:'%s',createTime:'%d'}",
                server.store.nextId(), key, value, System.currentTimeMillis() + own(user, list).size()), JsonObject.class));
    }

    static void tap(View v) {
        // Moves the main looper 600 ms on before clicking, running the posts and delayed tasks due
        // in that time, so taps in a row are spaced apart in looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        click(v);
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String content(Activity a, int id) {
        // Profile rows are HCommonLinearLayout views; the value shown is the text of their content
        // view.
        return ((HCommonLinearLayout) a.findViewById(id)).getContentView().getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String toast() {
        // Gives the latest toast of the whole test, so a check after an action that shows no toast
        // would see an older one.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The list, laid out so that its rows are views. */
    static RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        // Measuring and laying out at 1080 by 4000 makes the RecyclerView bind its rows as child
        // views; without it getChildAt finds no rows. The helper is called again on each read, so
        // rows that arrive later are bound too.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** Rows of a BRVAH list (its empty view is no row). */
    static int rows(RecyclerView rv) {
        // Counts the adapter's data list instead of getItemCount, so an emptied list reads 0 even
        // while the adapter shows its empty view.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    static View fragment(Activity a, Class<?> c) {
        // Takes the first fragment of the class. get() throws NoSuchElementException when there is
        // none, and the view is null until the fragment has created it.
        return ((FragmentActivity) a).getSupportFragmentManager().getFragments().stream().filter(c::isInstance)
                .findFirst().get().getView();
    }

    /** Waits until the app starts a screen, checks its class and starts it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> expected) throws Exception {
        // Polls until an intent has been started without taking it, then nextStarted takes it. The
        // unchecked cast holds because the launched class was just checked against expected.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent i = nextStarted();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return (T) launch(i);
    }

    @Test
    public void meTabShowsTheUserAndOpensEachPage() throws Exception {
        JsonObject user = newUser();
        addRow(user, "favorites", "goodsId", "1001");
        addRow(user, "favorites", "goodsId", "2001");
        addRow(user, "footprints", "goodsId", "1002");
        // One order with status '100' for this user, closing an hour from now, next to two
        // favourites and one footprint.
        JsonObject order = MallServer.GSON.fromJson("{status:'100',children:[]}", JsonObject.class);
        order.addProperty("orderCloseTime", String.valueOf(System.currentTimeMillis() + 3600_000L));
        order.addProperty("userId", user.get("id").getAsString());
        server.store.table("orders").add(order);

        com.blankj.utilcode.util.SPUtils.getInstance("sp_yang_first").put("first_use", true);
        MainActivity main = launch(MainActivity.class, new Intent());
        ((RadioGroup) main.findViewById(R.id.bottomNavigation)).check(R.id.navigationMe);
        settle();
        View me = fragment(main, UserFragment.class);
        assertEquals("Ann Lee", text(me, R.id.tvNickNam));
        // Points show after a label, so only the ending " 120" is matched.
        assertTrue(text(me, R.id.tvPoint).endsWith(" 120"));
        // Counts arrive from the server, so the test waits for the favourites count before reading
        // history.
        waitFor(() -> text(me, R.id.tvFavorites).equals("2"));
        assertEquals("1", text(me, R.id.tvHistory));
        // The single order gives the first order-status entry a count of 1 and leaves the second
        // entry's count hidden.
        waitFor(() -> list(me, R.id.rvOrderStatus).getChildAt(0).findViewById(R.id.rtCount).getVisibility() == View.VISIBLE);
        assertEquals("1", text(list(me, R.id.rvOrderStatus).getChildAt(0), R.id.rtCount));
        assertEquals(View.GONE, list(me, R.id.rvOrderStatus).getChildAt(1).findViewById(R.id.rtCount).getVisibility());

        // entries[i] opens pages[i]; both arrays hold eight items and must stay paired by index.
        int[] entries = {R.id.ivHeader, R.id.llMyFavorites, R.id.llHistory, R.id.llCoupons, R.id.llPoints, R.id.llInvite,
                R.id.ivSet, R.id.llFeedBack};
        Class<?>[] pages = {UserProfileActivity.class, UserFavoritesActivity.class, UserBrowsingActivity.class,
                UserCouponsActivity.class, UserPointsActivity.class, UserInviteListActivity.class, UserSettingActivity.class,
                UserFeedBackActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // Each started screen is launched and checked before the next tap.
            tap(me.findViewById(entries[i]));
            next((Class<? extends Activity>) pages[i]);
        }
    }

    @Test
    public void avatarIsPickedCompressedAndUploaded() throws Exception {
        JsonObject user = newUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserProfileActivity profile = launch(UserProfileActivity.class, new Intent());
        // The profile shows the account from newUser: sex '2' as the female label, the stored
        // birth as 1990-01-01, and 120 points.
        assertEquals("Ann Lee", content(profile, R.id.llName));
        assertEquals(profile.getString(R.string.user_sex_female), content(profile, R.id.llGender));
        assertEquals("1990-01-01", content(profile, R.id.llBirthday));
        assertEquals("120", content(profile, R.id.llPoints));

        tap(profile.findViewById(R.id.ivHeader));
        // The album button starts a chooser for a result; its reply is sent back below.
        click(latestDialog().findViewById(R.id.btnAlbum));
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        // An 8 by 8 PNG is written to the cache dir, and its file URI is returned as the chooser's
        // result.
        File png = new File(profile.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(() -> "Avatar updated".equals(toast()));
        // The server's avatarUrl must end in /files/avatar/, digits and .png, and UserManager
        // keeps the same URL.
        assertTrue(user.get("avatarUrl").getAsString().matches(".*/files/avatar/\\d+\\.png"));
        assertEquals(user.get("avatarUrl").getAsString(), UserManager.getInstance().getUserAvatar());
    }

    @Test
    public void nameSexBirthdayAndEmailAreEditedFromTheProfile() throws Exception {
        JsonObject user = newUser();
        UserProfileActivity profile = launch(UserProfileActivity.class, new Intent());
        tap(profile.findViewById(R.id.llName));
        Activity name = next(UserNameActivity.class);
        // A first name of spaces only is refused with the input_your_first_name toast.
        type(name, R.id.etFirst, "  ");
        tap(name.findViewById(R.id.tvTitleRight));
        assertEquals(name.getString(R.string.input_your_first_name), toast());
        type(name, R.id.etFirst, "Maya");
        type(name, R.id.etLast, "Stone");
        tap(name.findViewById(R.id.tvTitleRight));
        // Saving joins first and last name with a space into userName, both on the server and in
        // the profile row.
        waitFor(name::isFinishing);
        assertEquals("Maya Stone", user.get("userName").getAsString());
        assertEquals("Maya Stone", content(profile, R.id.llName));

        tap(profile.findViewById(R.id.llGender));
        // Choosing man stores sex "1" and the profile shows the male label.
        tap(next(UserSelectSexActivity.class).findViewById(R.id.llMan));
        waitFor(() -> profile.getString(R.string.user_sex_male).equals(content(profile, R.id.llGender)));
        assertEquals("1", user.get("sex").getAsString());

        tap(profile.findViewById(R.id.llBirthday));
        ((DatePicker) latestDialog().findViewById(R.id.dpBirthday)).updateDate(1995, Calendar.JUNE, 15);
        click(latestDialog().findViewById(R.id.tvBirthdayCommit));
        waitFor(() -> "1995-06-15".equals(content(profile, R.id.llBirthday)));
        // The birth kept in UserManager and the one on the server must match after the change.
        assertEquals(UserManager.getInstance().getUser().getBirth(), user.get("birth").getAsString());

        tap(profile.findViewById(R.id.llEmail));
        Activity email = next(UserEmailActivity.class);
        // maya@ has no domain part and is refused with a toast.
        type(email, R.id.etEmail, "maya@");
        tap(email.findViewById(R.id.tvTitleRight));
        assertEquals("Please enter a valid email address", toast());
        type(email, R.id.etEmail, "maya@example.org");
        tap(email.findViewById(R.id.tvTitleRight));
        waitFor(email::isFinishing);
        assertEquals("maya@example.org", user.get("email").getAsString());
        assertEquals("maya@example.org", content(profile, R.id.llEmail));
    }

    /** Fills the address form, picks the country on its screen (row 1: South Africa) and saves. */
    static AddAddressActivity saveAddress(AddAddressActivity form, String city, boolean isDefault) throws Exception {
        // The form is filled only after its area code reads +86.
        waitFor(() -> text(root(form), R.id.tvPhoneAreaCode).equals("+86"));
        type(form, R.id.etFirst, "Ann");
        type(form, R.id.etLast, "Lee");
        type(form, R.id.etPhone, "821234567");
        type(form, R.id.etProvince, "Gauteng");
        type(form, R.id.etCity, city);
        type(form, R.id.etAddress, "12 Main Road");
        ((CompoundButton) form.findViewById(R.id.sbDefault)).setChecked(isDefault);
        tap(form.findViewById(R.id.tvCountry));
        Activity countries = next(SelectCountryActivity.class);
        // The country list must have more than two rows before row 1 is clicked, so the click hits
        // a bound row.
        waitFor(() -> rows(list(root(countries), R.id.rvList)) > 2);
        click(list(root(countries), R.id.rvList).getChildAt(1));
        assertEquals("South Africa", text(root(form), R.id.tvCountry));
        // The save is only tapped here; callers check the outcome, whether the form closes or a
        // toast shows.
        tap(form.findViewById(R.id.btnSave));
        return form;
    }

    @Test
    public void addressIsAddedEditedAndDeleted() throws Exception {
        JsonObject user = newUser();
        UserAddressActivity book = launch(UserAddressActivity.class, new Intent());
        tap(book.findViewById(R.id.btnAdd));
        // Saved with default off, the only address still comes back as default: the row shows
        // tvDefault and the edit form's switch is checked.
        AddAddressActivity form = saveAddress(next(AddAddressActivity.class), "Sandton", false);
        waitFor(form::isFinishing);
        assertEquals("Saved", toast());
        waitFor(() -> rows(list(root(book), R.id.rvAddress)) == 1);
        View row = list(root(book), R.id.rvAddress).getChildAt(0);
        assertEquals("Ann Lee", text(row, R.id.tvName));
        // The phone shows with its area code, and the address lists street, city, province and
        // country in that order.
        assertEquals("+86 821234567", text(row, R.id.tvPhone));
        assertEquals("12 Main Road, Sandton, Gauteng, South Africa", text(row, R.id.tvAddress));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvDefault).getVisibility());
        // Picking South Africa stores the code ZA with the address on the server.
        assertEquals("ZA", own(user, "addresses").get(0).getAsJsonObject().get("code").getAsString());

        tap(row.findViewById(R.id.tvEdit));
        AddAddressActivity edit = next(AddAddressActivity.class);
        // The edit form is filled from the saved address, so the test waits for the city before
        // changing it.
        waitFor(() -> text(root(edit), R.id.etCity).equals("Sandton"));
        assertEquals("South Africa", text(root(edit), R.id.tvCountry));
        assertTrue(((CompoundButton) edit.findViewById(R.id.sbDefault)).isChecked());
        type(edit, R.id.etCity, "Soweto");
        tap(edit.findViewById(R.id.btnSave));
        waitFor(() -> text(list(root(book), R.id.rvAddress).getChildAt(0), R.id.tvAddress).contains("Soweto"));
        // Editing replaces the address instead of adding a second one.
        assertEquals(1, own(user, "addresses").size());

        // tvTitleRight turns on the mode where rows are selected. A row is picked, then delete and
        // the dialog's right button remove it from both the list and the server.
        tap(book.findViewById(R.id.tvTitleRight));
        click(list(root(book), R.id.rvAddress).getChildAt(0));
        tap(book.findViewById(R.id.btnDelete));
        click(latestDialog().findViewById(R.id.tvCommonRight));
        waitFor(() -> rows(list(root(book), R.id.rvAddress)) == 0);
        assertEquals(0, own(user, "addresses").size());
    }

    @Test
    public void addressFormRulesAndTheSingleDefault() throws Exception {
        JsonObject user = newUser();
        UserAddressActivity book = launch(UserAddressActivity.class, new Intent());
        // An empty city: the server names it, the form stays open and nothing is kept.
        tap(book.findViewById(R.id.btnAdd));
        AddAddressActivity form = saveAddress(next(AddAddressActivity.class), "", false);
        waitFor(() -> "Please enter the city".equals(toast()));
        assertFalse(form.isFinishing());
        assertEquals(0, own(user, "addresses").size());
        type(form, R.id.etCity, "Sandton");
        tap(form.findViewById(R.id.btnSave));
        // With a city, the same form saves and closes.
        waitFor(form::isFinishing);

        // A second address saved as default takes the default from the first and is listed first.
        tap(book.findViewById(R.id.btnAdd));
        saveAddress(next(AddAddressActivity.class), "Soweto", true);
        // getChildCount waits for two bound rows, not just two data items.
        waitFor(() -> list(root(book), R.id.rvAddress).getChildCount() == 2);
        RecyclerView rv = list(root(book), R.id.rvAddress);
        assertTrue(text(rv.getChildAt(0), R.id.tvAddress).contains("Soweto"));
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.tvDefault).getVisibility());
        assertEquals(View.GONE, rv.getChildAt(1).findViewById(R.id.tvDefault).getVisibility());
        // The first saved address, index 0 on the server, lost its default to the second one.
        assertEquals("false", own(user, "addresses").get(0).getAsJsonObject().get("isDefault").getAsString());
    }

    @Test
    public void favouriteGoodsAndShopsAreRemovedFromTheirLists() throws Exception {
        JsonObject user = newUser();
        addRow(user, "favorites", "goodsId", "1001");
        addRow(user, "favorites", "goodsId", "2001");
        addRow(user, "follows", "merchantId", "301");
        Activity favs = launch(UserFavoritesActivity.class, new Intent());
        View goods = fragment(favs, UserGoodsFavoritesFragment.class);
        waitFor(() -> rows(list(goods, R.id.rvList)) == 2);
        // Rows are newest first, so goods 2001, added last, is row 0, the smartphone. After it is
        // removed, the remaining row is 1001.
        assertEquals("6.5 inch Android Smartphone", text(list(goods, R.id.rvList).getChildAt(0), R.id.tvGoodsName));
        // The cancel button asks for confirmation; only the dialog's right button removes the
        // favourite.
        tap(list(goods, R.id.rvList).getChildAt(0).findViewById(R.id.ivCancelLike));
        click(latestDialog().findViewById(R.id.tvCommonRight));
        waitFor(() -> rows(list(goods, R.id.rvList)) == 1);
        assertEquals("Men's Cotton Crew T-Shirt", text(list(goods, R.id.rvList).getChildAt(0), R.id.tvGoodsName));
        assertEquals(1, own(user, "favorites").size());
        assertEquals("1001", own(user, "favorites").get(0).getAsJsonObject().get("goodsId").getAsString());

        ((ViewPager) favs.findViewById(R.id.viewPager)).setCurrentItem(1);
        settle();
        View shops = fragment(favs, UserShopFavoritesFragment.class);
        waitFor(() -> rows(list(shops, R.id.rvList)) == 1);
        // Merchant 301 shows as Arsa Fashion.
        assertEquals("Arsa Fashion", text(list(shops, R.id.rvList).getChildAt(0), R.id.tvShopName));
        tap(list(shops, R.id.rvList).getChildAt(0).findViewById(R.id.rtCancel));
        click(latestDialog().findViewById(R.id.tvCommonRight));
        waitFor(() -> rows(list(shops, R.id.rvList)) == 0);
        assertEquals(0, own(user, "follows").size());
    }

    @Test
    public void footprintsAreDeletedInEditMode() throws Exception {
        JsonObject user = newUser();
        addRow(user, "footprints", "goodsId", "1002");
        addRow(user, "footprints", "goodsId", "1003");
        Activity history = launch(UserBrowsingActivity.class, new Intent());
        waitFor(() -> rows(list(root(history), R.id.rvList)) == 2);
        tap(history.findViewById(R.id.tvTitleRight));
        // Delete with nothing selected only shows the hint toast.
        tap(history.findViewById(R.id.btnDelete));
        assertEquals(history.getString(R.string.delete_cart_goods_nodata_hint), toast());
        // Select all, then delete, removes both rows once the dialog is confirmed.
        tap(history.findViewById(R.id.tvSelectAll));
        tap(history.findViewById(R.id.btnDelete));
        click(latestDialog().findViewById(R.id.tvCommonRight));
        waitFor(() -> rows(list(root(history), R.id.rvList)) == 0);
        assertEquals(0, own(user, "footprints").size());
        // With no footprints left, the edit button is hidden.
        assertEquals(View.GONE, history.findViewById(R.id.tvTitleRight).getVisibility());
    }

    @Test
    public void couponsAreListedByStatus() throws Exception {
        JsonObject user = newUser();
        // grantNewUserCoupons gives at least two coupons here. The first, set to status 2, is the
        // new user coupon and shows only under the inapplicable filter. The default filter lists
        // the Volt Electronics coupon alone.
        server.store.grantNewUserCoupons(user.get("id").getAsString());
        own(user, "coupons").get(0).getAsJsonObject().addProperty("status", "2");
        Activity coupons = launch(UserCouponsActivity.class, new Intent());
        waitFor(() -> rows(list(root(coupons), R.id.rvList)) == 1);
        assertEquals("Volt Electronics 20 off", text(list(root(coupons), R.id.rvList).getChildAt(0), R.id.tvCouponName));
        // llStatus opens the status choices and llInapplicable picks that filter, which also
        // relabels tvStatus.
        tap(coupons.findViewById(R.id.llStatus));
        click(coupons.findViewById(R.id.llInapplicable));
        waitFor(() -> "New user coupon".equals(text(list(root(coupons), R.id.rvList).getChildAt(0), R.id.tvCouponName)));
        assertEquals(1, rows(list(root(coupons), R.id.rvList)));
        assertEquals(coupons.getString(R.string.inapplicable), text(root(coupons), R.id.tvStatus));
    }

    @Test
    public void pointsHistoryShowsEarnedAndSpentPoints() throws Exception {
        JsonObject user = newUser();
        // The first row, type 1 with 30 points, is spent and shows -30. The second, with no type
        // and 50 points, is earned and shows +50, on top because it is newer.
        addRow(user, "points", "note", "Order paid");
        own(user, "points").get(0).getAsJsonObject().addProperty("type", "1");
        own(user, "points").get(0).getAsJsonObject().addProperty("integral", "30");
        addRow(user, "points", "note", "Friend invited");
        own(user, "points").get(1).getAsJsonObject().addProperty("integral", "50");
        Activity page = launch(UserPointsActivity.class, new Intent());
        // The balance reads 120, the account's integral, and is not the sum of the rows.
        assertEquals("120", text(root(page), R.id.tvPoints));
        waitFor(() -> rows(list(root(page), R.id.rvPoints)) == 2);
        RecyclerView rv = list(root(page), R.id.rvPoints);
        assertEquals("Friend invited", text(rv.getChildAt(0), R.id.tvTitle));
        assertEquals("+50", text(rv.getChildAt(0), R.id.tvPoint));
        assertEquals("-30", text(rv.getChildAt(1), R.id.tvPoint));
    }

    @Test
    public void invitedFriendsAreListedAndTheInviteIsShared() throws Exception {
        JsonObject user = newUser();
        // The friend is an account whose invitedBy is this user's id; one such account gives a
        // friend count of 1 and earnings of 50.
        JsonObject friend = MallServer.GSON.fromJson("{userName:'Bo Friend',avatarUrl:'',createTime:'1717200000000'}", JsonObject.class);
        friend.addProperty("id", server.store.nextId());
        friend.addProperty("invitedBy", user.get("id").getAsString());
        server.store.table("accounts").add(friend);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity invites = launch(UserInviteListActivity.class, new Intent());
        assertEquals(user.get("inviteCode").getAsString(), text(root(invites), R.id.tvInviteCode));
        waitFor(() -> text(root(invites), R.id.tvFriendNum).equals("1"));
        assertEquals("50", text(root(invites), R.id.tvEarningNum));
        assertEquals("Bo Friend", text(list(root(invites), R.id.rvRecord).getChildAt(0), R.id.tvName));

        tap(invites.findViewById(R.id.btnInvite));
        Dialog share = latestDialog();
        // Row 3 of the share dialog is the share target used here.
        click(list(share.getWindow().getDecorView(), R.id.rvList).getChildAt(3));
        settle();
        Intent sent = nextStarted();
        // The sent intent may come wrapped in a chooser; in that case the ACTION_SEND intent
        // inside it is checked.
        Intent send = Intent.ACTION_CHOOSER.equals(sent.getAction()) ? sent.getParcelableExtra(Intent.EXTRA_INTENT) : sent;
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The link ends in the invite share path followed by the user's invite code.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/wap/share/invite/" + user.get("inviteCode").getAsString()));
        assertEquals(invites.getString(R.string.app_share_success), toast());
        assertFalse(share.isShowing());
    }

    static Fragment fragmentOf(Activity a, Class<?> c) {
        // Like fragment, but returns the fragment itself, which pageAfterFailedLoadMore takes for
        // the favourites pages.
        return ((FragmentActivity) a).getSupportFragmentManager().getFragments().stream().filter(c::isInstance)
                .findFirst().get();
    }

    @Test
    public void failedLoadMoreOfTheMeListsAsksForTheSamePageAgain() throws Exception {
        // One row in each list, plus the new user coupons, so every list has its first page loaded
        // before the failed load-more is tried. Each list must ask for page 1 again.
        JsonObject user = newUser();
        addRow(user, "footprints", "goodsId", "1002");
        addRow(user, "points", "note", "Order paid");
        addRow(user, "favorites", "goodsId", "1001");
        addRow(user, "follows", "merchantId", "301");
        server.store.grantNewUserCoupons(user.get("id").getAsString());
        Activity history = launch(UserBrowsingActivity.class, new Intent());
        waitFor(() -> rows(list(root(history), R.id.rvList)) == 1);
        assertEquals(1, pageAfterFailedLoadMore(history, "person/footprintList"));
        Activity coupons = launch(UserCouponsActivity.class, new Intent());
        waitFor(() -> rows(list(root(coupons), R.id.rvList)) > 0);
        assertEquals(1, pageAfterFailedLoadMore(coupons, "person/couponList"));
        Activity points = launch(UserPointsActivity.class, new Intent());
        waitFor(() -> rows(list(root(points), R.id.rvPoints)) == 1);
        assertEquals(1, pageAfterFailedLoadMore(points, "person/integralList"));

        Activity favs = launch(UserFavoritesActivity.class, new Intent());
        Fragment goods = fragmentOf(favs, UserGoodsFavoritesFragment.class);
        waitFor(() -> rows(list(goods.getView(), R.id.rvList)) == 1);
        assertEquals(1, pageAfterFailedLoadMore(goods, "person/favoriteList"));
        ((ViewPager) favs.findViewById(R.id.viewPager)).setCurrentItem(1);
        settle();
        Fragment shops = fragmentOf(favs, UserShopFavoritesFragment.class);
        waitFor(() -> rows(list(shops.getView(), R.id.rvList)) == 1);
        assertEquals(1, pageAfterFailedLoadMore(shops, "person/followList"));
    }

    @Test
    public void footprintEditComesBackWhenRecordsArriveAfterAllWereDeleted() throws Exception {
        // After every footprint is deleted, the refresh layout's content must stay enabled so a
        // refresh can load again.
        JsonObject user = newUser();
        addRow(user, "footprints", "goodsId", "1002");
        Activity history = launch(UserBrowsingActivity.class, new Intent());
        waitFor(() -> rows(list(root(history), R.id.rvList)) == 1);
        tap(history.findViewById(R.id.tvTitleRight));
        tap(history.findViewById(R.id.tvSelectAll));
        tap(history.findViewById(R.id.btnDelete));
        click(latestDialog().findViewById(R.id.tvCommonRight));
        waitFor(() -> rows(list(root(history), R.id.rvList)) == 0);
        SmartRefreshLayout refresh = history.findViewById(R.id.smartRefresh);
        assertTrue(refresh.getChildAt(0).isEnabled());

        // A new row is added on the server, then onRefresh is called through the layout's listener
        // field, read by reflection, as a pull to refresh would.
        addRow(user, "footprints", "goodsId", "1003");
        ((OnRefreshLoadMoreListener) ReflectionHelpers.getField(refresh, "listener")).onRefresh(refresh);
        waitFor(() -> rows(list(root(history), R.id.rvList)) == 1);
        // With records back, the edit button is visible again and titled with title_edit.
        assertEquals(View.VISIBLE, history.findViewById(R.id.tvTitleRight).getVisibility());
        assertEquals(history.getString(R.string.title_edit), text(root(history), R.id.tvTitleRight));
    }
}
