package com.norbetra.arsamall;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;


import com.norbetra.arsamall.ui.activity.SplashActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Every layout of the app inflates in an activity of the app. */
public class ResourcesTest extends AppTestBase {

    @Test
    public void everyLayoutInflates() throws Exception {
        // An activity of the app's, as the <fragment> of fragment_message needs one.
        LayoutInflater inflater = launch(SplashActivity.class, new Intent()).getLayoutInflater();
        List<String> failed = new ArrayList<>();
        // The path is relative to the working directory, so the test must run from the module
        // folder; elsewhere list() returns null and the loop throws NullPointerException.
        String[] names = new File("src/main/res/layout").list();
        for (String name : names) {
            String layout = name.replace(".xml", "");
            try {
                // Each file name must match a field of the generated R.layout; a missing field
                // throws NoSuchFieldException, which is recorded as a failure like any inflate
                // error.
                inflater.inflate(R.layout.class.getField(layout).getInt(null), new FrameLayout(inflater.getContext()), true);
            } catch (Exception | Error e) {
                failed.add(layout + ": " + e);
            }
        }
        // Guards against a wrong or near-empty folder passing with no failures at all.
        assertTrue(names.length > 130);
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
