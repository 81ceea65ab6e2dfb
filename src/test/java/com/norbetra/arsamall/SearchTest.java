/*
 * Drives the app's category and search screens in the test runtime against the test server's
 * store, then checks what the lists show. The helpers do the reading: goodsNames reads a list's
 * goods names, child finds a row by its text, texts gathers the nested texts, and noMoreData reads
 * the refresh view's private flag. openCategory and openFilter chain to launch a category result
 * and open its filter once the first page is in the adapter. The two tests that add rows to
 * server.store do so under the store's monitor and take them out again in finally, so later tests
 * see the original data. Loads finish asynchronously, so assertions follow waitFor or settle.
 */
package com.norbetra.arsamall;

import static com.norbetra.arsamall.HomeTest.data;
import static com.norbetra.arsamall.HomeTest.pause;
import static com.norbetra.arsamall.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norbetra.arsamall.bean.GoodsBean;
import com.norbetra.arsamall.bean.goods.CategoryTreeListBean;
import com.norbetra.arsamall.bean.shop.ShopGoodsBean;
import com.norbetra.arsamall.bean.shop.ShopListBean;
import com.norbetra.arsamall.ui.activity.categories.CategoriesResultActivity;
import com.norbetra.arsamall.ui.activity.home.SearchActivity;
import com.norbetra.arsamall.ui.activity.home.SearchResultActivity;
import com.norbetra.arsamall.ui.activity.shop.SearchGoodsResultActivity;
import com.norbetra.arsamall.ui.activity.shop.ShopActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** The category tree and its goods with sort and filter, the search and its results. */
public class SearchTest extends AppTestBase {

    /**
     * Follows the adapter's order, so sort checks compare positions. Category and search rows are
     * GoodsBean and in-shop search rows are ShopGoodsBean. Any other row type fails with
     * ClassCastException.
     */
    static List<String> goodsNames(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object g : data(list)) out.add(g instanceof GoodsBean ? ((GoodsBean) g).getName() : ((ShopGoodsBean) g).getName());
        return out;
    }

    /** The child of the group whose view of the id (0: its own or its first child's) has the text. */
    static View child(ViewGroup group, int id, String text) {
        // Only rows that are laid out are children of a RecyclerView, so a row scrolled off screen
        // can't be found here.
        for (int i = 0; i < group.getChildCount(); i++) {
            View c = group.getChildAt(i);
            // With id 0 the text is taken from the child's first child when the child is a group,
            // else from the child itself, as for the tag views and the hot-key words.
            View t = id != 0 ? c.findViewById(id) : c instanceof ViewGroup ? ((ViewGroup) c).getChildAt(0) : c;
            if (t instanceof TextView && ((TextView) t).getText().toString().equals(text)) return c;
        }
        // Failing with the missing text, instead of returning null, names the row in the test
        // report.
        throw new AssertionError("no " + text);
    }

    /** The texts shown in the view and below it. */
    static String texts(View v) {
        // A TextView ends the recursion. A view that is neither a TextView nor a group adds "".
        // Groups join their children's texts in order with no separator, so an empty-list row
        // whose one TextView reads "No data" gives "No data".
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** Whether the list's footer says there is no more to load. */
    static boolean noMoreData(View refresh) {
        try {
            // getDeclaredField looks only at the runtime class itself, not its superclasses, so
            // the view passed in must be of the class that declares noMoreData.
            java.lang.reflect.Field f = refresh.getClass().getDeclaredField("noMoreData");
            f.setAccessible(true);
            return f.getBoolean(refresh);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static CategoriesResultActivity openCategory(String id, String name) {
        // Only id and name are set. The result screen's title shows the name with the goods count,
        // e.g. "Samples(23)".
        CategoryTreeListBean leaf = new CategoryTreeListBean();
        leaf.setId(id);
        leaf.setName(name);
        return launch(CategoriesResultActivity.class, new Intent().putExtra(CategoriesResultActivity.GOODS_CATEGORY, leaf));
    }

    /** Opens the filter of a category's results once its first page of that many goods shows. */
    static Dialog openFilter(CategoriesResultActivity result, int goods) {
        RecyclerView list = result.findViewById(R.id.rvList);
        // Tapping the filter before the first page of that many goods is in the adapter would open
        // it on a list that is still loading.
        waitFor(() -> data(list).size() == goods);
        settle();
        click(result.findViewById(R.id.tvFilter));
        // The dialog the tap showed. The settle after it lets its property rows lay out before
        // callers read rvProp's children.
        Dialog filter = latestDialog();
        settle();
        return filter;
    }

    @Test
    public void categoryTreeOpensTheGoodsOfALeafSortedByPrice() throws Exception {
        MainActivity main = HomeTest.openMain();
        ((RadioGroup) main.findViewById(R.id.bottomNavigation)).check(R.id.navigationCategories);
        settle();
        RecyclerView tops = main.findViewById(R.id.rvCategories);
        // Four top categories must be loaded before "Electronics" can be found among the laid-out
        // rows.
        waitFor(() -> tops.getAdapter().getItemCount() == 4);
        settle();
        click(child(tops, R.id.tvCategories, "Electronics"));
        settle();
        ViewPager pager = main.findViewById(R.id.viewPager);
        // The tap moves the pager to its second page.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView groups = null;
        // The pager's children are its created pages, not kept in index order, so the group list
        // is picked by its first row's name. If none matches, groups stays null and the next use
        // throws NullPointerException.
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView r = pager.getChildAt(i).findViewById(R.id.rvList);
            if (r.getChildCount() > 0 && text(r.getChildAt(0), R.id.tvGoodsCategoryName).equals("Mobile")) groups = r;
        }
        RecyclerView leaves = groups.getChildAt(0).findViewById(R.id.rvCategory);
        click(child(leaves, R.id.tvName, "Phones"));
        // nextStarted gives the intent the leaf tap started, and launch builds the result activity
        // from it.
        CategoriesResultActivity result = (CategoriesResultActivity) launch(nextStarted());
        RecyclerView list = result.findViewById(R.id.rvList);
        waitFor(() -> data(list).size() == 2);
        assertEquals("Phones(2)", ((TextView) result.findViewById(R.id.tvTitleText)).getText().toString());
        click(result.findViewById(R.id.tvPrice));
        // The sorted list arrives by a new load, so this polls until the cheaper phone is first.
        waitFor(() -> goodsNames(list).get(0).equals("Dual SIM Feature Phone"));
        assertEquals("6.5 inch Android Smartphone", goodsNames(list).get(1));
    }

    @Test
    public void filterNarrowsTheCategoryListByPropertyAndPrice() {
        // Category "1" shows 5 goods before filtering, and Polyester leaves 3 of them.
        CategoriesResultActivity result = openCategory("1", "Clothing");
        RecyclerView list = result.findViewById(R.id.rvList);
        Dialog filter = openFilter(result, 5);
        RecyclerView props = filter.findViewById(R.id.rvProp);
        assertEquals("Material", text(props.getChildAt(0), R.id.tvPropName));
        ViewGroup materials = props.getChildAt(0).findViewById(R.id.tagView);
        click(child(materials, 0, "Polyester"));
        click(filter.findViewById(R.id.btnSure));
        waitFor(() -> data(list).size() == 3);
        assertEquals(List.of("Women's Pique Polo Shirt", "Waterproof Windbreaker Jacket", "Breathable Running Sneakers"),
                goodsNames(list));

        // Price bounds that are the wrong way round are refused, the list stays.
        pause();
        // The same dialog object is shown again and keeps the Polyester choice, which is why the
        // later range still applies it.
        click(result.findViewById(R.id.tvFilter));
        ((EditText) filter.findViewById(R.id.etMinPrice)).setText("20");
        ((EditText) filter.findViewById(R.id.etMaxPrice)).setText("10");
        click(filter.findViewById(R.id.btnSure));
        // A minimum of 20 above a maximum of 10 keeps the dialog open and sends no new load, so
        // the list still has 3.
        assertTrue(filter.isShowing());
        assertEquals(3, data(list).size());
        // A price range narrows it further: polyester and no dearer than 10.
        ((EditText) filter.findViewById(R.id.etMinPrice)).setText("");
        click(filter.findViewById(R.id.btnSure));
        // An empty minimum with a maximum of 10, plus Polyester, leaves one row.
        waitFor(() -> data(list).size() == 1);
        assertEquals("Women's Pique Polo Shirt", goodsNames(list).get(0));
    }

    @Test
    public void filterWithMorePropertiesThanFitResetsAndAppliesEveryRow() {
        // Ten more properties for Clothing, gone again afterwards.
        JsonArray props = server.store.find("categoryProps", "categoryId", "1").getAsJsonArray("props");
        List<JsonElement> mine = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            // Lenient JSON with unquoted keys. Each extra property has an empty valueList, and the
            // last one is filled through its etProp text field below.
            mine.add(JsonParser.parseString("{id:extraProp" + i + ",name:'Extra " + i + "',inputType:'2',valueList:[]}"));
        }
        // The additions and the removal in finally take the same monitor, server.store.
        synchronized (server.store) {
            mine.forEach(props::add);
        }
        try {
            CategoriesResultActivity result = openCategory("1", "Clothing");
            Dialog filter = openFilter(result, 5);
            RecyclerView rows = filter.findViewById(R.id.rvProp);
            // Fewer than twelve laid-out rows means some property rows have no view at this point.
            // Applying the filter must still collect them.
            assertTrue(rows.getChildCount() < 12);
            // Reset clears any earlier choice before Polyester is picked on the first row.
            click(filter.findViewById(R.id.btnReset));
            click(child(rows.getChildAt(0).findViewById(R.id.tagView), 0, "Polyester"));
            // The last row, scrolled to.
            rows.scrollBy(0, 100000);
            settle();
            View last = rows.getChildAt(rows.getChildCount() - 1);
            assertEquals("Extra 10", text(last, R.id.tvPropName));
            ((EditText) last.findViewById(R.id.etProp)).setText("Silk");
            click(filter.findViewById(R.id.btnSure));
            // propertyMap holds a JSON string keyed by property name. Comparing parsed trees
            // ignores key order and spacing. It must still contain Material from the first row,
            // which is off screen by now.
            assertEquals(JsonParser.parseString("{Material:Polyester,'Extra 10':Silk}"),
                    JsonParser.parseString(ReflectionHelpers.getField(result, "propertyMap")));
        } finally {
            synchronized (server.store) {
                // JsonArray.remove(JsonElement) finds elements by equals, so exactly these added
                // objects go.
                mine.forEach(props::remove);
            }
        }
    }

    @Test
    public void failedLoadMoreOfCategoryAndSearchListsAsksForTheSamePageAgain() {
        List<Integer> pages = new ArrayList<>();
        CategoriesResultActivity category = openCategory("1", "Clothing");
        RecyclerView list = category.findViewById(R.id.rvList);
        waitFor(() -> data(list).size() == 5);
        // One result per list. The category list and the goods tab both use goods/list, while the
        // shops tab uses shop/search. All three must report page 1.
        pages.add(pageAfterFailedLoadMore(category, "goods/list"));
        SearchResultActivity result = launch(SearchResultActivity.class, new Intent().putExtra("search", "earbuds"));
        RecyclerView[] lists = tabs(result);
        waitFor(() -> data(lists[0]).size() == 1 && data(lists[1]).size() == 1);
        // The result's fragments are private fields, read by name.
        pages.add(pageAfterFailedLoadMore(ReflectionHelpers.getField(result, "goodsSearchResultFragment"), "goods/list"));
        pages.add(pageAfterFailedLoadMore(ReflectionHelpers.getField(result, "shopSearchResultFragment"), "shop/search"));
        assertEquals(List.of(1, 1, 1), pages);
    }

    /** The goods and the shops lists of the search result's two tabs. */
    static RecyclerView[] tabs(SearchResultActivity a) {
        RecyclerView[] out = new RecyclerView[2];
        a.getSupportFragmentManager().getFragments().forEach(f -> {
            // Fragments with no view are skipped, so a slot stays null if its fragment has not
            // made its view yet. Any viewed fragment other than the goods one lands in slot 1.
            if (f.getView() == null) return;
            out[f instanceof com.norbetra.arsamall.ui.fragment.home.GoodsSearchResultFragment ? 0 : 1] = f.getView().findViewById(R.id.rvList);
        });
        return out;
    }

    @Test
    public void hotKeySearchShowsGoodsAndShopsAndIsKeptInHistory() throws Exception {
        SearchActivity search = launch(SearchActivity.class, new Intent());
        ViewGroup hot = search.findViewById(R.id.flTopSearch);
        // The hot keywords load asynchronously, and five of them must be shown before "earbuds"
        // can be tapped.
        waitFor(() -> hot.getChildCount() == 5);
        click(child(hot, 0, "earbuds"));
        SearchResultActivity result = (SearchResultActivity) launch(nextStarted());
        RecyclerView[] lists = tabs(result);
        waitFor(() -> data(lists[0]).size() == 1 && data(lists[1]).size() == 1);
        assertEquals("Bluetooth 5.3 Wireless Earbuds", goodsNames(lists[0]).get(0));
        assertEquals("Volt Electronics", ((ShopListBean) data(lists[1]).get(0)).getShopName());
        // A tapped shop opens its page.
        pause();
        click(lists[1].getChildAt(0));
        assertEquals(ShopActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A typed keyword is searched and kept too, the newest first.
        ((EditText) result.findViewById(R.id.etSearch)).setText("tile");
        // Searching again from the result screen reloads both tabs in place, so the same lists are
        // polled for the new rows.
        click(result.findViewById(R.id.tvTitleRight));
        waitFor(() -> data(lists[0]).size() == 1 && goodsNames(lists[0]).get(0).equals("Porcelain Floor Tile 60x60 cm"));
        waitFor(() -> ((ShopListBean) data(lists[1]).get(0)).getShopName().equals("HomeBuild Supplies"));
        // A freshly launched SearchActivity shows the history, so it must have been stored, not
        // just kept in memory. The newest word is at index 0.
        ViewGroup recent = launch(SearchActivity.class, new Intent()).findViewById(R.id.flRecentSearch);
        assertEquals("tile", ((TextView) recent.getChildAt(0)).getText().toString());
        assertEquals("earbuds", ((TextView) recent.getChildAt(1)).getText().toString());
        pause();
        click(child(recent, 0, "earbuds"));
        // A tapped history word starts the result screen with the word in the "search" extra.
        assertEquals("earbuds", nextStarted().getStringExtra("search"));
    }

    @Test
    public void searchWithoutMatchesShowsEmptyTabs() throws Exception {
        SearchActivity search = launch(SearchActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.etSearch)).setText("qzxv widget");
        click(search.findViewById(R.id.tvTitleRight));
        SearchResultActivity result = (SearchResultActivity) launch(nextStarted());
        RecyclerView[] lists = tabs(result);
        settle();
        // With no data, each list's only child is the empty-view row, which texts reads as "No
        // data".
        waitFor(() -> lists[0].getChildCount() == 1 && lists[1].getChildCount() == 1);
        assertTrue(data(lists[0]).isEmpty() && data(lists[1]).isEmpty());
        assertEquals("No data", texts(lists[0].getChildAt(0)));
        // One word that matches and one that doesn't: still nothing, as every word must match.
        ((EditText) result.findViewById(R.id.etSearch)).setText("drill qzxv");
        click(result.findViewById(R.id.tvTitleRight));
        settle();
        waitFor(() -> lists[0].getChildCount() == 1);
        assertTrue(data(lists[0]).isEmpty());
    }

    @Test
    public void searchInAShopListsOnlyItsGoods() throws Exception {
        // SEARCH_TYPE 1 together with merchantId "302" makes the search open
        // SearchGoodsResultActivity instead of the general result.
        SearchActivity search = launch(SearchActivity.class, new Intent()
                .putExtra(SearchActivity.SEARCH_TYPE, 1).putExtra("merchantId", "302"));
        ((EditText) search.findViewById(R.id.etSearch)).setText("phone");
        click(search.findViewById(R.id.tvTitleRight));
        Intent next = nextStarted();
        assertEquals(SearchGoodsResultActivity.class.getName(), next.getComponent().getClassName());
        Activity result = launch(next);
        RecyclerView list = result.findViewById(R.id.rvList);
        // "phone" is in the goods' names or their category's name (Headphones).
        waitFor(() -> data(list).size() == 4);
        // Every row must belong to merchant "302".
        for (Object g : data(list)) assertEquals("302", ((ShopGoodsBean) g).getMerchantId());
        click(result.findViewById(R.id.rbPrice));
        // The whole list in price order: the relevance order may already start with the same goods.
        waitFor(() -> goodsNames(list).get(0).equals("Dual SIM Feature Phone") && goodsNames(list).get(3).equals("6.5 inch Android Smartphone"));
        pause();
        click(result.findViewById(R.id.rbPrice));
        // A second tap on rbPrice reverses the order, so the last item of the first sort comes
        // first.
        waitFor(() -> goodsNames(list).get(0).equals("6.5 inch Android Smartphone"));
    }

    @Test
    public void pagingLoadsTheNextPageAndEndsAtTheLastOne() {
        // 23 goods of a category of this test's own, gone again afterwards.
        JsonArray goods = server.store.table("goods");
        List<JsonElement> mine = new ArrayList<>();
        for (int i = 1; i <= 23; i++) {
            // Each copy is a deepCopy of the first goods row, so it keeps the other fields the
            // list reads while getting its own id, name and category.
            // openCategory("pagingCategory") then matches exactly these 23.
            JsonObject g = goods.get(0).getAsJsonObject().deepCopy();
            g.addProperty("id", "pagingGoods" + i);
            g.addProperty("name", "Paging sample " + i);
            g.addProperty("goodsCategoryId", "pagingCategory");
            mine.add(g);
        }
        synchronized (server.store) {
            mine.forEach(goods::add);
        }
        try {
            CategoriesResultActivity result = openCategory("pagingCategory", "Samples");
            RecyclerView list = result.findViewById(R.id.rvList);
            View refresh = result.findViewById(R.id.smartRefresh);
            // The first page holds 20 rows. Scrolling to the end loads the next page, which holds
            // the remaining 3 (20 + 3 = 23), and the footer then reports no more data.
            waitFor(() -> data(list).size() == 20);
            settle();
            assertFalse(noMoreData(refresh));
            list.scrollBy(0, 100000);
            waitFor(() -> data(list).size() == 23);
            settle();
            assertTrue(noMoreData(refresh));
            // 23 distinct names shows that no page was appended twice.
            assertEquals(23, goodsNames(list).stream().distinct().count());
            assertEquals("Samples(23)", ((TextView) result.findViewById(R.id.tvTitleText)).getText().toString());
        } finally {
            synchronized (server.store) {
                mine.forEach(goods::remove);
            }
        }
    }
}
