/*
 * Runs one screen in Robolectric and prints its title, each row's text and whether the loader
 * still shows. main stores the chosen screen in start.screen, runs show as a JUnit test, prints
 * any failure traces and exits with 0 on success, 1 otherwise.
 */
package com.dravaro.chanakyaniti;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dravaro.chanakyaniti.activity.AppsActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.Result;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs one screen (anmol, adhyaya or apps) in Robolectric, the app's host here, and
 * prints what it shows. Not a test; run through main.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        System.setProperty("start.screen", args.length > 0 ? args[0] : "anmol");
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void show() throws InterruptedException {
        // show relies on main having set this property first.
        String screen = System.getProperty("start.screen");
        if (screen.equals("apps")) {
            AppsActivity apps = Robolectric.setupActivity(AppsActivity.class);
            // setupActivity has already brought the screen up to visible; this waits, ten seconds
            // at most, for its loader to hide.
            Screens.awaitLoader(apps.loader);
            print(apps, apps.recyclerView, apps.loader.isShowing());
            System.out.println("retry button: "
                    + (apps.loadButton.getVisibility() == View.VISIBLE ? "showing" : "gone"));
            return;
        }
        // Any value other than apps or adhyaya, anmol included, opens the topic screen without a
        // sender.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoriesActivity.class);
        if (screen.equals("adhyaya")) {
            // The sender comes from the app's string resources, not a literal.
            intent.putExtra("sender", RuntimeEnvironment.getApplication().getString(R.string.adhyaya));
        }
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class, intent).setup().get();
        Screens.awaitLoader(categories.loader);
        print(categories, categories.recyclerView, categories.loader.isShowing());
    }

    /**
     * The caller reads loading after the wait, so a loader still showing here means the wait ran
     * out.
     */
    private static void print(AppCompatActivity activity, RecyclerView list, boolean loading) {
        System.out.println("title: " + activity.getSupportActionBar().getTitle());
        Screens.rows(list).forEach(row -> System.out.println("  row: " + row));
        System.out.println("loader: " + (loading ? "showing" : "hidden"));
    }
}
