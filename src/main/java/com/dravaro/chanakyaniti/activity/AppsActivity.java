/*
 * Fetches a JSON array from Urls.APPS_URL with Volley and lists the result in a RecyclerView.
 * loadApps shows the loading dialog and queues a request whose success and error callbacks are two
 * AppsResponseListener objects bound to this activity; showApps takes a list, builds a fresh
 * adapter, hides the loader and hides the load button. Until showApps runs the load button stays
 * visible, so a press sends the request again.
 */
package com.dravaro.chanakyaniti.activity;

import C.LoadingDialog;

import adapter.AppsAdapter;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dravaro.chanakyaniti.R;

import config.Urls;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Objects;

import network.AppsResponseListener;

import com.android.volley.toolbox.JsonArrayRequest;

public class AppsActivity extends AppCompatActivity {
    public static final int DEFAULT_PAGE = 0;


    public RecyclerView recyclerView;
    public ArrayList items;
    public AppsAdapter adapter;
    public Button loadButton;
    public LoadingDialog loader;
    public RequestQueue queue;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_apps);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Toolbar toolbar = findViewById(R.id.appsToolbar);
        toolbar.setTitle("Apps");
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.appsRecyclerView);
        loadButton = findViewById(R.id.button_load);
        items = new ArrayList<>();

        // One queue for every fetch of this screen, stopped when the screen is destroyed.
        queue = Volley.newRequestQueue(this);
        // The loader and queue must both exist before loadApps runs on the next line, since it
        // uses each of them.
        loader = new LoadingDialog(this);
        loadApps();

        // Each press shows the loader again and queues another request; nothing stops a second one
        // while the first is still pending.
        loadButton.setOnClickListener(view -> loadApps());
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void loadApps() {
        loader.show();
        // With no method argument Volley sends a GET; one listener object serves as the response
        // handler and a separate one as the error handler.
        JsonArrayRequest request = new JsonArrayRequest(
                Urls.APPS_URL,
                new AppsResponseListener(this),
                new AppsResponseListener(this)
        );

        // Request Queue
        queue.add(request);
    }

    @Override
    public final void onDestroy() {
        // Stopping the queue before the activity is torn down halts its dispatchers so pending
        // requests are not processed after this screen is gone.
        queue.stop();
        super.onDestroy();
    }

    public final void showApps(ArrayList items) {
        // Every call installs a new layout manager and a new adapter, replacing any earlier ones
        // rather than adding to them.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AppsAdapter();
        adapter.context = this;
        adapter.items = items;
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        loader.hide();
        // GONE also removes the button from layout, so the list can use its space once data has
        // arrived.
        loadButton.setVisibility(View.GONE);
    }
}
