/*
 * Binds DeviceItem rows into the row layout given by resource id, one ViewHolder per row caching
 * its four views. The adapter keeps the list it is given, not a copy, and reads it on every bind
 * and count, so whoever adds rows must call the adapter's notify methods for RecyclerView to show
 * them.
 */
package com.tools.flutter_check_network_connection_plugin.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tools.flutter_check_network_connection_plugin.R;

import java.util.List;

import unnamed.DeviceItem;

/**
 * Lists the scanned devices from the list that the activity fills. Item 0 is the local device
 * and takes colorMyself, the others colorOther. itemStyleType 0 shows the icon, any other value
 * hides it.
 */
public final class ScanningInternetAdapter extends RecyclerView.Adapter<ScanningInternetAdapter.ViewHolder> {
    /**
     * Shared with the activity that fills it; position 0 must hold the local device, since
     * colouring goes by position.
     */
    private final List<DeviceItem> items;
    private final int itemLayout;
    private final int itemStyleType;
    private final int colorMyself;
    private final int colorOther;

    public ScanningInternetAdapter(List<DeviceItem> items, int itemLayout, int itemStyleType, int colorMyself, int colorOther) {
        this.items = items;
        this.itemLayout = itemLayout;
        this.itemStyleType = itemStyleType;
        this.colorMyself = colorMyself;
        this.colorOther = colorOther;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; passing parent still
        // gives the row its layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DeviceItem item = items.get(position);
        // The icon is set even when the style hides it, so a row's image never carries over from a
        // recycled holder.
        holder.icon.setImageResource(item.getIconResId());
        holder.icon.setVisibility(itemStyleType == 0 ? View.VISIBLE : View.GONE);
        holder.name.setText(item.getDeviceName());
        // Colour follows position, not the item, so a row moved away from index 0 must be rebound
        // to lose colorMyself.
        holder.name.setTextColor(position == 0 ? colorMyself : colorOther);
        holder.address.setText(item.getAddress());
        // A null suffix would print as "null" here; DeviceItem's mask bit 32 turns it into ""
        // instead, so type "t" shows as "t".
        holder.type.setText(item.getTypeName() + item.getSuffix());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView address;
        final TextView type;

        ViewHolder(View itemView) {
            super(itemView);
            // All four ids must exist in itemLayout; a missing one leaves the field null and
            // onBindViewHolder then throws.
            icon = itemView.findViewById(R.id.item_icon);
            name = itemView.findViewById(R.id.item_name);
            address = itemView.findViewById(R.id.item_address);
            type = itemView.findViewById(R.id.item_type);
        }
    }
}
