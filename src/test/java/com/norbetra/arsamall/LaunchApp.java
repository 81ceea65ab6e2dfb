/*
 * Walks the app from its launcher Intent as a user would, prints each screen reached and saves a
 * screenshot of the last one. Each started Intent is launched in turn after the main looper runs;
 * guide pages are tapped through, and a first-open dialog is agreed to once no further screen
 * starts. Native graphics mode lets the decor view draw real pixels into the bitmap.
 */
package com.norbetra.arsamall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.norbetra.arsamall.ui.activity.GuideActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The launch that AppRunner runs: launcher -> guide -> main screen, as a user goes. Not a test. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTestBase {

    /**
     * Guide page container ids, tapped in this order.
     */
    private static final int[] GUIDE_PAGES = {R.id.guideOne, R.id.guideTwo, R.id.guideThree, R.id.guideFour, R.id.guideFive};

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = launch(intent);
        System.out.println("screen: " + activity.getClass().getSimpleName());
        // Each turn runs the main looper 1600 ms, taps every guide page's next button when on the
        // guide, then launches whatever was started; the loop stops once nothing was.
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
            if (activity instanceof GuideActivity) {
                for (int id : GUIDE_PAGES) {
                    System.out.println("guide page: tap next");
                    click(activity.findViewById(id).findViewById(R.id.btnGuideNext));
                }
            }
            Intent next = nextStarted();
            if (next == null) break;
            activity = launch(next);
            System.out.println("screen: " + activity.getClass().getSimpleName());
        }
        Dialog dialog = latestDialog();
        // Only a dialog holding a tvRight button counts as the first-open one, and that button
        // agrees.
        if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tvRight) != null) {
            System.out.println("first-open dialog: agree");
            click(dialog.findViewById(R.id.tvRight));
        }
        settle();
        waitFor(() -> true);
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; drawing the view into it makes the
        // screenshot.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Path from the arsamall.screenshot system property, else target/screen.png under the
        // working directory.
        File file = new File(System.getProperty("arsamall.screenshot", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + activity.getClass().getSimpleName() + ", screenshot " + file.getAbsolutePath());
    }
}
