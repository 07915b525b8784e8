/*
 * Fills the entry list synchronously: onCreate passes the launching intent's category ID straight
 * to MyDataBaseHelper.getCatResult, and the returned rows back a TollFreeAdapter on a vertical
 * RecyclerView. The list is therefore populated before the first layout, with no background load
 * to wait for.
 */
package com.cymerix.tollfree;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerix.adapter.MyDataBaseHelper;
import com.cymerix.adapter.TollFreeAdapter;

/**
 * Opened by RVAdapter with the extras "CategoryName" and "CategoryID": lists that category's
 * entries, titled with its name.
 */
public class AdvertiseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertise);
        setTitle(getIntent().getStringExtra("CategoryName"));

        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(new TollFreeAdapter(
                new MyDataBaseHelper(this).getCatResult(getIntent().getStringExtra("CategoryID"))));
    }
}
