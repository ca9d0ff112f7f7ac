/*
 * Lists topic entries as text rows showing each entry's hin value, and defines the one-line row
 * that both adapters in this package inflate.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravaro.chanakyaniti.Model.ViewModel;

import java.util.List;

/**
 * One row per topic entry, showing its hin text.
 */
public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.Row> {
    /**
     * The given list is kept, not copied, so later changes to it show once the adapter is
     * notified.
     */
    public final List<ViewModel> items;

    public CategoriesAdapter(List<ViewModel> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return Row.inflate(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        row.text.setText(items.get(position).getHin());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** A row of text, as both lists show them. */
    public static class Row extends RecyclerView.ViewHolder {
        final TextView text;

        static Row inflate(ViewGroup parent) {
            // The built-in one-line layout has a TextView root, which makes the cast hold; passing
            // false leaves attaching to the RecyclerView.
            return new Row((TextView) LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false));
        }

        Row(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
