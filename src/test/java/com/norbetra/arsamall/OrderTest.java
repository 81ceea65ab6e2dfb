/*
 * Drives the mall app's ordering flow under Robolectric against the in-process server that
 * `server.store` holds, checking both what the screens show and what the server's rows hold.
 * Static helpers seed addresses straight into the store, call server endpoints over HTTP with the
 * logged-in user's token, build submit bodies priced by the server's own confirmation, and place
 * orders. The tests open screens with `launch` or `next` and read them with `text`, `row` and the
 * wait helpers. Every `api` call sends the current token, so each test logs in with `logInNew`
 * before its first call. Several tests read a status from an order row fetched earlier, without
 * fetching it again, so they rely on the store handing back its own objects.
 */
package com.norbetra.arsamall;

import static com.norbetra.arsamall.CartTest.logInNew;
import static com.norbetra.arsamall.CartTest.pause;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.contrarywind.listener.OnItemSelectedListener;
import com.norbetra.arsamall.bean.order.OrderConfirmBean;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.ui.activity.home.AddAddressActivity;
import com.norbetra.arsamall.ui.activity.home.UserAddressActivity;
import com.norbetra.arsamall.ui.activity.order.*;
import com.norbetra.arsamall.ui.activity.user.UserOrderActivity;
import com.norbetra.arsamall.ui.activity.user.UserSearchOrderActivity;
import com.norbetra.arsamall.view.ProgressWebView;
import com.norbetra.arsamall.view.dialog.ShipWayDialog;

import java.io.File;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.chad.library.adapter.base.BaseQuickAdapter;

import mallserver.MallServer;
import mallserver.OrderApi;
import mallserver.PayApi;

/** Order confirmation, payment, the orders and their moves, reviews, and their rules. */
public class OrderTest extends AppTestBase {

    @Before
    public void grantPermissions() {
        // Granted before every test, so any screen that checks these permissions goes on as if the
        // user had allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Writes the address row straight into the user's `"addresses"` list in the store, without
     * going through the app, and returns its new id. The last name is always `Buyer`, so a screen
     * that joins the names shows the first name followed by `Buyer` with no space, as the tests
     * assert. The values are spliced inside single quotes, so an argument containing an apostrophe
     * would break the parse.
     */
    static String addAddress(String uid, String first, String country, String city, boolean isDefault) {
        String id = server.store.nextId();
        JsonObject a = json("{id:'%s',firstName:'%s',lastName:'Buyer',phoneCountry:'27',phoneNumber:'821234567',country:'%s',"
                + "province:'Gauteng',city:'%s',detailAddress:'1 Main Road',postalCode:'2196',isDefault:'%s',createTime:'%d'}",
                id, first, country, city, isDefault, System.currentTimeMillis());
        // Locks the list object itself while adding, so the add is serialised with any other code
        // that locks the same list.
        synchronized (server.store.userList(uid, "addresses")) {
            server.store.userList(uid, "addresses").add(a);
        }
        return id;
    }

    /**
     * Formats first and then parses with Gson's lenient reader, which is why the templates here
     * use unquoted keys and single-quoted strings.
     */
    static JsonObject json(String format, Object... args) {
        return JsonParser.parseString(String.format(format, args)).getAsJsonObject();
    }

    /** Calls the server as the logged-in app does: a GET query, a POST form, or a POST JSON body. */
    static JsonObject api(String method, String path, String form, JsonObject body) throws Exception {
        boolean get = method.equals("GET");
        // For GET, `form` becomes the query string. For POST, the path stays bare and the data
        // goes in the request body.
        HttpURLConnection c = (HttpURLConnection) new URL(MallServer.baseUrl() + path + (get ? "?" + form : "")).openConnection();
        c.setRequestMethod(method);
        // Taken from the app's own user manager, so the call acts as whichever user the test last
        // logged in.
        c.setRequestProperty("token", UserManager.getInstance().getUserToken());
        if (!get) {
            c.setDoOutput(true);
            // A JSON body wins over the form: given a body, only the JSON is sent, and `form` is
            // ignored.
            c.setRequestProperty("Content-Type", body != null ? "application/json" : "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write((body != null ? body.toString() : form).getBytes("UTF-8"));
            }
        }
        // `getInputStream` throws for an HTTP error status, so only successful HTTP replies reach
        // the parser. The rule failures checked by the tests arrive inside such a reply, in its
        // `code` and `msg` fields.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), "UTF-8")).getAsJsonObject();
    }

    /** The submit body of one SKU as the confirmation prices it: ship way 2, no freight, nothing off. */
    static JsonObject body(String addressId, String sku, int qty) throws Exception {
        // Asks the server to price the single SKU through `order/confirm`, passing it as the
        // indexed form fields `skuList[0]`. The total and the first shop's merchant id are taken
        // from the reply.
        JsonObject c = api("POST", "order/confirm", "skuList[0].goodsSkuId=" + sku + "&skuList[0].qty=" + qty, null).getAsJsonObject("data");
        // `%2$s` reuses the confirmed total as `payAmount`, and `%3$d` reuses `qty` in the item.
        // For example, 100 of `1001001` gives totalAmount and payAmount `480.00` and totalQty 100.
        // Freight is 0 and no coupon or points are set, so the server's checks see pay equal to
        // total.
        return json("{shippingAddressId:'%s',totalAmount:'%s',payAmount:'%2$s',totalQty:%d,shopList:[{merchantId:'%s',"
                + "shipmentType:'2',freightAmount:'0',skuItemList:[{goodsSkuId:'%s',qty:'%3$d'}]}]}", addressId, str(c, "totalAmount"),
                qty, str(c.getAsJsonArray("shopList").get(0).getAsJsonObject(), "merchantId"), sku);
    }

    static JsonObject submit(JsonObject body) throws Exception {
        // The whole reply goes into the assertion message, so a failed submit shows the server's
        // `msg`.
        JsonObject r = api("POST", "order/submit", null, body);
        assertEquals(r.toString(), "200", str(r, "code"));
        // Looks up the created parent order by the `orderId` in the reply, and returns the store's
        // row rather than the reply.
        return server.store.find("orders", "id", str(r.getAsJsonObject("data"), "orderId"));
    }

    /** Places an order of the SKUs ("skuId:qty", each of another shop); returns the server's order row. */
    static JsonObject placeOrder(String addressId, String... items) throws Exception {
        // Each item is priced by its own confirmation. The first body becomes the base, and each
        // later body's shop entry is appended to it. Since every body brings its own shop entry,
        // two items of one shop would appear as two shop entries. The address is the same for all
        // items.
        JsonObject all = null;
        for (String it : items) {
            JsonObject b = body(addressId, it.split(":")[0], Integer.parseInt(it.split(":")[1]));
            if (all == null) {
                all = b;
                continue;
            }
            all.getAsJsonArray("shopList").addAll(b.getAsJsonArray("shopList"));
            // Sums the three totals exactly. Bodies of 42.00 and 10.00 give totalAmount and
            // payAmount `52.00`. `totalQty` goes in as a string after the first merge, although
            // the template writes it as a number.
            for (String k : new String[]{"totalAmount", "payAmount", "totalQty"}) all.addProperty(k, plus(all, b, k));
        }
        return submit(all);
    }

    static String plus(JsonObject a, JsonObject b, String k) {
        // `BigDecimal` avoids binary rounding, and `toPlainString` avoids exponent notation. The
        // sum's scale is the larger of the two scales, so `42.00` plus `5` gives `47.00`.
        return new BigDecimal(str(a, k)).add(new BigDecimal(str(b, k))).toPlainString();
    }

    static JsonObject child(JsonObject parent, int i) {
        // The `children` of a parent order are its per-shop orders. The tests open these as
        // details with flag `"2"` and read their `shipmentType` and ids.
        return parent.getAsJsonArray("children").get(i).getAsJsonObject();
    }

    static String str(JsonObject o, String k) {
        // Throws if the key is absent or JSON null, so it also serves as a check that the field
        // exists.
        return o.get(k).getAsString();
    }

    static String toast() {
        // Text of the most recent toast the shadow recorded, or null if no toast has been shown
        // yet.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen the app started last, checked to be of that class, started as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> c) throws Exception {
        // `peekNextStartedActivity` leaves the intent queued, so the wait can poll until the app
        // has actually started the screen. Only then is the intent taken with `nextStarted` and
        // launched.
        waitFor(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(c.getName());
        });
        // The cast holds because the wait matched the started component's class name to `c`.
        return (T) launch(nextStarted());
    }

    /** A tap after the double-tap guards' interval. */
    static void tap(View v) {
        // Waits out the interval first, because a tap too soon after the previous one can be
        // ignored by the screens' guards.
        pause();
        click(v);
    }

    static String text(Object root, int id) {
        // The root must be an Activity or a View, and the found view must be a TextView; a Button
        // also qualifies, since it extends TextView. A missing id gives a null view and throws.
        return ((TextView) (root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id))).getText().toString();
    }

    static void waitText(Object root, int id, String expected) {
        // The expected value goes on the left, so a text or toast that is still null only keeps
        // the wait going.
        waitFor(() -> expected.equals(text(root, id)));
    }

    static void waitToast(String expected) {
        waitFor(() -> expected.equals(toast()));
    }

    /** Row i of a list once its data has arrived and been laid out (not the empty view). */
    static View row(RecyclerView rv, int i) {
        // Three conditions together. The adapter's data must already hold more than `i` items, so
        // an empty view sitting at child 0 isn't taken for row 0. The child count must exceed `i`.
        // Child `i` must be bound at adapter position `i`, so layout has run and the list isn't
        // scrolled.
        waitFor(() -> (!(rv.getAdapter() instanceof BaseQuickAdapter) || ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() > i)
                && rv.getChildCount() > i && rv.getChildAdapterPosition(rv.getChildAt(i)) == i);
        return rv.getChildAt(i);
    }

    static JsonObject lastOf(String uid) {
        JsonObject last = null;
        // Walks the whole orders table and keeps the last match, so it returns the user's latest
        // row in table order, or null if none is found.
        for (JsonElement e : server.store.table("orders")) if (str(e.getAsJsonObject(), "userId").equals(uid)) last = e.getAsJsonObject();
        return last;
    }

    static Activity openDetail(String orderId, String flag) {
        // The tests pass `"1"` with a parent order's id and `"2"` with a shop order's id.
        return launch(OrderDetailActivity.class, new Intent().putExtra("orderId", orderId).putExtra("orderFlag", flag));
    }

    /** Adds a photo through the screen's photo grid and the image picker, as the user does. */
    static void pickPhoto(Activity a, RecyclerView grid) throws Exception {
        // The count is taken first, so the final wait can see a photo cell being added.
        int before = grid.getAdapter().getItemCount();
        // The grid's last cell is the one that adds a photo. Tapping it opens a dialog whose album
        // button starts the picker for a result.
        tap(row(grid, grid.getChildCount() - 1).findViewById(R.id.ivPic));
        tap(latestDialog().findViewById(R.id.btnAlbum));
        // Lets the picker's start finish, so the next started-for-result intent is there to be
        // answered.
        settle();
        File f = File.createTempFile("photo", ".png");
        // The decoded bytes are written to a temp file named with a `.png` suffix. Only its path
        // reaches the screen.
        Files.write(f.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(f.getPath());
        // Answers the very intent the screen started for a result, so the request code matches
        // what the screen expects. The path list goes under the `selectItems` extra.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", paths));
        waitFor(() -> grid.getAdapter().getItemCount() > before);
    }

    @Test
    public void confirmOrderWithAddressCouponPointsShipWaysAndSubmit() throws Exception {
        // The coupons granted here include a platform coupon of 5 off 50 and a shop coupon of 20
        // off 200. The later assertions depend on those two thresholds.
        String uid = logInNew();
        server.store.grantNewUserCoupons(uid);
        addAddress(uid, "Li", "China", "Shanghai", true);
        addAddress(uid, "Thabo", "South Africa", "Johannesburg", false);
        CartTest.putInCart(uid, "2004001", 1);   // Volt Electronics (China): 42.00
        CartTest.putInCart(uid, "3001001", 2);   // HomeBuild Supplies (Johannesburg): 2 x 49.00, shown first
        RecyclerView cart = CartTest.openCart();
        tap(cart.getRootView().findViewById(R.id.tvSelectAll));
        tap(cart.getRootView().findViewById(R.id.btnPay));
        ConfirmOrderActivity c = next(ConfirmOrderActivity.class);
        RecyclerView shops = c.findViewById(R.id.rvSkuList);
        assertEquals("HomeBuild Supplies", text(row(shops, 0), R.id.tvShopName));
        // The goods total is 42.00 + 2 × 49.00 = 140.00, before any coupon, points or freight.
        assertEquals("R 140.00", text(c, R.id.tvTotalCountPrice));

        // The Johannesburg address, picked from the address list.
        tap(c.findViewById(R.id.llShipAddressRoot));
        RecyclerView addresses = next(UserAddressActivity.class).findViewById(R.id.rvAddress);
        waitFor(() -> addresses.getChildCount() == 2);
        // The address list's order isn't fixed, so the row is chosen by whether its name starts
        // with the second address's first name.
        tap(addresses.getChildAt(text(addresses.getChildAt(0), R.id.tvName).startsWith("Thabo") ? 0 : 1));
        assertEquals("ThaboBuyer", text(c, R.id.tvShipName));

        // Only the platform's coupon (5 off 50) fits: the shop's (20 off 200) is above Volt's 42.00.
        tap(c.findViewById(R.id.llSelectCoupon));
        Activity coupons = next(SelectCouponActivity.class);
        RecyclerView rvCoupons = coupons.findViewById(R.id.rvList);
        // Only one coupon is listed. The shop coupon's 200 threshold is above the 42.00 of goods
        // it could apply to.
        assertEquals(1, rvCoupons.getAdapter().getItemCount());
        tap(row(rvCoupons, 0));
        tap(coupons.findViewById(R.id.titleLayout).findViewById(R.id.tvTitleRight));
        assertEquals("-R 5.00", text(c, R.id.tvCouponPrice));
        // 500 points are worth 5.00.
        tap(c.findViewById(R.id.llPoints));
        tap(latestDialog().findViewById(R.id.btnDelivery));
        assertEquals("-R 5.00", text(c, R.id.tvPointPrice));
        tap(c.findViewById(R.id.btnConfirmOrder));
        // With no ship way chosen, the confirmation only shows a toast; the submit further down is
        // the first one to reach the server.
        assertEquals(c.getString(R.string.please_choose_ship_way), toast());

        // HomeBuild by courier: a place in Johannesburg, its rates, accepted; Volt by ship way 2.
        tap(row(shops, 0).findViewById(R.id.llShipWay));
        android.app.Dialog way = latestDialog();
        tap(way.findViewById(R.id.llCourer));
        tap(way.findViewById(R.id.btnConfirm));
        Activity quote = next(RequestQuoteActivity.class);
        // The place tap is repeated until some dialog other than the ship-way one is the latest,
        // since a tap can land before the place picker can open.
        waitFor(() -> {
            tap(quote.findViewById(R.id.tvPlace));
            return latestDialog() != way;
        });
        tap(latestDialog().findViewById(R.id.tvCommit));
        // The total stays empty until the rates arrive. Its text is then the freight shown on the
        // confirmation.
        waitFor(() -> !text(quote, R.id.tvTotal).isEmpty());
        String freight = text(quote, R.id.tvTotal);
        tap(quote.findViewById(R.id.btnAccept));
        waitFor(quote::isFinishing);
        assertEquals("R " + freight, text(c, R.id.tvFreightPrice));
        tap(row(shops, 1).findViewById(R.id.llShipWay));
        tap(latestDialog().findViewById(R.id.llAskFor));
        tap(latestDialog().findViewById(R.id.btnConfirm));
        // Coupon and points take 5.00 each, so pay is 140 + freight − 10. A freight of 65.00 gives
        // `R 195.00`. `%.2f` follows the default locale.
        String pay = String.format("R %.2f", 140 + Double.parseDouble(freight) - 10);
        assertEquals(pay, text(c, R.id.tvAfterPrice));

        // Submitted: the server's order has the same sums; the payment screen opens.
        tap(c.findViewById(R.id.btnConfirmOrder));
        PaymentActivity payment = next(PaymentActivity.class);
        JsonObject order = lastOf(uid);
        assertEquals(pay, "R " + str(order, "payAmount"));
        assertEquals("5.00", str(order, "couponAmount"));
        // The shop shown first is child 0, and its courier choice is stored as shipment type
        // `"3"`.
        assertEquals("3", str(child(order, 0), "shipmentType"));
        // The points balance ends at 0, showing the points used on the order were spent.
        assertEquals("0", str(server.store.find("accounts", "id", uid), "integral"));
        // The payment screen shows the bank account held in the store's data, once that has
        // loaded.
        waitText(payment, R.id.tvBankName, str(server.store.data.getAsJsonObject("bankAccount"), "bankName"));
    }

    @Test
    public void firstAddressAddedAtCheckoutIsPickedForTheOrder() throws Exception {
        String uid = logInNew();
        CartTest.putInCart(uid, "2004001", 1);
        RecyclerView cart = CartTest.openCart();
        tap(cart.getRootView().findViewById(R.id.tvSelectAll));
        tap(cart.getRootView().findViewById(R.id.btnPay));
        ConfirmOrderActivity c = next(ConfirmOrderActivity.class);
        // No address yet: the confirmation offers to add one, and the saved one is picked.
        waitFor(() -> latestDialog() != null && latestDialog().findViewById(R.id.tvCommonRight) != null);
        tap(latestDialog().findViewById(R.id.tvCommonRight));
        UserTest.saveAddress(next(AddAddressActivity.class), "Pretoria", false);
        RecyclerView addresses = next(UserAddressActivity.class).findViewById(R.id.rvAddress);
        waitFor(() -> addresses.findViewById(R.id.tvName) != null);
        tap(addresses.getChildAt(0));
        // The name comes from the form that `UserTest.saveAddress` fills in, and it shows the
        // address saved just before.
        assertEquals("AnnLee", text(c, R.id.tvShipName));
        // An address alone isn't enough to submit; the ship way is still required.
        tap(c.findViewById(R.id.btnConfirmOrder));
        assertEquals(c.getString(R.string.please_choose_ship_way), toast());
    }

    @Test
    public void payByDocumentThenUnderReviewUntilAudited() throws Exception {
        String uid = logInNew();
        JsonObject order = placeOrder(addAddress(uid, "Ann", "South Africa", "Pretoria", true), "2004001:1");
        Activity detail = openDetail(str(order, "id"), "1");
        waitText(detail, R.id.tvStatus, "Waiting for payment");
        tap(detail.findViewById(R.id.btnFunctionRight));
        PaymentActivity payment = next(PaymentActivity.class);
        // One unit of SKU `2004001` costs 42.00, and no freight or discount was added by `body`.
        assertEquals("42.00", text(payment, R.id.tvPayPrice));
        tap(payment.findViewById(R.id.llUpload));
        Activity doc = next(PaymentDocumentActivity.class);
        // The pay type and a photo are asked for before anything is sent.
        tap(doc.findViewById(R.id.btnUpload));
        // Checks run in order: the pay type first, then the photo. Each missing piece stops the
        // upload with its own toast.
        assertEquals(doc.getString(R.string.please_choose_payment_method), toast());
        tap(doc.findViewById(R.id.rbBank));
        tap(doc.findViewById(R.id.btnUpload));
        assertEquals(doc.getString(R.string.please_upload_proof_of_payment), toast());
        pickPhoto(doc, doc.findViewById(R.id.rvPic));
        tap(doc.findViewById(R.id.btnUpload));
        Activity review = next(UnderReviewActivity.class);
        // Status `"100"` is waiting for payment, and after the document upload the parent order is
        // `"101"`, under review.
        assertEquals("101", str(order, "status"));
        assertTrue(order.getAsJsonArray("payments").toString().contains("\"payType\":\"BankTransfer\",\"payAmount\":\"42.00\""));

        // Under review in the order list; its detail asks for the review to be hurried.
        tap(review.findViewById(R.id.btnGoOrder));
        waitText(row(next(UserOrderActivity.class).findViewById(R.id.rvList), 0), R.id.tvStatus, "Payment under review");
        Activity detail2 = openDetail(str(order, "id"), "1");
        waitText(detail2, R.id.tvStatus, "Payment under review");
        tap(detail2.findViewById(R.id.btnFunctionRight));
        waitToast("We have asked for your payment to be reviewed soon");
        // Audited: the shop's order waits for shipment.
        PayApi.markPaid(server.store, str(order, "id"));
        waitText(openDetail(str(child(order, 0), "id"), "2"), R.id.tvStatus, "Waiting for shipment");
    }

    @Test
    public void onlinePaymentStaysUnpaidUntilTheBillingServiceSaysPaid() throws Exception {
        String uid = logInNew();
        JsonObject order = placeOrder(addAddress(uid, "Ann", "South Africa", "Pretoria", true), "2004001:1");
        RecyclerView orders = launch(UserOrderActivity.class, new Intent()).findViewById(R.id.rvList);
        tap(row(orders, 0).findViewById(R.id.rtRight));
        PaymentActivity payment = next(PaymentActivity.class);
        RecyclerView platforms = payment.findViewById(R.id.rvPayPlatform);
        // The payment screen lists two platforms once they load, and the first is tapped.
        waitFor(() -> platforms.getChildCount() == 2);
        tap(platforms.getChildAt(0));
        WebPayActivity web = next(WebPayActivity.class);
        // The pay page URL carries the parent order's id.
        assertEquals("https://pay.example/checkout/card?orderParentId=" + str(order, "id"), web.getIntent().getStringExtra(WebPayActivity.PAY_URL));
        // The pay page reports done, but the billing service was not paid: still unpaid.
        new PayCallBack(web).onPayResult("{\"type\":\"Card\",\"result\":\"1\"}");
        waitToast("The payment has not been received yet");
        assertTrue(web.isFinishing());
        assertFalse(payment.isFinishing());
        assertEquals("100", str(order, "status"));
        // Again, and this time the billing service reports it paid.
        tap(platforms.getChildAt(0));
        WebPayActivity web2 = next(WebPayActivity.class);
        // Paid on the server between opening the page and the callback. The same report now closes
        // the payment screen with the received toast.
        PayApi.markPaid(server.store, str(order, "id"));
        new PayCallBack(web2).onPayResult("{\"type\":\"Card\",\"result\":\"1\"}");
        waitFor(payment::isFinishing);
        assertEquals("Payment received", toast());
    }

    @Test
    public void orderListTabsSearchAndDetailMoves() throws Exception {
        String uid = logInNew();
        String addr = addAddress(uid, "Ann", "South Africa", "Johannesburg", true);
        // The parent order has two shop orders and stays unpaid. It is used for the search, the
        // cancel, the close and the delete further down.
        JsonObject unpaid = placeOrder(addr, "2004001:1", "1003001:5");
        // A HomeBuild order by courier to Sandton at the server's first rate, paid.
        JsonObject b = body(addr, "3001001", 2), shop = b.getAsJsonArray("shopList").get(0).getAsJsonObject();
        // A rate request for a place in the city, carrying the shop's items, built the same way
        // the quote screen builds it.
        JsonObject q = json("{deliveryAddressId:'903',shippingAddressId:'%s',town:'Sandton',place:'JNB01'}", addr);
        q.add("skuList", shop.get("skuItemList"));
        JsonObject rate = api("POST", "logistics/rate/quote", null, q).getAsJsonObject("data").getAsJsonArray("rates").get(0).getAsJsonObject();
        // The chosen rate's quote number and service, plus the town and place, go on the shop
        // entry together with shipment type `"3"` and the rate as freight.
        for (String k : new String[]{"quoteno", "service"}) shop.addProperty(k, str(rate, k));
        for (String k : new String[]{"town", "place"}) shop.addProperty(k, str(q, k));
        shop.addProperty("shipmentType", "3");
        shop.addProperty("freightAmount", str(rate, "total"));
        // Only pay grows by the freight, and the goods total stays as confirmed. Goods of 98.00
        // with a 60.00 rate would pay 158.00.
        b.addProperty("payAmount", new BigDecimal(str(b, "payAmount")).add(new BigDecimal(str(rate, "total"))).toPlainString());
        JsonObject paid = submit(b), shipped = child(paid, 0);
        PayApi.markPaid(server.store, str(paid, "id"));

        // The list: every order, the "waiting for shipment" tab, a search by a shop order's number.
        Activity list = launch(UserOrderActivity.class, new Intent());
        RecyclerView rv = list.findViewById(R.id.rvList);
        // Both parent orders are listed under the first tab.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        tap(list.findViewById(R.id.llENSelectSort));
        // The fourth tab in the sort view leaves only the paid order, which waits for shipment.
        tap(((ViewGroup) ((ViewGroup) list.findViewById(R.id.orderSortView)).getChildAt(0)).getChildAt(3));
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        waitText(row(rv, 0), R.id.tvStatus, "Waiting for shipment");
        tap(list.findViewById(R.id.ivTitleRight));
        Activity search = next(UserSearchOrderActivity.class);
        EditText et = search.findViewById(R.id.etSearch);
        et.setText(str(child(unpaid, 1), "orderNo"));
        et.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // Searching by a shop order's number finds it, and the row shows the parent order's
        // number.
        waitText(row(search.findViewById(R.id.rvList), 0), R.id.tvOrderNo, list.getString(R.string.user_order_number, str(unpaid, "orderNo")));

        // The paid shop order: remind, the courier's tracking; shipped: extend once, receive.
        tap(row(rv, 0));
        Activity detail = next(OrderDetailActivity.class);
        waitText(detail, R.id.tvStatus, "Waiting for shipment");
        tap(detail.findViewById(R.id.btnFunctionRight));
        waitToast("The seller has been reminded to ship");
        tap(detail.findViewById(R.id.ivCourer));
        ProgressWebView track = next(LogisticsTrackingActivity.class).findViewById(R.id.webView);
        // The tracking page is loaded for the courier shop order's id.
        assertTrue(shadowOf(track.getmWebView()).getLastLoadedUrl().contains("orderId=" + str(shipped, "id")));
        OrderApi.ship(server.store, str(shipped, "id"));
        Activity detail2 = openDetail(str(shipped, "id"), "2");
        waitText(detail2, R.id.tvStatus, "Shipped");
        // The first extension succeeds; the second is refused, as only one is allowed.
        for (String expected : new String[]{"The receiving time has been extended by 7 days", "The receiving time can be extended only once"}) {
            tap(detail2.findViewById(R.id.rtFunctionLeft));
            waitToast(expected);
        }
        // Confirming receipt moves the order on to waiting for review.
        tap(detail2.findViewById(R.id.btnFunctionRight));
        waitText(detail2, R.id.tvStatus, "Waiting for review");
        assertEquals("Receipt confirmed", toast());

        // The unpaid order: one shop cancelled (the other is left to pay), then closed, then deleted.
        Activity wait = openDetail(str(unpaid, "id"), "1");
        waitText(wait, R.id.tvStatus, "Waiting for payment");
        // Cancelling the first shop leaves only the second shop's pay as the total.
        tap(row(wait.findViewById(R.id.rvOrderList), 0).findViewById(R.id.btnCancelOrder));
        waitToast("The shop's order has been cancelled");
        waitText(wait, R.id.tvTotalPrice, "R " + str(child(unpaid, 1), "payAmount"));
        // The left button closes the whole order; after that, the right button deletes it behind a
        // confirm dialog.
        tap(wait.findViewById(R.id.rtFunctionLeft));
        waitText(wait, R.id.tvStatus, "Closed");
        tap(wait.findViewById(R.id.btnFunctionRight));
        tap(latestDialog().findViewById(R.id.tvCommonRight));
        waitFor(wait::isFinishing);
        // The deleted order stays in the store with a `deleted` field rather than being removed.
        assertTrue(unpaid.has("deleted"));
    }

    @Test
    public void reviewReceivedGoodsWithPhotoThenSeeTheReview() throws Exception {
        String uid = logInNew();
        JsonObject order = placeOrder(addAddress(uid, "Ann", "South Africa", "Pretoria", true), "2004001:1");
        JsonObject shop = child(order, 0);
        PayApi.markPaid(server.store, str(order, "id"));
        OrderApi.ship(server.store, str(shop, "id"));
        // Paid, shipped and received through the server, so the detail opens ready for a review.
        assertEquals("200", str(api("POST", "order/receive", "orderId=" + str(shop, "id"), null), "code"));

        Activity detail = openDetail(str(shop, "id"), "2");
        waitText(detail, R.id.btnFunctionRight, detail.getString(R.string.user_order_item_review));
        tap(detail.findViewById(R.id.btnFunctionRight));
        Activity skus = next(SkuListActivity.class);
        RecyclerView rv = skus.findViewById(R.id.rvList);
        tap(row(rv, 0).findViewById(R.id.rtRight));
        Activity review = next(ReviewsActivity.class);
        assertEquals("Noise Cancelling Over-Ear Headphones", text(review, R.id.tvGoodsTitle));
        tap(review.findViewById(R.id.btnSubmit));
        // Submitting with no text is refused with a toast before anything is sent.
        waitToast("Please write your review");
        ((EditText) review.findViewById(R.id.etContent)).setText("Clear sound, good battery.");
        pickPhoto(review, review.findViewById(R.id.rvPic));
        tap(review.findViewById(R.id.btnSubmit));
        waitFor(review::isFinishing);
        assertEquals("Thank you for your review", toast());
        // After the review, the shop order's status is `"500"`.
        assertEquals("500", str(shop, "status"));

        // The list now offers the review's details.
        waitText(row(rv, 0), R.id.rtRight, skus.getString(R.string.see_the_details));
        tap(row(rv, 0).findViewById(R.id.rtRight));
        Activity done = next(ReviewsCompleteActivity.class);
        waitText(done, R.id.tvContent, "Clear sound, good battery.");
        // The finished review shows the one photo that was added.
        assertEquals(1, ((RecyclerView) done.findViewById(R.id.rvPic)).getAdapter().getItemCount());
    }

    @Test
    public void serverRulesTotalsCouponThresholdForbiddenMovesAndUnpaidOnlinePayment() throws Exception {
        String uid = logInNew();
        server.store.grantNewUserCoupons(uid);
        String addr = addAddress(uid, "Ann", "South Africa", "Pretoria", true);
        // Totals follow the price ladder (99 T-shirts at 5.20, 100 at 4.80); another total is refused.
        assertEquals("514.80", str(body(addr, "1001001", 99), "totalAmount"));
        JsonObject b = body(addr, "1001001", 100);
        assertEquals("480.00", str(b, "totalAmount"));
        // The submit recomputes the total, so a changed `totalAmount` is refused.
        b.addProperty("totalAmount", "420.00");
        assertEquals("The goods total has changed, please confirm the order again", str(api("POST", "order/submit", null, b), "msg"));
        // The shop's coupon (20 off 200) on 168.00 of its goods is refused.
        b = body(addr, "2004001", 4);
        // The coupon of merchant `302` is attached. Its pay of 148.00 = 168.00 − 20 is consistent,
        // so the refusal comes from 168.00 being below its 200 threshold.
        for (JsonElement e : server.store.userList(uid, "coupons")) if (str(e.getAsJsonObject(), "merchantId").equals("302")) b.add("couponId", e.getAsJsonObject().get("id"));
        b.addProperty("couponAmount", "20");
        b.addProperty("payAmount", "148.00");
        assertEquals("This coupon can't be used on this order", str(api("POST", "order/submit", null, b), "msg"));

        // Unpaid, it can't be received, reminded nor extended; an online payment leaves it unpaid.
        JsonObject order = placeOrder(addr, "2004001:4");
        // Shop-order moves take `orderId`, while payment calls take the parent's `orderParentId`.
        String shopOrder = "orderId=" + str(child(order, 0), "id"), parent = "orderParentId=" + str(order, "id");
        for (String move : new String[]{"order/receive", "order/remind", "order/delay"}) {
            // Each move names the order's current state in its refusal.
            assertEquals("This can't be done now, the order is in the state: Waiting for payment", str(api("POST", move, shopOrder, null), "msg"));
        }
        assertEquals("The payment has not been received yet", str(api("POST", "pay/submit", parent + "&payType=Card", null), "msg"));
        // The pay result still reports `UNPAID` after a submit the server refused.
        assertEquals("UNPAID", str(api("GET", "pay/result", parent, null).getAsJsonObject("data"), "payStatus"));
        assertEquals("100", str(order, "status"));
        // Paid, it can no longer be cancelled.
        PayApi.markPaid(server.store, str(order, "id"));
        // Once paid, the shop order can't be cancelled; the refusal names its new state.
        assertEquals("This can't be done now, the order is in the state: Waiting for shipment", str(api("POST", "order/cancel", shopOrder, null), "msg"));
    }

    @Test
    public void addressPickedOnAConfirmationWithoutOrderDataIsShown() throws Exception {
        String uid = logInNew();
        addAddress(uid, "Thabo", "South Africa", "Johannesburg", true);
        // Launched with an empty intent, so the screen has no order data at all.
        ConfirmOrderActivity c = launch(ConfirmOrderActivity.class, new Intent());
        tap(c.findViewById(R.id.llShipAddressRoot));
        RecyclerView addresses = next(UserAddressActivity.class).findViewById(R.id.rvAddress);
        waitFor(() -> addresses.findViewById(R.id.tvName) != null);
        tap(addresses.getChildAt(0));
        assertEquals("ThaboBuyer", text(c, R.id.tvShipName));
    }

    @Test
    public void unavailableLastShipWayIsNotConfirmed() {
        // The listener stores the type it receives, so the value stays 0 unless the listener runs
        // with another type.
        int[] chosen = {0};
        ShipWayDialog d = new ShipWayDialog(launch(ConfirmOrderActivity.class, new Intent()), "3", false,
                (text, type) -> chosen[0] = type).builder();
        d.show();
        click(d.findViewById(R.id.btnConfirm));
        assertEquals(0, chosen[0]);
        // The dialog is still showing and the listener wasn't called, so the confirm was not
        // taken.
        assertTrue(d.isShowing());
    }

    @Test
    public void recreatedOrderDetailShowsOneDetail() throws Exception {
        String uid = logInNew();
        JsonObject order = placeOrder(addAddress(uid, "Ann", "South Africa", "Pretoria", true), "2004001:1");
        PayApi.markPaid(server.store, str(order, "id"));
        ActivityController<OrderDetailActivity> c = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", str(child(order, 0), "id")).putExtra("orderFlag", "2")).setup();
        // After recreation, the container holds exactly one detail view rather than one from each
        // creation.
        c.recreate();
        waitText(c.get(), R.id.tvStatus, "Waiting for shipment");
        assertEquals(1, ((ViewGroup) c.get().findViewById(R.id.flOrder)).getChildCount());
    }

    @Test
    public void serviceDialogOffersTheRatesOfThePlacePickedLast() throws Exception {
        String uid = logInNew();
        String addr = addAddress(uid, "Ann", "South Africa", "Johannesburg", true);
        // An outlying town of the city, in the dearest zone.
        synchronized (server.store.table("places")) {
            // Adds one more place for the city, in zone `3`.
            server.store.table("places").add(json("{city:'Johannesburg',town:'Lanseria',place:'JNB09',zone:'3'}"));
        }
        // The confirmed shop entry is parsed into the app's own bean, so it can be passed as the
        // quote screen's `item` extra.
        OrderConfirmBean confirm = MallServer.GSON.fromJson(api("POST", "order/confirm",
                "skuList[0].goodsSkuId=3001001&skuList[0].qty=2", null).get("data"), OrderConfirmBean.class);
        RequestQuoteActivity q = launch(RequestQuoteActivity.class, new Intent().putExtra("city", "Johannesburg")
                .putExtra("shippingAddressId", addr).putExtra("item", confirm.getShopList().get(0)));
        // The latest dialog before any tap, possibly null, so the loop can tell when the place
        // picker has opened.
        Dialog none = latestDialog();
        waitFor(() -> {
            tap(q.findViewById(R.id.tvPlace));
            return latestDialog() != none;
        });
        Dialog places = latestDialog();
        tap(places.findViewById(R.id.tvCommit));
        waitFor(() -> !text(q, R.id.tvTotal).isEmpty());
        // The total for the place picked by default, kept to compare against the total after the
        // later pick.
        String near = text(q, R.id.tvTotal);
        tap(q.findViewById(R.id.tvSelectService));
        tap(latestDialog().findViewById(R.id.tvCommit));

        // Lanseria, then its first service again: its own rate, not Sandton's.
        tap(q.findViewById(R.id.tvPlace));
        ((OnItemSelectedListener) ReflectionHelpers.getField(places.findViewById(R.id.wheelView), "listener")).onItemSelected(3);
        tap(places.findViewById(R.id.tvCommit));
        // Waits for the total to change, meaning rates for the newly picked place have arrived.
        waitFor(() -> !text(q, R.id.tvTotal).equals(near));
        String far = text(q, R.id.tvTotal);
        tap(q.findViewById(R.id.tvSelectService));
        tap(latestDialog().findViewById(R.id.tvCommit));
        // Choosing the service again keeps the rate of the place picked last.
        assertEquals(far, text(q, R.id.tvTotal));
    }

    @Test
    public void failedLoadMoreOfOrdersAndAddressesAsksForTheSamePageAgain() throws Exception {
        String uid = logInNew();
        placeOrder(addAddress(uid, "Ann", "South Africa", "Pretoria", true), "2004001:1");
        UserOrderActivity a = launch(UserOrderActivity.class, new Intent());
        // Waits for the first row, so page 1 has loaded before load-more is tried.
        row(a.findViewById(R.id.rvList), 0);
        // After a failed load-more, the retry asks for page 1 again; the same is checked below for
        // the address list.
        assertEquals(1, pageAfterFailedLoadMore(a, "order/list"));
        UserAddressActivity addresses = launch(UserAddressActivity.class, new Intent());
        waitFor(() -> addresses.findViewById(R.id.tvName) != null);
        assertEquals(1, pageAfterFailedLoadMore(addresses, "person/address/list"));
    }
}
