/*
 * Caches the card, name text, number text and the share and call buttons of one toll-free row for
 * TollFreeAdapter.
 */
package com.cymerix.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerix.tollfree.R;

public class TollFreeItemViewHolder extends RecyclerView.ViewHolder {
    public CardView container;
    public TextView name_TextView;
    public TextView number_TextView;
    /**
     * Package-private, so TollFreeAdapter in this package attaches the click listeners.
     */
    Button share,call;

    public TollFreeItemViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.tollfree);
        name_TextView = itemView.findViewById(R.id.tollfreeTitle);
        number_TextView = itemView.findViewById(R.id.tollfreeNumber);
        share = itemView.findViewById(R.id.btnShare);
        call = itemView.findViewById(R.id.btnCall);
    }

    public void bind(ListTele tollfree) {
        name_TextView.setText(tollfree.getName());
        // Shows each ", "-separated number on its own line, keeping its dashes, unlike the shared
        // text.
        String formetedNo = tollfree.getNumber().replace(", ", "\n");
        number_TextView.setText(formetedNo);
    }
}
