/*
 * Robolectric tests that drive the home screen and the screens it opens against the base class's
 * in-process server, comparing what lists show with the server's tables. Each test launches an
 * activity, waits until an adapter holds the expected rows, settles layout, clicks a child view
 * and reads the next started Intent. The shared helpers read adapter data and TextViews, run the
 * main looper forward, and mark the first-open notice as agreed. Tests that add rows to the
 * server's tables remove them again in a finally block, so later tests see only the seeded data.
 */
package com.norbetra.arsamall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norbetra.arsamall.bean.GoodsBean;
import com.norbetra.arsamall.bean.common.CourseBean;
import com.norbetra.arsamall.bean.common.NeedListBean;
import com.norbetra.arsamall.ui.activity.common.PreVideoActivity;
import com.norbetra.arsamall.ui.activity.home.CameraSearchActivity;
import com.norbetra.arsamall.ui.activity.home.CameraSearchResultActivity;
import com.norbetra.arsamall.ui.activity.home.GoodsDetailActivity;
import com.norbetra.arsamall.ui.activity.home.NeedListActivity;
import com.norbetra.arsamall.ui.activity.home.SearchActivity;
import com.norbetra.arsamall.ui.activity.home.VideoTeachActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import mallserver.MallServer;

/** The home page and what it opens: goods, search, courses and their player, the needs. */
public class HomeTest extends AppTestBase {

    /**
     * Casts the list's adapter to a BaseQuickAdapter and returns its data list, typed by the
     * caller. The list is the adapter's own, so the refresh step in the course paging test can
     * compare it by reference to see that the data was replaced.
     */
    @SuppressWarnings("unchecked")
    static <T> List<T> data(RecyclerView list) {
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /**
     * Finds a TextView by id under the given root, such as one RecyclerView row, and returns its
     * text as a String.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Runs the paused main looper forward 600 ms, so tasks posted with a delay inside that window
     * run before the next click.
     */
    static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The main screen, its first-open notice agreed to before. */
    static MainActivity openMain() {
        // Storing true under this key before launch keeps MainActivity from showing the first-open
        // dialog that the deep-link test in LaunchTest sees when the flag is unset.
        SPUtils.getInstance("sp_yang_first").put("first_use", true);
        return launch(MainActivity.class, new Intent());
    }

    /**
     * Returns the class name of the next started Intent, or null when none is queued; the Intent
     * is taken off the queue, as the draining loop in pickPicture relies on.
     */
    static String started() {
        Intent next = nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void homeShowsBannersGoodsAndCourseAndOpensThem() {
        MainActivity main = openMain();
        RecyclerView goods = main.findViewById(R.id.rvGoods);
        // The wait ends once the adapter holds one row for each row of the server's goods table.
        waitFor(() -> data(goods).size() == server.store.table("goods").size());
        // The banner view wraps a ViewPager as its first child; its adapter must hold one page per
        // row of the banners table.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == server.store.table("banners").size());
        settle();
        // Recommended goods first, the best selling of them first.
        GoodsBean first = HomeTest.<GoodsBean>data(goods).get(0);
        assertEquals("20W USB-C Fast Charger", first.getName());
        assertEquals(first.getName(), text(goods.getChildAt(0), R.id.tvGoodsName));
        // A tap on the first row starts GoodsDetailActivity with that goods id as the "id" extra.
        click(goods.getChildAt(0));
        Intent detail = nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first.getId(), detail.getStringExtra("id"));

        pause();
        click(main.findViewById(R.id.tvSearch));
        assertEquals(SearchActivity.class.getName(), started());

        // The teaser is the newest course; a tap plays it.
        pause();
        click(main.findViewById(R.id.ivVideoFlash));
        Intent video = nextStarted();
        assertEquals(PreVideoActivity.class.getName(), video.getComponent().getClassName());
        // The "video" extra carries the course as a CourseBean parcelable.
        assertEquals("Paying by bank transfer and uploading the voucher", video.<CourseBean>getParcelableExtra("video").getTitle());
        pause();
        click(main.findViewById(R.id.llVideo));
        assertEquals(VideoTeachActivity.class.getName(), started());
    }

    @Test
    public void failedLoadMoreOfHomeGoodsAsksForTheSamePageAgain() {
        MainActivity main = openMain();
        RecyclerView goods = main.findViewById(R.id.rvGoods);
        waitFor(() -> data(goods).size() == server.store.table("goods").size());
        // Fails the home fragment's next goods/recommend load-more and expects its page to stay at
        // 1, so the retry asks for the same page instead of skipping one.
        assertEquals(1, pageAfterFailedLoadMore(ReflectionHelpers.getField(main, "homeFragment"), "goods/recommend"));
    }

    @Test
    public void courseListNewestFirstAndPlaysTheTappedCourse() throws Exception {
        VideoTeachActivity a = launch(VideoTeachActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.rvList);
        // Three rows means all seeded courses have loaded.
        waitFor(() -> data(list).size() == 3);
        settle();
        assertEquals("Paying by bank transfer and uploading the voucher", text(list.getChildAt(0), R.id.tvTitle));
        assertEquals("How to place your first wholesale order", text(list.getChildAt(2), R.id.tvTitle));
        click(list.getChildAt(2));
        assertTrue(text(list.getChildAt(2), R.id.tvPlayCount).endsWith("327"));
        // Robolectric only records the start, so the player is launched by hand; it must hold the
        // tapped course's URL, that of course id 1, and its title.
        PreVideoActivity player = (PreVideoActivity) launch(nextStarted());
        cn.jzvd.JzvdStd jz = player.findViewById(R.id.jzVideo);
        JsonObject course = server.store.find("courses", "id", "1");
        assertEquals(course.get("videoUrl").getAsString(), jz.jzDataSource.getCurrentUrl().toString());
        assertEquals("How to place your first wholesale order", jz.titleTextView.getText().toString());
        click(jz.startButton);
        if (latestDialog() != null && latestDialog().isShowing()) {
            // Not on Wi-Fi: the player asks before it streams.
            click(((android.app.AlertDialog) latestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        }
        // With or without the confirm dialog, the player must end in STATE_PREPARING, having begun
        // to load the stream.
        assertEquals(cn.jzvd.Jzvd.STATE_PREPARING, jz.state);
    }

    @Test
    public void courseListEndsItsSpinnersAndPagesOnAfterAFullOrFailedPage() {
        // 37 older courses, so that with the seeded three there are two full pages; gone again afterwards.
        JsonArray courses = server.store.table("courses");
        // Copies of the first seeded course with ids olderCourse1 to olderCourse37 and createTime
        // 1001 to 1037; with the 3 seeded rows the table holds 40, exactly two pages of 20.
        List<JsonObject> mine = new java.util.ArrayList<>();
        for (int i = 1; i <= 37; i++) {
            JsonObject c = courses.get(0).getAsJsonObject().deepCopy();
            c.addProperty("id", "olderCourse" + i);
            c.addProperty("createTime", String.valueOf(1000 + i));
            mine.add(c);
        }
        // The rows are added under the store's monitor, and the finally block removes the same
        // objects under it again.
        synchronized (server.store) {
            mine.forEach(courses::add);
        }
        try {
            // seen gathers the three outcomes so one assertion reports them together: the page
            // after a failed load-more, whether the swipe spinner still spins after a refresh, and
            // the page after two full pages.
            List<Object> seen = new java.util.ArrayList<>();
            VideoTeachActivity a = launch(VideoTeachActivity.class, new Intent());
            RecyclerView list = a.findViewById(R.id.rvList);
            waitFor(() -> data(list).size() == 20);
            seen.add(pageAfterFailedLoadMore(a, "common/course/list"));
            // A pull to refresh that answers a full page.
            SmartRefreshLayout refresh = a.findViewById(R.id.smartRefresh);
            // The SmartRefreshLayout's first child is a SwipeRefreshLayout; its spinner is
            // switched on by hand and the layout's "listener" field, read by reflection, is called
            // as a pull would call it.
            SwipeRefreshLayout swipe = (SwipeRefreshLayout) refresh.getChildAt(0);
            List<Object> before = data(list);
            swipe.setRefreshing(true);
            ReflectionHelpers.<OnRefreshLoadMoreListener>getField(refresh, "listener").onRefresh(refresh);
            // Reference comparison: the wait ends when the adapter's data list is a new object,
            // not when its contents change.
            waitFor(() -> data(list) != before);
            seen.add(swipe.isRefreshing());
            // Scrolled to the end: the full second page, then the third is asked for.
            VideoTeachActivity b = launch(VideoTeachActivity.class, new Intent());
            RecyclerView bList = b.findViewById(R.id.rvList);
            waitFor(() -> data(bList).size() == 20);
            settle();
            // Scrolling far past the end triggers load-more; 40 rows means page two arrived, and
            // since it was full a second scroll must move the page on to 3.
            bList.scrollBy(0, 100000);
            waitFor(() -> data(bList).size() == 40);
            settle();
            bList.scrollBy(0, 100000);
            seen.add(ReflectionHelpers.getField(b, "page"));
            assertEquals(List.of(1, false, 3), seen);
        } finally {
            synchronized (server.store) {
                mine.forEach(courses::remove);
            }
        }
    }

    @Test
    public void needListFromHomeShowsPublishedNeedsNewestFirst() throws Exception {
        // A published need of this test's own, and one under review; gone again afterwards.
        JsonObject tiles = MallServer.GSON.fromJson("{id:tilesNeed,userId:'',userName:'Sipho K.',goodsName:'Wall tiles 30x60',"
                + "goodsDetail:'Glazed wall tiles',goodsTypeId:'4',status:'1',createTime:'" + System.currentTimeMillis() + "'}", JsonObject.class);
        // The copy differs only in id, name and status "0"; it must stay out of the list while the
        // status "1" need shows.
        JsonObject review = tiles.deepCopy();
        review.addProperty("id", "roofNeed");
        review.addProperty("goodsName", "Roof sheets");
        review.addProperty("status", "0");
        // Both rows are added under the needs table's monitor and removed under it in the finally
        // block.
        synchronized (server.store.table("needs")) {
            server.store.table("needs").add(tiles);
            server.store.table("needs").add(review);
        }
        try {
            MainActivity main = openMain();
            // The same button opens LoginActivity while logged out and NeedListActivity after
            // logIn.
            click(main.findViewById(R.id.tvSend));
            assertEquals(com.norbetra.arsamall.ui.activity.login.LoginActivity.class.getName(), started());
            logIn();
            pause();
            click(main.findViewById(R.id.tvSend));
            NeedListActivity needs = (NeedListActivity) launch(nextStarted());
            RecyclerView list = needs.findViewById(R.id.rvList);
            // A seeded need's name appearing shows the list has loaded.
            waitFor(() -> names(list).contains("Solar panels 300W"));
            settle();
            // Newest first.
            assertEquals("Wall tiles 30x60", text(list.getChildAt(0), R.id.tvTitle));
            assertTrue(names(list).indexOf("School uniforms") < names(list).indexOf("Solar panels 300W"));
            assertFalse(names(list).contains("Roof sheets"));
            // Chat with the poster of a seeded need.
            pause();
            // Taps chat on the School uniforms row; the wait peeks at the application's started
            // queue without taking from it, and the conversation must target that need's poster.
            click(list.getChildAt(names(list).indexOf("School uniforms")).findViewById(R.id.llChat));
            waitFor(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            assertEquals("u8003", nextStarted().getStringExtra(io.rong.imkit.stub.ConversationActivity.EXTRA_TARGET_ID));
        } finally {
            synchronized (server.store.table("needs")) {
                server.store.table("needs").remove(tiles);
                server.store.table("needs").remove(review);
            }
        }
    }

    /** Picks the file in the image picker that the camera search opens; the Intent it then starts. */
    static Intent pickPicture(byte[] bytes, String name) throws Exception {
        // Grants camera, audio and storage permissions, then opens CameraSearchActivity and taps
        // its pick-picture view.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CameraSearchActivity camera = launch(CameraSearchActivity.class, new Intent());
        pause();
        click(camera.findViewById(R.id.ivSelectPic));
        org.robolectric.shadows.ShadowActivity.IntentForResult picker;
        // Intents started for result are taken off the queue until the one with request code 3001,
        // the request whose result is delivered below.
        do {
            picker = shadowOf(camera).getNextStartedActivityForResult();
        } while (picker.requestCode != 3001);
        while (nextStarted() != null) ;
        // The bytes go to a file in the activity's cache dir, whose file Uri is delivered as
        // RESULT_OK data for that request.
        java.io.File file = new java.io.File(camera.getCacheDir(), name);
        java.nio.file.Files.write(file.toPath(), bytes);
        shadowOf(camera).receiveResult(picker.intent, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        // A one-element array lets the lambda keep the Intent it took; the wait also ends on a
        // toast, and then null is returned.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null || ShadowToast.getTextOfLatestToast() != null);
        return next[0];
    }

    @Test
    public void pictureSearchFindsTheGoodsThatLookLikeThePicture() throws Exception {
        MainActivity main = openMain();
        click(main.findViewById(R.id.btnCamera));
        assertEquals(CameraSearchActivity.class.getName(), started());
        // A photo of the earbuds as the shop shows them.
        String cover = server.store.find("goods", "id", "2003").get("goodsCover").getAsString();
        byte[] photo;
        // Fetches the goods' cover by its URL, so the search gets the very picture the shop shows.
        try (java.io.InputStream in = new java.net.URL(cover).openStream()) {
            photo = in.readAllBytes();
        }
        Intent next = pickPicture(photo, "earbuds.png");
        assertEquals(CameraSearchResultActivity.class.getName(), next.getComponent().getClassName());
        CameraSearchResultActivity result = (CameraSearchResultActivity) launch(next);
        RecyclerView list = result.findViewById(R.id.rvList);
        waitFor(() -> !data(list).isEmpty());
        settle();
        // The most alike goods come first.
        assertEquals("Bluetooth 5.3 Wireless Earbuds", text(list.getChildAt(0), R.id.tvGoodsName));
        click(result.findViewById(R.id.ivClose));
        assertTrue(result.isFinishing());
    }

    @Test
    public void pictureSearchFindsNothingForAnUnlikePictureAndRefusesOtherFiles() throws Exception {
        // A black picture (a PNG of 300 x 300).
        java.io.ByteArrayOutputStream night = new java.io.ByteArrayOutputStream();
        // A new TYPE_INT_RGB BufferedImage has every pixel zero, which is black; ImageIO writes it
        // as PNG into the stream.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(300, 300, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", night);
        CameraSearchResultActivity result = (CameraSearchResultActivity) launch(pickPicture(night.toByteArray(), "night.png"));
        RecyclerView list = result.findViewById(R.id.rvList);
        settle();
        // One child with empty data is the adapter's empty view, whose text must read No data.
        waitFor(() -> list.getChildCount() == 1);
        assertTrue(data(list).isEmpty());
        assertEquals("No data", SearchTest.texts(list.getChildAt(0)));

        // Clearing earlier toasts makes pickPicture's wait end only on this file's toast; the null
        // return means nothing was started.
        ShadowToast.reset();
        assertEquals(null, pickPicture("not a picture".getBytes(), "notes.png"));
        assertEquals("Please choose a picture", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Goods names of the NeedListBean rows in adapter order, used for the indexOf order checks.
     */
    private static List<String> names(RecyclerView list) {
        List<String> out = new java.util.ArrayList<>();
        for (Object n : data(list)) out.add(((NeedListBean) n).getGoodsName());
        return out;
    }
}
