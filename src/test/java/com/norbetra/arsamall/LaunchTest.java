/*
 * Tests the launch path and MainActivity's gates around login and the first-open notice.
 * afterSplash launches the splash, runs the main looper 1500 ms and returns the Intent it started,
 * so a test can call it twice to see stored state change the route. The cart test shows the bottom
 * tab going back to home while logged out, and the deep-link test shows the notice and the linked
 * goods both coming up on a first open.
 */
package com.norbetra.arsamall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.SPUtils;
import com.norbetra.arsamall.ui.activity.GuideActivity;
import com.norbetra.arsamall.ui.activity.SplashActivity;
import com.norbetra.arsamall.ui.activity.home.GoodsDetailActivity;
import com.norbetra.arsamall.ui.activity.login.LoginActivity;
import com.norbetra.arsamall.ui.fragment.CartFragment;

import java.time.Duration;

import org.junit.Test;

/** The launch path and the main screen's login gate. */
public class LaunchTest extends AppTestBase {

    private Intent afterSplash() {
        launch(SplashActivity.class, new Intent());
        // 1500 ms of looper time lets the splash's delayed start run before the started queue is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return nextStarted();
    }

    @Test
    public void splashOpensGuideOnFirstLaunchThenMainScreen() throws Exception {
        Intent next = afterSplash();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        Activity guide = launch(next);
        // Taps next on all five guide pages; the last tap starts MainActivity and finishes the
        // guide.
        for (int id : new int[]{R.id.guideOne, R.id.guideTwo, R.id.guideThree, R.id.guideFour, R.id.guideFive}) {
            click(guide.findViewById(id).findViewById(R.id.btnGuideNext));
        }
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // The guide has been seen: the next launch goes straight to the main screen.
        assertEquals(MainActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void cartTabAsksForLoginUntilLoggedIn() {
        SPUtils.getInstance("sp_yang_first").put("first_use", true);
        MainActivity main = launch(MainActivity.class, new Intent());
        RadioGroup tabs = main.findViewById(R.id.bottomNavigation);
        // While logged out, checking the cart tab starts LoginActivity and puts the selection back
        // on home.
        tabs.check(R.id.navigationCart);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(R.id.navigationHome, tabs.getCheckedRadioButtonId());

        // After logIn the same check stays and a CartFragment is added.
        logIn();
        tabs.check(R.id.navigationCart);
        settle();
        assertEquals(R.id.navigationCart, tabs.getCheckedRadioButtonId());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CartFragment));
    }

    @Test
    public void firstOpenDialogShowsUntilAgreedAndDeepLinkOpensGoods() {
        // No first_use flag is stored, so the notice shows; the link's goodsId query value becomes
        // the "id" extra of GoodsDetailActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("arsamall://open?goodsId=101"));
        launch(MainActivity.class, link);
        assertNotNull(latestDialog());
        assertTrue(latestDialog().isShowing());
        Intent goods = nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("101", goods.getStringExtra("id"));
        // Agreeing through tvRight closes the dialog and stores first_use as true, the flag
        // openMain sets ahead in HomeTest.
        click(latestDialog().findViewById(R.id.tvRight));
        assertFalse(latestDialog().isShowing());
        assertTrue(SPUtils.getInstance("sp_yang_first").getBoolean("first_use"));
    }
}
