/*
 * Adapts a list of ListConstant categories to ItemViewHolder rows inflated from list_row. Tapping
 * a row opens AdvertiseActivity with that category's name and id as extras. Home builds it once
 * data has loaded and calls setFilter to swap in search results.
 */
package com.cymerix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cymerix.tollfree.AdvertiseActivity;
import com.cymerix.tollfree.R;

import java.util.ArrayList;
import java.util.List;

public class RVAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    private List<ListConstant> mCategoryModel;

    public RVAdapter(List<ListConstant> categories) {
        this.mCategoryModel = categories;
    }


    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final Context context = holder.container.getContext();
        // Captured as final for the listener; each rebind sets a new listener, so a recycled row
        // never opens its old category.
        final ListConstant model = mCategoryModel.get(position);
        holder.bind(model);

        holder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AdvertiseActivity.class);
                intent.putExtra("CategoryName", model.getName());
                intent.putExtra("CategoryID", model.getId());
                context.startActivity(intent);
            }
        });
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row, viewGroup, false);
        ItemViewHolder viewHolder = new ItemViewHolder(v);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return mCategoryModel.size();
    }

    public void setFilter(List<ListConstant> categoryModels) {
        // Copies into a fresh list instead of keeping the caller's, so Home's full category list
        // stays apart from the list shown here; notifyDataSetChanged then redraws every row.
        mCategoryModel = new ArrayList<>();
        mCategoryModel.addAll(categoryModels);
        notifyDataSetChanged();
    }
}
