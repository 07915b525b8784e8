/*
 * Lists every toll-free entry from the bundled database, across all categories, with a banner ad
 * and an action-bar search. An AsyncTask reads the rows off the main thread behind a loading
 * indicator, then creates the TollFreeAdapter. Search text filters the full list by
 * case-insensitive substring, and closing the search puts the full list back.
 */
package com.cymerix.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerix.adapter.ListTele;
import com.cymerix.adapter.MyDataBaseHelper;
import com.cymerix.adapter.TollFreeAdapter;
import com.cymerix.tollfree.MainActivity;
import com.cymerix.tollfree.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

/**
 * Searches toll-free entries across every category.
 */
public class SearchTollFree extends Fragment implements SearchView.OnQueryTextListener{
    /**
     * Full list from the database; filters always start from it, and collapsing the search
     * restores it.
     */
    private List<ListTele> mTollFreeModel;
    private TollFreeAdapter adapter;
    private RecyclerView recyclerview;
    private AVLoadingIndicatorView pb_search_details;
    private Context c;
    AdView mAdView;
    AdRequest adRequest;
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, e.g.
     * after a configuration change.
     */
    public SearchTollFree(){

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The host must be MainActivity, as the title is set through a cast to it.
        View v =inflater.inflate(R.layout.fragment_search_toll_free, container, false);

        ((MainActivity) getActivity()).setActionBarTitle("Search Toll Free Number");

        // Initializes the ads SDK with the app id from resources before the banner request is
        // loaded.
        MobileAds.initialize(getActivity(),getResources().getString(R.string.Admob_appid));
        mAdView = v.findViewById(R.id.adViewSearchTollFree);
        // The test device id from resources is added, so that device gets test ads.
        adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.testdevice)).build();
        mAdView.loadAd(adRequest);
        // Shown only after an ad loads; on failure the view is set to GONE so it takes no space.
        mAdView.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }
        });

        // Set after the ad setup here, so the relaxed thread policy applies to the main thread
        // only from this point on.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        pb_search_details=v.findViewById(R.id.pb_search_details2);

        recyclerview = v.findViewById(R.id.recyclerview2);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(layoutManager);

        // Kept for fillData, which runs on the worker thread.
        c = getActivity();
        // adapter and mTollFreeModel stay null until onPostExecute runs. The search handlers use
        // both, so they do nothing until then.
        LongOperation task = new LongOperation();
        task.execute();
        return v;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed for onCreateOptionsMenu to be called and the search item to appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);

        final MenuItem searchViewMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchViewMenuItem);
        searchView.setOnQueryTextListener(this);

        MenuItemCompat.setOnActionExpandListener(searchViewMenuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true; // Return true to expand action view
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                if (adapter == null) {
                    return true;
                }
                // Restore the full list when the search closes
                adapter.setFilter(mTollFreeModel);
                // Wrapping again in ScaleInAnimationAdapter replays the scale-in animation for the
                // restored rows.
                recyclerview.setAdapter(new ScaleInAnimationAdapter(adapter));

                return true; // Return true to collapse action view
            }
        });
    }


    private class LongOperation extends AsyncTask<String, Void, Integer> {
        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the indicator shows during the
            // query.
            pb_search_details.setVisibility(View.VISIBLE);
        }

        @Override
        protected Integer doInBackground(String... params) {
            // Reading in onPostExecute happens on the main thread.
            mTollFreeModel = fillData();

            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // The adapter holds the same list object as mTollFreeModel until its first setFilter
            // copies it.
            adapter = new TollFreeAdapter(mTollFreeModel);
            recyclerview.setAdapter(new ScaleInAnimationAdapter(adapter));
            pb_search_details.setVisibility(View.GONE);
        }
    }

    public ArrayList<ListTele> fillData(){
        // getAllCatResult reads every row without a category condition, sorted by name.
        return new MyDataBaseHelper(c).getAllCatResult();

    }
    @Override
    public boolean onQueryTextChange(String s) {
        if (adapter == null) {
            return true;
        }
        // Each keystroke filters the full list again, so a shorter query widens the result.
        List<ListTele> filteredModelList = filter(mTollFreeModel, s);
        adapter.setFilter(filteredModelList);
        recyclerview.setAdapter(new ScaleInAnimationAdapter(adapter));

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // False leaves submit to SearchView's default handling.
        return false;
    }

    private List<ListTele> filter(List<ListTele> models, String query) {
        // Matching is case-insensitive on ListTele.toString, e.g. "police" finds a model whose
        // text contains "Police"; an empty query matches every model.
        query = query.toLowerCase();

        final List<ListTele> filteredModelList = new ArrayList<>();
        for (ListTele model : models) {
            final String text = model.toString().toLowerCase();
            if (text.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
