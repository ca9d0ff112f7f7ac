/*
 * Starts the topic screen over a temporary JSON file and checks its title and rows for the
 * chapters sender, any other sender, and a file without the Anmol subtree. start writes the data,
 * points database.file at it, and waits through Screens.start until the loader hides.
 */
package com.dravaro.chanakyaniti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {
    private CategoriesActivity start(String data, String sender) throws Exception {
        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
        // A system property carries the path, so it has to be in place before the screen is built.
        System.setProperty("database.file", file.getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoriesActivity.class);
        if (sender != null) {
            intent.putExtra("sender", sender);
        }
        return Screens.start(Robolectric.buildActivity(CategoriesActivity.class, intent), activity -> activity.loader);
    }

    /**
     * Cleared after each test so one test's file never reaches the next.
     */
    @After
    public void forgetDatabase() {
        System.clearProperty("database.file");
    }

    @Test
    public void adhyayaSenderListsChaptersAndUpFinishes() throws Exception {
        CategoriesActivity activity = start("{\"Categories\": {\"b\": {\"hin\": \"दो\"}, \"a\": {\"hin\": \"एक\"}},"
                + " \"Anmol\": {\"x\": {\"hin\": \"विचार\"}}}", "अध्याय");
        assertEquals("अध्याय", activity.getSupportActionBar().getTitle());
        // Rows follow the file's order, b before a, not the keys' sorted order.
        assertEquals(Arrays.asList("दो", "एक"), Screens.rows(activity.recyclerView));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherSenderListsThoughts() throws Exception {
        CategoriesActivity activity = start("{\"Categories\": {\"a\": {\"hin\": \"एक\"}},"
                + " \"Anmol\": {\"x\": {\"hin\": \"विचार\", \"eng\": \"thought\"}}}", "other");
        assertEquals("अनमोल विचार", activity.getSupportActionBar().getTitle());
        // With any other sender the rows come from Anmol, and only the hin text of each entry is
        // shown.
        assertEquals(Collections.singletonList("विचार"), Screens.rows(activity.recyclerView));
    }

    @Test
    public void unreadableTopicHidesLoaderAndListsNothing() throws Exception {
        // With no sender and no Anmol subtree the read fails, so the loader must still hide while
        // no adapter is ever set.
        CategoriesActivity activity = start("{\"Categories\": {\"a\": {\"hin\": \"एक\"}}}", null);
        assertEquals("अनमोल विचार", activity.getSupportActionBar().getTitle());
        assertNull(activity.dataSource);
        assertEquals(0, activity.recyclerView.getChildCount());
    }
}
