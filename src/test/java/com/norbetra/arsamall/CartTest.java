package com.norbetra.arsamall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norbetra.arsamall.bean.order.OrderConfirmBean;
import com.norbetra.arsamall.ui.activity.home.CartActivity;
import com.norbetra.arsamall.ui.activity.order.ConfirmOrderActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** The cart: counts, selection, totals, delete and check out. */
public class CartTest extends AppTestBase {

    /** Logs in a new account of its own (own cart, orders, points 500), as the app keeps a login. */
    static String logInNew() {
        // The seeded account's points change as other tests invite with its code.
        return GoodsTest.logInNew(a -> a.addProperty("integral", "500"));
    }

    /** Puts a SKU in the user's cart on the server, as the goods screen's buy dialog does. */
    static void putInCart(String uid, String skuId, int qty) {
        // A cart row as the server stores it, with every value kept as a string.
        JsonObject row = new JsonObject();
        row.addProperty("id", server.store.nextId());
        row.addProperty("goodsSkuId", skuId);
        row.addProperty("qty", String.valueOf(qty));
        JsonArray cart = server.store.userList(uid, "cart");
        // The cart's size is added to the time, so two rows put in the same millisecond still keep
        // their order, e.g. t and t+1.
        row.addProperty("updateTime", String.valueOf(System.currentTimeMillis() + cart.size()));
        // Added under the list's own lock, the same lock rowOf takes while reading.
        synchronized (cart) {
            cart.add(row);
        }
    }

    /**
     * Null when the SKU is not in the cart, which is how deletion is checked.
     */
    static String qtyInCart(String uid, String skuId) {
        for (JsonElement e : server.store.userList(uid, "cart")) {
            if (e.getAsJsonObject().get("goodsSkuId").getAsString().equals(skuId)) return e.getAsJsonObject().get("qty").getAsString();
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void pause() {
        // Moves the looper clock 600 ms on, so the tap guards do not hold back a tap that follows
        // another.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * The shop is an index into the outer list and the goods an index into that shop's inner list;
     * both count laid-out children only.
     */
    static View goodsRow(RecyclerView rvCart, int shop, int goods) {
        return ((RecyclerView) rvCart.getChildAt(shop).findViewById(R.id.rvGoodsItem)).getChildAt(goods);
    }

    static RecyclerView openCart() {
        CartActivity a = launch(CartActivity.class, new Intent());
        RecyclerView rv = a.findViewById(R.id.rvCart);
        // Waits for the rows to be laid out as well as loaded, because tests reach rows through
        // getChildAt.
        waitFor(() -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        settle();
        return rv;
    }

    @Test
    public void cartCountsSelectionTotalsDeleteAndCheckOut() throws Exception {
        String uid = logInNew();
        putInCart(uid, "1001001", 90);   // T-shirt, ladder 10-99 at 5.20, 100+ at 4.80
        putInCart(uid, "2004001", 1);    // headphones at 42.00 (another shop, changed last)
        RecyclerView rv = openCart();
        View root = rv.getRootView();
        assertEquals(2, rv.getAdapter().getItemCount());
        // The shop changed last comes first.
        assertEquals("Volt Electronics", text(rv.getChildAt(0), R.id.tvShopName));

        // Typing 100 in the count dialog moves the T-shirts up the price ladder.
        click(goodsRow(rv, 1, 0).findViewById(R.id.tvCount));
        Dialog d = latestDialog();
        ((EditText) d.findViewById(R.id.etAddCount)).setText("100");
        click(d.findViewById(R.id.tvAddCountOk));
        // The 100+ step is 4.80, and 100 × 4.80 = 480.
        waitFor(() -> "100".equals(qtyInCart(uid, "1001001")) && text(rv.getChildAt(1), R.id.tvTotalPrice).contains("480"));
        // The + button adds one more: 101 at 4.80.
        pause();
        click(goodsRow(rv, 1, 0).findViewById(R.id.ivAdd));
        waitFor(() -> "101".equals(qtyInCart(uid, "1001001")));
        settle();

        // Nothing selected: check out asks to select.
        click(root.findViewById(R.id.btnPay));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.delete_cart_goods_nodata_hint), ShadowToast.getTextOfLatestToast());
        // Select all, then drop the headphones.
        click(root.findViewById(R.id.tvSelectAll));
        // 101 × 4.80 = 484.80, plus 42.00 for the headphones = 526.80.
        assertEquals("R 526.80", text(root.findViewById(R.id.llTotalPrice), R.id.tvTotalPrice));
        click(goodsRow(rv, 0, 0).findViewById(R.id.ivSelect));
        // Without the headphones the total is the T-shirts' 484.80.
        assertEquals("R 484.80", text(root.findViewById(R.id.llTotalPrice), R.id.tvTotalPrice));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cart_total_num_items, "1"), text(root, R.id.tvTotalGoods));

        // Check out: the confirmation with the server's sums.
        pause();
        click(root.findViewById(R.id.btnPay));
        // Waits for the confirmation screen in particular, and peeks so nextStarted below still
        // gets it.
        waitFor(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(ConfirmOrderActivity.class.getName());
        });
        // The server's total matches the 484.80 the cart showed.
        assertEquals("484.80", nextStarted().<OrderConfirmBean>getParcelableExtra("data").getTotalAmount());

        // Delete the headphones: select them alone, edit mode, delete, confirm.
        click(goodsRow(rv, 1, 0).findViewById(R.id.ivSelect));
        click(goodsRow(rv, 0, 0).findViewById(R.id.ivSelect));
        // The only item of one shop is not the whole cart: select all still selects the rest.
        click(root.findViewById(R.id.tvSelectAll));
        assertEquals("R 526.80", text(root.findViewById(R.id.llTotalPrice), R.id.tvTotalPrice));
        // Leaves the headphones selected alone before edit mode.
        click(goodsRow(rv, 1, 0).findViewById(R.id.ivSelect));
        click(root.findViewById(R.id.tvTitleRight));
        pause();
        click(root.findViewById(R.id.btnDelete));
        click(latestDialog().findViewById(R.id.tvCommonRight));
        // Waits for both the server row and the shop's row to go.
        waitFor(() -> qtyInCart(uid, "2004001") == null && rv.getAdapter().getItemCount() == 1);
        // Deleting the other shop's item leaves the T-shirts' count alone.
        assertEquals("101", qtyInCart(uid, "1001001"));

        // Emptied: the recommended goods instead.
        click(goodsRow(rv, 0, 0).findViewById(R.id.ivSelect));
        pause();
        click(root.findViewById(R.id.btnDelete));
        click(latestDialog().findViewById(R.id.tvCommonRight));
        RecyclerView recommended = root.findViewById(R.id.rvGoods);
        waitFor(() -> root.findViewById(R.id.viewEmpty).getVisibility() == View.VISIBLE && recommended.getAdapter().getItemCount() > 0);
        // Emptying the screen emptied the server's cart too.
        assertEquals(0, server.store.userList(uid, "cart").size());
    }
}
