/*
 * Lists apps from items as text rows, each showing an object's name; tapping a row starts a view
 * intent on that object's link through context.
 */
package adapter;

import adapter.CategoriesAdapter.Row;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One row per app, showing its name; tapping the row opens the app's link through context.
 */
public class AppsAdapter extends RecyclerView.Adapter<Row> {
    public Context context;
    /**
     * Both fields are set by the owner, not here, and must be filled before any row binds.
     */
    public ArrayList<JSONObject> items;

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return Row.inflate(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        JSONObject app = items.get(position);
        row.text.setText(app.optString("name"));
        // Each bind replaces the listener, so a recycled row opens the app it now shows.
        row.text.setOnClickListener(view -> context.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(app.optString("link")))));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
