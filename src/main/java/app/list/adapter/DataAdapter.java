/*
 * A base adapter that uses the caller's list as its backing store and redraws every row whenever
 * items are added or cleared; subclasses create and bind rows and call the stored listener on
 * taps.
 */
package app.list.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over plain items that reports row taps by position.
 */
public abstract class DataAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final List<T> items;
    protected OnItemClickListener listener;

    public DataAdapter(List<T> items) {
        // The list is kept as given and not copied, so edits the caller makes outside addItems and
        // clear show only after the next notify.
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void addItems(List<T> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
