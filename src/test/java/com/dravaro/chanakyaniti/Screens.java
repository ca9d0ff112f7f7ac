package com.dravaro.chanakyaniti;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Reads a screen as a person sees it, for the tests and the start. */
public final class Screens {
    /** Starts the screen, checks that its loader shows from onCreate on, and waits until it hides. */
    public static <T extends Activity> T start(ActivityController<T> controller, Function<T, Dialog> loader)
            throws InterruptedException {
        T activity = controller.create().get();
        assertTrue(loader.apply(activity).isShowing());
        controller.start().resume().visible();
        awaitLoader(loader.apply(activity));
        assertFalse(loader.apply(activity).isShowing());
        return activity;
    }

    /** Lets the main looper run until the loader is hidden, ten seconds at most. */
    public static void awaitLoader(Dialog loader) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (loader.isShowing() && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The text of each row that the list shows. */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }
}
