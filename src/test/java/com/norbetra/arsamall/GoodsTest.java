/*
 * Exercises the goods detail screen and its dialogs under Robolectric against the in-process
 * server. Most tests run as a freshly created user, so carts, favourites and follows stay separate
 * between tests. openGoods waits for the title to load and lets the other answers settle, then the
 * dialog helpers drive taps. Results are checked through started intents, toasts and the rows the
 * server store holds for the user. pause advances the main looper's clock by 600 ms, so that taps
 * in close succession are not taken as repeats.
 */
package com.norbetra.arsamall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import com.donkingliang.labels.LabelsView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norbetra.arsamall.bean.UserBean;
import com.norbetra.arsamall.bean.goods.GoodsCartBean;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.ui.activity.common.PrePicActivity;
import com.norbetra.arsamall.ui.activity.home.GoodsDetailActivity;
import com.norbetra.arsamall.ui.activity.home.GoodsEvaActivity;
import com.norbetra.arsamall.ui.activity.login.LoginActivity;
import com.norbetra.arsamall.ui.activity.order.ConfirmOrderActivity;
import com.norbetra.arsamall.ui.activity.shop.ShopActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.stub.ConversationActivity;
import mallserver.MallServer;

/** The goods detail screen, its buy dialog, comments, favourite, cart, buy now, share, chat. */
public class GoodsTest extends AppTestBase {

    /** The ACTION_SEND that a share handed over (to the app or through the chooser). */
    static Intent sharedIntent(Intent started) {
        // Accepts both shapes of a share: a chooser wrapping the send intent in EXTRA_INTENT, or
        // the send intent handed over directly.
        assertNotNull(started);
        Intent inner = Intent.ACTION_CHOOSER.equals(started.getAction()) ? started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
        assertEquals(Intent.ACTION_SEND, inner.getAction());
        return inner;
    }

    /** Logs in a new account (own cart, favourites, follows) as the app keeps a login. */
    static String logInNew() {
        // Passes an edit that changes nothing in the copied account.
        return logInNew(a -> { });
    }

    /** The same, with the copied account changed by {@code edit} before it is stored. */
    static String logInNew(java.util.function.Consumer<JsonObject> edit) {
        // Copies the first seeded account so the new one has all its fields; deepCopy keeps the
        // edits below out of the seeded row.
        JsonObject a = server.store.table("accounts").get(0).getAsJsonObject().deepCopy();
        // One fresh id makes the id, the IM id and the phone number unique. For example, id 123
        // gives u123 and 139123.
        String id = server.store.nextId();
        a.addProperty("id", id);
        a.addProperty("imId", "u" + id);
        a.addProperty("phoneNumber", "139" + id);
        // Edits run before the account is stored and logged in, so both the server session and the
        // UserManager copy include them.
        edit.accept(a);
        // Added under the store's lock, the same lock used when comments are added below.
        synchronized (server.store) {
            server.store.table("accounts").add(a);
        }
        UserManager.getInstance().saveUserToken(server.store.login(a));
        UserManager.getInstance().saveUser(MallServer.GSON.fromJson(a, UserBean.class));
        // The id is returned so callers can look up the user's cart and favourites in the store.
        return id;
    }

    static GoodsDetailActivity openGoods(String id) {
        // The goods id travels in the id extra.
        GoodsDetailActivity a = launch(GoodsDetailActivity.class, new Intent().putExtra("id", id));
        TextView title = a.findViewById(R.id.tvTitle);
        // A non-empty title shows the detail answer arrived; settle then lets the screen's other
        // calls finish.
        waitFor(() -> title.getText().length() > 0);
        settle();
        return a;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Both the add-to-cart and the buy button open the buy dialog, and the tapped button sets its
     * action. Opened from add to cart, for example, btnBuy is hidden.
     */
    static Dialog openBuyDialog(GoodsDetailActivity a, int buttonId) {
        click(a.findViewById(buttonId));
        Dialog d = latestDialog();
        assertTrue(d.isShowing());
        settle();
        return d;
    }

    /**
     * row picks the spec group in the dialog's list and value the label within it, both counted
     * from 0. For goods 1002, row 0 and value 1 give Pink.
     */
    static void pickSpec(Dialog d, int row, int value) {
        RecyclerView specs = d.findViewById(R.id.rvSpec);
        LabelsView labels = specs.getChildAt(row).findViewById(R.id.styleLabels);
        click(labels.getChildAt(value));
    }

    /** Types a quantity into the dialog that a tap on the count opens. */
    static void typeCount(Dialog d, int count) {
        // The pauses before and after keep this tap and the next one from being dropped as
        // repeats.
        pause();
        click(d.findViewById(R.id.tvCount));
        // The count dialog is the latest dialog once the count is tapped, shown above the buy
        // dialog.
        Dialog c = latestDialog();
        ((TextView) c.findViewById(R.id.etAddCount)).setText(String.valueOf(count));
        click(c.findViewById(R.id.tvAddCountOk));
        pause();
    }

    /**
     * Resetting first means only a toast shown by r counts; a leftover toast would otherwise end
     * the wait at once.
     */
    static String toastAfter(Runnable r) {
        ShadowToast.reset();
        r.run();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static JsonObject rowOf(JsonArray rows, String key, String value) {
        // Locked on the list because the server may change it during the read; returns the first
        // matching row or null.
        synchronized (rows) {
            for (JsonElement e : rows) if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void detailShowsGoodsShopAndLadderAndPicturesOpenPreview() {
        GoodsDetailActivity a = openGoods("1002");
        View root = a.getWindow().getDecorView();
        assertEquals("Women's Pique Polo Shirt", text(root, R.id.tvTitle));
        // The single price shows both ends of the range, 6.90 to 7.50; the regex allows the
        // currency before each.
        assertTrue(text(root, R.id.tvSinglePrice), text(root, R.id.tvSinglePrice).matches(".*6\\.90 ~ .*7\\.50"));
        assertEquals("Arsa Fashion", text(root, R.id.tvShopName));
        RecyclerView ladder = a.findViewById(R.id.rvRangeCount);
        assertEquals(2, ladder.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rvDetailProp)).getAdapter().getItemCount());
        ViewPager banner = a.findViewById(R.id.viewPagerBanner);
        assertEquals(3, banner.getAdapter().getCount());
        // Tapping one banner picture opens the preview with all three pictures.
        click(banner.getChildAt(0));
        Intent preview = nextStarted();
        assertEquals(PrePicActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(3, preview.getStringArrayListExtra("images").size());
        assertNotNull(launch(PrePicActivity.class, preview));
    }

    @Test
    public void commentsPreviewTwoAndListShowsAll() throws Exception {
        String goods = "2004";
        // Adds three comments on goods 2004 for SKU 2004001, with increasing creation times.
        for (int i = 0; i < 3; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("id", server.store.nextId());
            c.addProperty("goodsId", goods);
            c.addProperty("goodsSkuId", "2004001");
            c.addProperty("userName", "Buyer " + i);
            c.addProperty("content", "Comment " + i);
            c.addProperty("createTime", String.valueOf(1718000000000L + i));
            synchronized (server.store) {
                server.store.table("comments").add(c);
            }
        }
        GoodsDetailActivity a = openGoods(goods);
        RecyclerView eva = a.findViewById(R.id.rvEva);
        // The detail screen previews only two comments, while its total counts all three.
        waitFor(() -> eva.getAdapter().getItemCount() == 2);
        assertTrue(text(a.getWindow().getDecorView(), R.id.tvReviewTotalNum).contains("3"));
        click(a.findViewById(R.id.tvGoEvaList));
        Intent next = nextStarted();
        assertEquals(GoodsEvaActivity.class.getName(), next.getComponent().getClassName());
        GoodsEvaActivity list = (GoodsEvaActivity) launch(next);
        RecyclerView rv = list.findViewById(R.id.rvList);
        // The full list shows all three; after that a failed load-more keeps the page at 1.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // A failed load-more asks for the same page again.
        assertEquals(1, pageAfterFailedLoadMore(list, "goods/comment/list"));
    }

    @Test
    public void favouriteTogglesOnAndBack() {
        // A guest's tap on the heart leads to the login screen instead of changing anything.
        GoodsDetailActivity guest = openGoods("1003");
        click(guest.findViewById(R.id.ivLike));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        String uid = logInNew();
        JsonObject g = server.store.find("goods", "id", "1003");
        // The goods row's counter is read first, so each toggle can be checked to move it by
        // exactly one.
        int before = g.get("totalCollection").getAsInt();
        GoodsDetailActivity a = openGoods("1003");
        JsonArray favs = server.store.userList(uid, "favorites");
        assertEquals("Added to favourites", toastAfter(() -> click(a.findViewById(R.id.ivLike))));
        assertNotNull(rowOf(favs, "goodsId", "1003"));
        assertEquals(before + 1, g.get("totalCollection").getAsInt());
        // A new visit reads the state from the server, and a second tap takes it back.
        GoodsDetailActivity again = openGoods("1003");
        // The new screen knows the goods is already a favourite, so this tap removes it.
        assertEquals("Removed from favourites", toastAfter(() -> click(again.findViewById(R.id.ivLike))));
        assertNull(rowOf(favs, "goodsId", "1003"));
        assertEquals(before, g.get("totalCollection").getAsInt());
        // Lets the second tap on the same screen count.
        pause();
        assertEquals("Added to favourites", toastAfter(() -> click(again.findViewById(R.id.ivLike))));
        assertNotNull(rowOf(favs, "goodsId", "1003"));
    }

    @Test
    public void addToCartSavesTheChosenSku() {
        String uid = logInNew();
        GoodsDetailActivity a = openGoods("1002");
        Dialog d = openBuyDialog(a, R.id.btnAddCart);
        // Opened from add to cart, the dialog hides the buy button.
        assertEquals(View.GONE, d.findViewById(R.id.btnBuy).getVisibility());
        pickSpec(d, 0, 1);
        assertEquals("Color:Pink ", text(d.getWindow().getDecorView(), R.id.tvSizeColor));
        typeCount(d, 30);
        assertEquals("Added to cart", toastAfter(() -> click(d.findViewById(R.id.btnAddCart))));
        JsonObject row = rowOf(server.store.userList(uid, "cart"), "goodsSkuId", "1002002");
        // The quantity typed in the count dialog is what the cart row stores.
        assertEquals("30", row.get("qty").getAsString());
    }

    @Test
    public void outOfStockSkuIsRefused() {
        String uid = logInNew();
        GoodsDetailActivity a = openGoods("1001");
        Dialog d = openBuyDialog(a, R.id.btnAddCart);
        // The second colour and the second size give SKU 1001004, which is out of stock.
        pickSpec(d, 0, 1);
        pickSpec(d, 1, 1);
        assertEquals("Color:Black Size:L ", text(d.getWindow().getDecorView(), R.id.tvSizeColor));
        assertEquals("This specification is out of stock", toastAfter(() -> click(d.findViewById(R.id.btnAddCart))));
        assertNull(rowOf(server.store.userList(uid, "cart"), "goodsSkuId", "1001004"));
        // The next colour is in stock.
        pickSpec(d, 0, 0);
        // Lets the next add-to-cart tap count after the earlier one.
        pause();
        assertEquals("Added to cart", toastAfter(() -> click(d.findViewById(R.id.btnAddCart))));
        assertNotNull(rowOf(server.store.userList(uid, "cart"), "goodsSkuId", "1001002"));
        // Buying it now is refused too, and no order is confirmed.
        Dialog buy = openBuyDialog(a, R.id.btnBuy);
        pickSpec(buy, 0, 1);
        pickSpec(buy, 1, 1);
        pause();
        // The buy path reports the shortage in its own words, and no confirmation screen starts.
        assertTrue(toastAfter(() -> click(buy.findViewById(R.id.btnBuy))).contains("left in stock"));
        assertNull(nextStarted());
    }

    @Test
    public void priceStepFollowsQuantity() {
        GoodsDetailActivity a = openGoods("1001");
        Dialog d = openBuyDialog(a, R.id.btnBuy);
        View v = d.getWindow().getDecorView();
        // Buying starts at the minimum order of 10, in the first step.
        assertEquals("10", text(v, R.id.tvCount));
        assertTrue(text(v, R.id.tvPrice).endsWith("5.20"));
        // Traced through the ladder, 99 still pays 5.20, 100 moves to 4.80 and 500 to 4.20.
        typeCount(d, 99);
        assertTrue(text(v, R.id.tvPrice).endsWith("5.20"));
        typeCount(d, 100);
        assertTrue(text(v, R.id.tvPrice).endsWith("4.80"));
        typeCount(d, 500);
        assertTrue(text(v, R.id.tvPrice).endsWith("4.20"));
        // Below the minimum the count is raised to it.
        typeCount(d, 3);
        // A typed 3 is raised to the minimum 10, and the price goes back to the first step.
        assertEquals("10", text(v, R.id.tvCount));
        assertTrue(text(v, R.id.tvPrice).endsWith("5.20"));
        // Goods priced per SKU show the chosen SKU's price.
        Dialog sku = openBuyDialog(openGoods("1003"), R.id.btnBuy);
        // On goods 1003, the second label of the second group picks a SKU priced at 25.00.
        pickSpec(sku, 1, 1);
        assertTrue(text(sku.getWindow().getDecorView(), R.id.tvPrice).endsWith("25.00"));
    }

    @Test
    public void buyNowOpensConfirmOrderWithTheChosenSku() {
        logInNew();
        GoodsDetailActivity a = openGoods("1001");
        Dialog d = openBuyDialog(a, R.id.btnBuy);
        // Only the size is picked, which gives SKU 1001002, the SKU the intent must carry.
        pickSpec(d, 1, 1);
        // 120 is above the minimum of 10, so the count stays as typed.
        typeCount(d, 120);
        click(d.findViewById(R.id.btnBuy));
        // The dialog closes before the next screen is read.
        waitFor(() -> !d.isShowing());
        Intent next = nextStarted();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<GoodsCartBean> skus = next.getParcelableArrayListExtra("skuList");
        assertEquals(1, skus.size());
        assertEquals("1001002", skus.get(0).getGoodsSkuId());
        assertEquals("120", skus.get(0).getQty());
        // Both the SKU list and the server's confirmation data are in the intent.
        assertNotNull(next.getParcelableExtra("data"));
    }

    @Test
    public void shareSendsGoodsLinkThroughShareSdk() {
        // Storage permissions are granted up front, so the share goes ahead without asking for
        // them.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GoodsDetailActivity a = openGoods("2003");
        click(a.findViewById(R.id.ivShare));
        Dialog share = latestDialog();
        assertTrue(share.isShowing());
        RecyclerView rv = share.findViewById(R.id.rvList);
        settle();
        // Picks the first target in the share list.
        click(rv.getChildAt(0));
        settle();
        Intent inner = sharedIntent(nextStarted());
        String body = inner.getStringExtra(Intent.EXTRA_TEXT);
        // The text holds the goods name, then a new line with an https link to the goods' share
        // path.
        assertTrue(body, body.contains("Bluetooth 5.3 Wireless Earbuds") && body.contains("\nhttps://") && body.contains("/share/goods/2003"));
        // The share dialog closes once a target is picked.
        assertFalse(share.isShowing());
    }

    @Test
    public void chatOpensShopConversationWithGoodsAndShopOpens() throws Exception {
        logInNew();
        GoodsDetailActivity a = openGoods("2001");
        click(a.findViewById(R.id.llChat));
        // The chat starts asynchronously, so the test peeks at the activity's own queue and leaves
        // the intent there for nextStarted.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chat = nextStarted();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The conversation targets the goods' shop, IM id shop302, and carries the goods id as
        // objId.
        assertEquals("shop302", chat.getStringExtra(ConversationActivity.EXTRA_TARGET_ID));
        assertEquals("2001", chat.getStringExtra("objId"));
        assertNotNull(launch(chat));

        // Lets the tap on the shop entry count after the chat tap.
        pause();
        click(a.findViewById(R.id.rtEnter));
        Intent shop = nextStarted();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        // The shop screen gets the plain shop id 302.
        assertEquals("302", shop.getStringExtra("id"));
    }
}
