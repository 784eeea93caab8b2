/*
 * Binds ServerItem rows into item_server views, showing the item's flag and either the localized
 * auto label or its name, and passes row taps to the listener held by DataAdapter.
 */
package app.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvivio.proxy.model.ServerItem;

import java.util.List;

import app.R;

/**
 * Server rows: the automatic choice first, then one row per server with its flag and country.
 */
public class ProfileAdapter extends DataAdapter<ServerItem> {
    final Context context;

    public ProfileAdapter(Context context, List<ServerItem> items) {
        super(items);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_server, parent, false);
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract; the child views
        // are looked up again on each bind.
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ServerItem item = getItem(position);
        ((ImageView) holder.itemView.findViewById(R.id.iv_flag)).setImageResource(item.getFlagRes());
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(item.isAuto() ? context.getString(R.string.auto) : item.getName());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null)
                listener.onItemClick(holder.getAdapterPosition());
        });
    }
}
