package listener;

import adapter.CategoriesAdapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dravaro.chanakyaniti.CategoriesActivity;
import com.dravaro.chanakyaniti.Model.ViewModel;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Fills the topic list with the entries the database sends, then hides the loader; on a
 * database error it only hides the loader.
 */
public class DataListener implements ValueEventListener {
    private final CategoriesActivity activity;

    /** The request code is not read: this listener serves the topic list alone. */
    public DataListener(int requestCode, CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        for (DataSnapshot child : snapshot.getChildren()) {
            activity.items.add(child.getValue(ViewModel.class));
        }
        activity.dataSource = new CategoriesAdapter(activity.items);
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.recyclerView.setAdapter(activity.dataSource);
        activity.loader.hide();
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {
        activity.loader.hide();
    }
}
