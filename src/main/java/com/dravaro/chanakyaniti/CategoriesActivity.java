/*
 * Shows a list screen whose title and Firebase database node depend on the "sender" extra of the
 * launching intent. onCreate picks the title and node, shows a loading dialog, then reads that
 * node once through a DataListener that is handed this activity itself, which is why the recycler
 * view, item list, loader and adapter are public fields. The toolbar's up arrow closes the screen.
 */
package com.dravaro.chanakyaniti;

import C.LoadingDialog;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import adapter.CategoriesAdapter;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Objects;

import listener.DataListener;

public class CategoriesActivity extends AppCompatActivity{
    public RecyclerView recyclerView;
    public ArrayList items;
    public final DatabaseReference repository = FirebaseDatabase.getInstance().getReference();
    public LoadingDialog loader;
    public String title;
    public String topic;
    /**
     * Static, so the value read by the last created instance is shared by every instance.
     */
    public static String sender;
    public CategoriesAdapter dataSource;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_categories);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Called on the root reference, so the whole database is kept in Firebase's local cache,
        // not just the node read below.
        repository.keepSynced(true);
        sender=getIntent().getStringExtra("sender");
        // Any other value, including a missing extra, falls to the second branch: with no "sender"
        // the screen reads the "Anmol" node.
        if (sender != null && sender.equals(getString(R.string.adhyaya))) {
            title = "अध्याय";
            topic = "Categories";
        } else {
            title = "अनमोल विचार";
            topic = "Anmol";
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // setSupportActionBar has just run, so the action bar is expected here; requireNonNull
        // throws if it is absent.
        Objects.requireNonNull(getSupportActionBar()).setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.recyclerView);
        items = new ArrayList<>();

        loader=new LoadingDialog(this);
        loader.show();

        // A single-value listener fires once with the node's current data and does not follow
        // later changes.
        this.repository.child(topic).addListenerForSingleValueEvent(new DataListener(21,this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
