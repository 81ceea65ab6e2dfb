package com.norbetra.arsamall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.norbetra.arsamall.bean.UserBean;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import mallserver.MallServer;

/**
 * The app under Robolectric against the mall server replacement (started once per JVM on the port
 * that surefire's arsamall.port names, the port of arsamall.baseUrl).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class AppTestBase {

    /**
     * One server for all tests. Test classes share it, so data added by one test stays visible to
     * later ones.
     */
    protected static MallServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = MallServer.startOnce();
    }

    /**
     * Robolectric makes a new Application for each test, while utilcode, SPUtils' cache and
     * UserManager keep static state: point them at this test's app and start logged out. The tap
     * guards keep the last tap's time in statics, while each test's clock starts anew: clear them.
     */
    @Before
    public void resetAppState() {
        Utils.init(RuntimeEnvironment.getApplication());
        // Both preference files are cleared, so each test starts without values saved by an
        // earlier test.
        SPUtils.getInstance().clear();
        SPUtils.getInstance("sp_yang_first").clear();
        UserManager.getInstance().clear();
        ReflectionHelpers.setStaticField(ViewClickUtils.class, "clicked", false);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Screens of earlier tests are never destroyed and would still answer events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Runs the main looper until the condition holds (answers arrive from Rx's io threads). */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 10 seconds, checking about every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the callbacks posted so far before checking, so answers handed to the main
            // thread are handled first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending answers arrive and be handled. */
    public static void settle() {
        // About 300 ms in 15 rounds of 20 ms, then one last idle for whatever the final round
        // posted.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that the app started last, or null. */
    public static Intent nextStarted() {
        // Takes the intent off the queue: a second call no longer returns it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity of an intent that the app started, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent must name its component; the class is loaded from that name.
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, as a visible screen.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Logs the seeded account in as the app's login does: token and user kept by UserManager. */
    public static void logIn() {
        // Row 0 of the accounts table is the seeded account.
        JsonObject account = server.store.table("accounts").get(0).getAsJsonObject();
        UserBean user = MallServer.GSON.fromJson(account, UserBean.class);
        UserManager.getInstance().saveUserToken(server.store.login(account));
        UserManager.getInstance().saveUser(user);
    }

    /** Makes the server answer the next call of a path (e.g. "GET", "goods/recommendList") with an error. */
    public static void failOnce(String method, String path) {
        // Reads the private route map to keep the real handler.
        Map<String, MallServer.Handler> routes = ReflectionHelpers.getField(server, "routes");
        MallServer.Handler real = routes.get(method + " " + path);
        // The failing handler puts the real one back before it throws, so only the next call
        // fails.
        server.on(method, path, req -> {
            server.on(method, path, real);
            throw new MallServer.ApiError("failed");
        });
    }

    /** Scrolls a refresh layout's list to its end, as a user loading more does. */
    public static void loadMore(SmartRefreshLayout layout) {
        // Calls the listener directly in place of a scroll.
        OnRefreshLoadMoreListener listener = ReflectionHelpers.getField(layout, "listener");
        listener.onLoadMore(layout);
    }

    /** Fails the next call of the path and loads more in the screen (an activity or fragment); its page afterwards. */
    public static int pageAfterFailedLoadMore(Object screen, String path) {
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : ((Fragment) screen).getView();
        // Clears earlier toasts, so an old "failed" cannot satisfy the wait below.
        ShadowToast.reset();
        failOnce("GET", path);
        loadMore(root.findViewById(R.id.smartRefresh));
        waitFor(() -> "failed".equals(ShadowToast.getTextOfLatestToast()));
        // The screen must have an int field named page.
        return ReflectionHelpers.getField(screen, "page");
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static void click(View v) {
        v.performClick();
        // Runs the work the click posted before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
