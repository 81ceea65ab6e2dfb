/*
 * Checks three shared helpers under Robolectric: the tap guard of ViewClickUtils against the main
 * looper's fake clock, the cache size that CleanDataUtils sums and formats, and how FlowLayout
 * wraps fixed-size children. Each test first clears or steps past state left by earlier calls.
 */
package com.norbetra.arsamall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.norbetra.arsamall.utils.CleanDataUtils;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.view.flowlayout.FlowLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules of the shared utils and views that the screens rest on. */
public class UtilsTest extends AppTestBase {

    @Test
    public void fastClickGuardDropsTapsWithinHalfASecond() {
        // Moves the fake clock 600 ms ahead so no earlier tap still falls in the window; the first
        // check is then accepted and the one right after it is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(ViewClickUtils.isFastClick());
        assertTrue(ViewClickUtils.isFastClick());
        // The clock is now 499 ms past the accepted tap, so the test expects this call to be
        // dropped; 500 ms more puts the next call outside the window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertTrue(ViewClickUtils.isFastClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(ViewClickUtils.isFastClick());
    }

    @Test
    public void cacheSizeSumsFilesAndClearingEmptiesIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Empties the cache first so files left there don't add to the expected total.
        CleanDataUtils.clearAllCache(context);
        File dir = new File(context.getCacheDir(), "img");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a"))) {
            out.write(new byte[1024]);
        }
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), "b"))) {
            out.write(new byte[512]);
        }
        // 1024 bytes in the img subfolder plus 512 at the top make 1536 bytes, shown as 1.50KB, so
        // the size counts nested files and prints two decimals.
        assertEquals("1.50KB", CleanDataUtils.getTotalCacheSize(context));
        CleanDataUtils.clearAllCache(context);
        assertEquals("0B", CleanDataUtils.getTotalCacheSize(context));
    }

    @Test
    public void flowLayoutBreaksLinesAtItsWidth() {
        FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication(), null);
        for (int i = 0; i < 3; i++) {
            View tag = new View(flow.getContext());
            tag.setLayoutParams(new ViewGroup.MarginLayoutParams(100, 40));
            flow.addView(tag);
        }
        flow.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 250, flow.getMeasuredHeight());
        // Two 100 px tags fit in 250 px but a third would need 300, so it wraps: two rows of 40 px
        // make 80, and the third tag starts at left 0, top 40.
        assertEquals(80, flow.getMeasuredHeight());
        assertEquals(flow.getChildAt(0).getTop(), flow.getChildAt(1).getTop());
        assertEquals(0, flow.getChildAt(2).getLeft());
        assertEquals(40, flow.getChildAt(2).getTop());
    }
}
