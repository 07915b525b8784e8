/*
 * Caches the card and name text of one category row, found once when the row is inflated, so
 * RVAdapter can rebind recycled rows without searching the layout again.
 */
package com.cymerix.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerix.tollfree.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public CardView container;
    public TextView name_TextView;
    public ExpandableLayout expandableLayout;

    public ItemViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.card_view);
        name_TextView = itemView.findViewById(R.id.country_name);
    }
    /**
     * Shows only the name; RVAdapter reads the id from the model itself.
     */
    public void bind(ListConstant category){
        name_TextView.setText(category.getName());
    }
}
