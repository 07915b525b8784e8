/*
 * Shows all categories from the bundled database in a list, with a banner ad and a search box in
 * the action bar. The rows are read on a background AsyncTask while a loading indicator spins, and
 * the full list and RVAdapter are set only when it finishes. Typing in the search box filters that
 * full list by a case-insensitive substring match and hands the result to the adapter. Closing the
 * search restores the full list.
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

import com.cymerix.adapter.ListConstant;
import com.cymerix.adapter.MyDataBaseHelper;
import com.cymerix.adapter.RVAdapter;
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

public class Home extends Fragment implements SearchView.OnQueryTextListener {
    /**
     * Full, unfiltered category list; every search filters from it, so deleting characters widens
     * the results again.
     */
    private List<ListConstant> mCategoryModel;
    private RVAdapter adapter;
    private RecyclerView recyclerview;
    private AVLoadingIndicatorView pb_search_details;
    private Context c;
    /**
     * Static, so one request object is shared by all Home instances and replaced each time a view
     * is created.
     */
    static AdRequest adRequest;
    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be MainActivity, since the title is set through a cast to it.
        final View v = inflater.inflate(R.layout.fragment_net_banking, container, false);

        ((MainActivity) getActivity()).setActionBarTitle("Search by Category");

        // permitAll turns off StrictMode thread-policy checks for the current thread, which is the
        // main thread here.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        MobileAds.initialize(getActivity(), getResources().getString(R.string.Admob_appid));
        mAdView = v.findViewById(R.id.adViewMain);
        adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.testdevice)).build();
        mAdView.loadAd(adRequest);
        // The ad view is shown only once an ad has loaded and removed from the layout if loading
        // fails; the other callbacks do nothing.
        mAdView.setAdListener(new AdListener() {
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

        pb_search_details = v.findViewById(R.id.pb_search_details);
        // Lookup the recyclerview in activity layout
        recyclerview = v.findViewById(R.id.recyclerview);


        // Set layout manager to position the items
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(llm);

        // Stored so fillData can build the database helper on the worker thread without calling
        // getActivity there.
        c = getActivity();
        // adapter and mCategoryModel are only set in onPostExecute. The search and collapse
        // handlers use both, so they do nothing until loading has finished.
        Home.LongOperation task = new Home.LongOperation();
        task.execute();

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu is never called and no search box
        // appears.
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
                adapter.setFilter(mCategoryModel);
                // A new ScaleInAnimationAdapter is wrapped around the same RVAdapter each time, so
                // rows animate in again.
                recyclerview.setAdapter(new ScaleInAnimationAdapter(adapter));

                return true; // Return true to collapse action view
            }
        });
    }

    private class LongOperation extends AsyncTask<String, Void, Integer> {
        @Override
        protected void onPreExecute() {
            pb_search_details.setVisibility(View.VISIBLE);
        }

        @Override
        protected Integer doInBackground(String... params) {
            // The field is written on the worker thread and read in onPostExecute on the main thread.
            mCategoryModel = fillData();

            // The Integer result is unused; onPostExecute only needs the field set above.
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Runs on the main thread after doInBackground, so views can be touched here.
            adapter = new RVAdapter(mCategoryModel);
            recyclerview.setAdapter(new ScaleInAnimationAdapter(adapter));
            pb_search_details.setVisibility(View.GONE);
        }
    }

    public ArrayList<ListConstant> fillData() {
        // Uses a new helper per call; getCategory closes the database itself before returning.
        return new MyDataBaseHelper(c).getCategory();

    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (adapter == null) {
            return true;
        }
        List<ListConstant> filteredModelList = filter(mCategoryModel, newText);
        adapter.setFilter(filteredModelList);
        recyclerview.setAdapter(new ScaleInAnimationAdapter(adapter));

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to SearchView's default handling; results already update
        // as the user types.
        return false;
    }

    private List<ListConstant> filter(List<ListConstant> models, String query) {
        // Lowercasing both sides makes the match case-insensitive, e.g. "BANK" finds a model whose
        // toString contains "Bank"; an empty query is contained in every string, so it keeps all
        // models.
        query = query.toLowerCase();

        final List<ListConstant> filteredModelList = new ArrayList<>();
        for (ListConstant model : models) {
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
