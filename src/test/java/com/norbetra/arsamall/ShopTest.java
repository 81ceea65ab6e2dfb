/*
 * Robolectric tests that drive the shop screens against the server data reached through
 * server.store, checking what each screen lists and which screen it starts next. openShop launches
 * ShopActivity for a shop id and returns only once the shop name has loaded. page finds a tab's
 * view among the activity's fragments and their children, and names flattens a goods list into a
 * string the assertions match on. Screens the app starts do not run by themselves: a test takes
 * the started intent, checks its target class and launches it by hand.
 */
package com.norbetra.arsamall;

import static com.norbetra.arsamall.GoodsTest.pause;
import static com.norbetra.arsamall.GoodsTest.text;
import static com.norbetra.arsamall.GoodsTest.toastAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norbetra.arsamall.bean.shop.ShopGoodsBean;
import com.norbetra.arsamall.ui.activity.categories.ShopCategoriesResultActivity;
import com.norbetra.arsamall.ui.activity.home.SearchActivity;
import com.norbetra.arsamall.ui.activity.home.SellGoodsActivity;
import com.norbetra.arsamall.ui.activity.login.LoginActivity;
import com.norbetra.arsamall.ui.activity.shop.SearchGoodsResultActivity;
import com.norbetra.arsamall.ui.activity.shop.ShopActivity;
import com.norbetra.arsamall.ui.fragment.shop.ShopAllGoodsFragment;
import com.norbetra.arsamall.ui.fragment.shop.ShopGoodsCategoriesFragment;
import com.norbetra.arsamall.ui.fragment.shop.ShopHomeFragment;
import com.norbetra.arsamall.ui.fragment.shop.ShopNewsGoodsFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import io.rong.imkit.stub.ConversationActivity;

/** The shop screen, its tabs, categories, search, follow, share and chat; merchant status. */
public class ShopTest extends AppTestBase {

    /**
     * Passes the shop id as the "id" extra and blocks until tvShopName has text, so the shop's
     * data has arrived before any caller reads the screen.
     */
    static ShopActivity openShop(String id) {
        ShopActivity a = launch(ShopActivity.class, new Intent().putExtra("id", id));
        TextView name = a.findViewById(R.id.tvShopName);
        waitFor(() -> name.getText().length() > 0);
        settle();
        return a;
    }

    /** The view of the shop's tab or page of the class. */
    static View page(ShopActivity a, Class<? extends Fragment> c) {
        // Looks at the activity's fragments and then one level of their child fragments, returning
        // the first match's view. A fragment nested deeper is not found and gives null, which the
        // callers would then hit on findViewById.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return f.getView();
            for (Fragment child : f.getChildFragmentManager().getFragments()) if (c.isInstance(child)) return child.getView();
        }
        return null;
    }

    /**
     * Joins every item's name with a trailing '|'. For example, goods A and B give "A|B|", so
     * startsWith("X|") tests the first item exactly and contains("X|") a whole name. The cast
     * assumes a BaseQuickAdapter holding ShopGoodsBean items; any other adapter throws
     * ClassCastException.
     */
    static String names(RecyclerView rv) {
        StringBuilder b = new StringBuilder();
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            b.append(((ShopGoodsBean) o).getName()).append('|');
        }
        return b.toString();
    }

    @Test
    public void shopHomeShowsInfoBannerAndBestSellersThenTabs() {
        // Shop 302 is used because its selling list, all-goods list and newest list each hold five
        // goods.
        ShopActivity a = openShop("302");
        View root = a.getWindow().getDecorView();
        assertEquals("Volt Electronics", text(root, R.id.tvShopName));
        View home = page(a, ShopHomeFragment.class);
        RecyclerView selling = home.findViewById(R.id.rvGoods);
        waitFor(() -> selling.getAdapter().getItemCount() == 5);
        assertTrue(names(selling).startsWith("20W USB-C Fast Charger|Bluetooth 5.3"));
        // The banner view wraps its pager as its first child, so the page count is read from that
        // inner ViewPager; the shop has a single banner page.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(1, banner.getAdapter().getCount());

        // Three pages: home, all goods and newest, in that order, as the later setCurrentItem
        // calls rely on.
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        settle();
        // Each tab's list is looked up only after switching to it and settling, so its fragment
        // and view are in place.
        RecyclerView all = page(a, ShopAllGoodsFragment.class).findViewById(R.id.rvList);
        waitFor(() -> all.getAdapter().getItemCount() == 5);
        pager.setCurrentItem(2);
        settle();
        RecyclerView news = page(a, ShopNewsGoodsFragment.class).findViewById(R.id.rvList);
        waitFor(() -> news.getAdapter().getItemCount() == 5);
        // Newest first: the headphones were listed last.
        assertTrue(names(news), names(news).startsWith("Noise Cancelling Over-Ear Headphones|"));
    }

    @Test
    public void categoriesTabOpensTheShopsGoodsOfACategory() throws Exception {
        // Shop 301 has a single top category in its tree, which the first row holds.
        ShopActivity a = openShop("301");
        ((RadioGroup) a.findViewById(R.id.bottomNavigation)).check(R.id.navigationCategories);
        settle();
        RecyclerView tree = page(a, ShopGoodsCategoriesFragment.class).findViewById(R.id.rvGoodsCategory);
        waitFor(() -> tree.getAdapter().getItemCount() == 1);
        settle();
        // Clothing unfolds into T-Shirts, Jackets, Shoes; the shoes.
        click(tree.getChildAt(0).findViewById(R.id.llCategory));
        settle();
        RecyclerView children = tree.getChildAt(0).findViewById(R.id.rvChild);
        assertEquals(3, children.getAdapter().getItemCount());
        click(children.getChildAt(2));
        // The click only starts the result screen as an intent; it is launched by hand from that
        // intent, and its list shows two goods of the chosen category.
        Intent next = nextStarted();
        assertEquals(ShopCategoriesResultActivity.class.getName(), next.getComponent().getClassName());
        Activity result = launch(next);
        RecyclerView list = result.findViewById(R.id.rvList);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(names(list).contains("Leather Safety Work Boots|"));
    }

    @Test
    public void searchInsideTheShopListsOnlyItsGoods() throws Exception {
        // Search is entered from the all-goods tab of shop 302, so that tab is made current first.
        ShopActivity a = openShop("302");
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1);
        settle();
        click(page(a, ShopAllGoodsFragment.class).findViewById(R.id.llSearch));
        Intent next = nextStarted();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        Activity search = launch(next);
        ((TextView) search.findViewById(R.id.etSearch)).setText("phone");
        click(search.findViewById(R.id.tvTitleRight));
        Intent results = nextStarted();
        assertEquals(SearchGoodsResultActivity.class.getName(), results.getComponent().getClassName());
        // The result intent must carry the shop's id as merchantId, next to the typed query.
        assertEquals("302", results.getStringExtra("merchantId"));
        Activity r = launch(results);
        RecyclerView list = r.findViewById(R.id.rvList);
        // The shop's phones and headphones, not its charger.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertFalse(names(list).contains("Charger"));
    }

    @Test
    public void failedLoadMoreOfShopListsAsksForTheSamePageAgain() throws Exception {
        // Each of the five paged lists is first filled with its first page. Then
        // pageAfterFailedLoadMore is run for the list's owner and server path, and the page
        // numbers are collected in order so a failure shows which list differs.
        ShopActivity a = openShop("302");
        ViewPager pager = a.findViewById(R.id.viewPager);
        List<Integer> pages = new ArrayList<>();
        Class<?>[] tabs = {ShopHomeFragment.class, ShopAllGoodsFragment.class, ShopNewsGoodsFragment.class};
        // paths[i] is the server path of tabs[i]; the two arrays are matched by index.
        String[] paths = {"shop/goods/selling", "shop/goods/list", "shop/goods/newest"};
        for (int i = 0; i < tabs.length; i++) {
            pager.setCurrentItem(i);
            settle();
            View tab = page(a, tabs[i].asSubclass(Fragment.class));
            // The home tab names its list rvGoods, the two other tabs rvList.
            RecyclerView list = tab.findViewById(i == 0 ? R.id.rvGoods : R.id.rvList);
            waitFor(() -> list.getAdapter().getItemCount() == 5);
            // FragmentManager.findFragment turns the tab's view back into the fragment that owns
            // it, which is what pageAfterFailedLoadMore is given here.
            pages.add(pageAfterFailedLoadMore(FragmentManager.findFragment(tab), paths[i]));
        }
        // The shop's goods of all its categories, and its search results.
        Activity all = launch(ShopCategoriesResultActivity.class, new Intent().putExtra("merchantId", "302"));
        RecyclerView allList = all.findViewById(R.id.rvList);
        waitFor(() -> allList.getAdapter().getItemCount() == 5);
        pages.add(pageAfterFailedLoadMore(all, "shop/goods/list"));
        // A search for "phone" in shop 302 gives four goods, as in the search test.
        Activity found = launch(SearchGoodsResultActivity.class, new Intent().putExtra("search", "phone").putExtra("merchantId", "302"));
        RecyclerView foundList = found.findViewById(R.id.rvList);
        waitFor(() -> foundList.getAdapter().getItemCount() == 4);
        // The search results screen keeps its list in a fragment held in the
        // goodsSearchResultFragment field, read by reflection.
        pages.add(pageAfterFailedLoadMore(ReflectionHelpers.getField(found, "goodsSearchResultFragment"), "shop/goods/list"));
        // The five entries are, in order: home, all goods, newest, category results and search
        // results. Every list must ask for page 1.
        assertEquals(List.of(1, 1, 1, 1, 1), pages);
    }

    @Test
    public void followAndUnfollowTheShop() {
        // Not logged in yet, the follow button sends the user to login instead of following.
        ShopActivity guest = openShop("303");
        click(guest.findViewById(R.id.llLike));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        String uid = GoodsTest.logInNew();
        // The fan count and the user's follows list are captured before following, so the later
        // asserts can compare against them.
        JsonObject shop = server.store.find("shops", "id", "303");
        int fans = shop.get("totalFans").getAsInt();
        ShopActivity a = openShop("303");
        JsonArray follows = server.store.userList(uid, "follows");
        pause();
        click(a.findViewById(R.id.llLike));
        // Following swaps the buttons: rtAlreadyLike shows and llLike is hidden. The server gains
        // a follows row for merchant 303 and one more fan.
        waitFor(() -> a.findViewById(R.id.rtAlreadyLike).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.llLike).getVisibility());
        assertNotNull(GoodsTest.rowOf(follows, "merchantId", "303"));
        assertEquals(fans + 1, shop.get("totalFans").getAsInt());
        // Reopened, the shop shows it is followed; unfollowing takes it back.
        ShopActivity again = openShop("303");
        assertEquals(View.VISIBLE, again.findViewById(R.id.rtAlreadyLike).getVisibility());
        pause();
        click(again.findViewById(R.id.rtAlreadyLike));
        waitFor(() -> again.findViewById(R.id.llLike).getVisibility() == View.VISIBLE);
        // Unfollowing removes the row and brings totalFans back to the count read before
        // following.
        assertNull(GoodsTest.rowOf(follows, "merchantId", "303"));
        assertEquals(fans, shop.get("totalFans").getAsInt());
    }

    @Test
    public void shareShopAndChatWithTheShop() throws Exception {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShopActivity a = openShop("301");
        click(a.findViewById(R.id.btnShare));
        android.app.Dialog share = latestDialog();
        settle();
        // Row 1 of the share dialog is the target used here. GoodsTest.sharedIntent unwraps the
        // started intent to the inner one holding the text and subject.
        click(((RecyclerView) share.findViewById(R.id.rvList)).getChildAt(1));
        settle();
        Intent inner = GoodsTest.sharedIntent(nextStarted());
        // The shared text ends in the shop's share path with id 301, and the subject is the shop
        // name.
        assertTrue(inner.getStringExtra(Intent.EXTRA_TEXT).endsWith("/share/shop/301"));
        assertEquals("Arsa Fashion", inner.getStringExtra(Intent.EXTRA_SUBJECT));
        // Choosing a target also closes the dialog.
        assertFalse(share.isShowing());

        // The shop's message tab opens the chat with the shop (after a login) and stays on the
        // tab shown before.
        RadioGroup tabs = a.findViewById(R.id.bottomNavigation);
        // Checking the message tab while logged out starts login, and the checked tab stays Home
        // instead of moving to Message.
        tabs.check(R.id.navigationMessage);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(R.id.navigationHome, tabs.getCheckedRadioButtonId());
        GoodsTest.logInNew();
        // After login the same tab starts the chat, whose target id is "shop" plus the shop id.
        // Again the checked tab does not change.
        tabs.check(R.id.navigationMessage);
        Intent chat = nextStarted();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("shop301", chat.getStringExtra(ConversationActivity.EXTRA_TARGET_ID));
        assertEquals(R.id.navigationHome, tabs.getCheckedRadioButtonId());
        assertNotNull(launch(chat));
    }

    @Test
    public void merchantStatusDecidesWhereSellingLeads() {
        String uid = GoodsTest.logInNew();
        com.blankj.utilcode.util.SPUtils.getInstance("sp_yang_first").put("first_use", true);
        MainActivity main = launch(MainActivity.class, new Intent());
        settle();
        View sell = main.findViewById(R.id.tvSell);
        // Not applied yet: the application form.
        click(sell);
        // Waiting for sell to be enabled again is the sign used here that the click's handling has
        // finished before the started screen is read.
        waitFor(() -> sell.isEnabled());
        assertEquals(SellGoodsActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Under review: the server's message, no screen.
        JsonObject apply = new JsonObject();
        apply.addProperty("id", server.store.nextId());
        apply.addProperty("applyStatus", "1");
        server.store.userList(uid, "merchantApply").add(apply);
        pause();
        assertEquals("Your merchant application is under review", toastAfter(() -> click(sell)));
        assertNull(nextStarted());
    }
}
