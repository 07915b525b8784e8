/*
 * Drives the app under Robolectric against a fixed data set of four categories and six entries,
 * covering both list screens, their searches, and the share and call buttons. Background database
 * loads are captured rather than run, so each test decides when data arrives and can act on a
 * screen before it has loaded. Rows are read by binding them through the adapter, so no test
 * depends on what fits on screen.
 */
package com.cymerix.tollfree;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TollFreeTest {
    /**
     * Category names in the order the list shows them, sorted by name; tests index into this
     * order, so position 1 is Banks.
     */
    private static final List<String> ALL_CATEGORIES = asList("Airlines", "Banks", "Couriers", "Insurance");
    private static final List<String> ALL_ENTRIES =
            asList("Air Travel", "City Bank", "Life Cover", "Sky Lines", "State Bank", "Swift Courier");
    /**
     * Background runnables handed to AsyncTask's executor, held until load() runs them; JUnit
     * makes a fresh instance, and so a fresh list, for each test.
     */
    private final List<Runnable> loads = new ArrayList<>();

    @Before
    public void holdLoads() {
        // Swaps the executor so no database read runs on its own schedule, which lets tests check
        // the loading state before any data arrives.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
    }

    @Test
    public void startShowsCategoryScreenLoadingThenHidesTheEmptyBanner() {
        MainActivity activity = start();
        assertEquals("Search by Category", activity.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pb_search_details).getVisibility());
        load();
        assertEquals(View.GONE, activity.findViewById(R.id.pb_search_details).getVisibility());
        // Checked only after load(), whose main-looper idle also delivers anything the stub AdView
        // posted from loadAd, such as its no-fill failure.
        assertEquals(View.GONE, activity.findViewById(R.id.adViewMain).getVisibility());
    }

    @Test
    public void categoryListHasEveryCategorySortedByName() {
        MainActivity activity = start();
        load();
        assertEquals(ALL_CATEGORIES, texts(activity, R.id.recyclerview, R.id.country_name));
    }

    @Test
    public void categorySearchMatchesPartOfTheNameInAnyCaseAndClosingRestoresTheList() {
        MainActivity activity = start();
        // Lets posted main-thread work finish so the toolbar menu, with its search item, exists
        // before search() looks it up.
        shadowOf(getMainLooper()).idle();
        // A query typed and closed while the list is still empty must leave no filter behind once
        // the categories arrive.
        search(activity, "AN").collapseActionView();
        load();
        MenuItem search = search(activity, "AN");
        // Matching is a case-insensitive substring test: "an" occurs in Banks and Insurance, but
        // in neither Airlines nor Couriers.
        assertEquals(asList("Banks", "Insurance"), texts(activity, R.id.recyclerview, R.id.country_name));
        search.collapseActionView();
        assertEquals(ALL_CATEGORIES, texts(activity, R.id.recyclerview, R.id.country_name));
    }

    @Test
    public void tappingACategoryOpensItsEntriesOnly() {
        MainActivity activity = start();
        load();
        // Position 1 is Banks in the sorted list; binding the row directly gives it the click
        // listener the adapter set.
        bind(activity, R.id.recyclerview, 1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdvertiseActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the captured intent, so the extras arrive exactly as the tap packed them; no
        // load() is needed because AdvertiseActivity queries the database inside onCreate.
        AdvertiseActivity banks = Robolectric.buildActivity(AdvertiseActivity.class, intent).setup().get();
        assertEquals("Banks", banks.getTitle());
        assertEquals(asList("City Bank", "State Bank"), texts(banks, R.id.recyclerview, R.id.tollfreeTitle));
        // An entry with several numbers shows them on separate lines, and a note in parentheses
        // stays in the displayed text.
        assertEquals(asList("1800-22-3344 (Credit cards)", "1800-11-2211\n1800-425-3800"), texts(banks, R.id.recyclerview, R.id.tollfreeNumber));
    }

    @Test
    public void searchTollFreeListsEveryEntryAndFiltersThem() {
        MainActivity home = start();
        load();
        // Goes through onOptionsItemSelected, which starts a new MainActivity carrying the chosen
        // screen and finishes this one, so the next started activity is the search screen.
        menu(home).performIdentifierAction(MainActivity.MENU_SEARCH_TOLL_FREE, 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idle();
        search(activity, "bank").collapseActionView();
        load();
        assertEquals("Search Toll Free Number", activity.getSupportActionBar().getTitle());
        assertEquals(ALL_ENTRIES, texts(activity, R.id.recyclerview2, R.id.tollfreeTitle));

        MenuItem search = search(activity, "bank");
        assertEquals(asList("City Bank", "State Bank"), texts(activity, R.id.recyclerview2, R.id.tollfreeTitle));
        search.collapseActionView();
        assertEquals(ALL_ENTRIES, texts(activity, R.id.recyclerview2, R.id.tollfreeTitle));
    }

    @Test
    public void shareSendsTheNumbersOnePerLineWithoutDashes() {
        AdvertiseActivity banks = banks();
        // Row 1 is State Bank, whose two numbers are 1800-11-2211 and 1800-425-3800.
        bind(banks, R.id.recyclerview, 1).itemView.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(banks).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // Only the text before the "Shared by" trailer is compared: dashes go, the line break
        // between numbers stays, and a blank line follows; without the trailer, indexOf returns -1
        // and substring throws.
        assertEquals("State Bank: 1800112211\n18004253800\n\n", text.substring(0, text.indexOf("Shared by")));
    }

    @Test
    public void shareWithNoTargetShowsAnError() {
        AdvertiseActivity banks = banks();
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that nothing resolves, so the share chooser finds no target here.
        shadowOf(banks.getApplication()).checkActivities(true);
        bind(banks, R.id.recyclerview, 1).itemView.findViewById(R.id.btnShare).performClick();
        assertEquals("Error!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callOffersEachNumberAndDialsThePickedOne() {
        AdvertiseActivity banks = banks();
        shadowOf(banks.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ListView numbers = call(banks, 1);
        ListAdapter items = numbers.getAdapter();
        assertEquals(2, items.getCount());
        assertEquals("1800-11-2211", items.getItem(0).toString());
        // Picks the second number, 1800-425-3800, which is dialled as tel:18004253800 with its
        // dashes removed.
        numbers.performItemClick(null, 1, 1);
        Intent dial = shadowOf(banks).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:18004253800", dial.getDataString());
    }

    @Test
    public void callWithoutPermissionRequestsItInsteadOfDialing() {
        AdvertiseActivity banks = banks();
        call(banks, 1).performItemClick(null, 0, 0);
        // Robolectric records a permission request as a started activity with this action; the
        // null on the next read shows that no ACTION_CALL followed.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(banks).getNextStartedActivity().getAction());
        assertNull(shadowOf(banks).getNextStartedActivity());
        assertEquals(asList(Manifest.permission.CALL_PHONE), asList(shadowOf(banks).getLastRequestedPermission().requestedPermissions));
        // A second tap, this time on City Bank, starts nothing at all: neither a call nor another
        // request activity.
        call(banks, 0).performItemClick(null, 0, 0);
        assertNull(shadowOf(banks).getNextStartedActivity());
    }

    @Test
    public void callCutsTheNoteAfterTheNumber() {
        AdvertiseActivity banks = banks();
        shadowOf(banks.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        call(banks, 0).performItemClick(null, 0, 0);
        // City Bank's "1800-22-3344 (Credit cards)" loses both its dashes and its note, giving
        // tel:1800223344.
        assertEquals("tel:1800223344", shadowOf(banks).getNextStartedActivity().getDataString());
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the database loads that AsyncTask handed to its executor, then delivers their results. */
    private void load() {
        // Iterates over a copy, so a task that adds to loads while running does not break the
        // loop.
        for (Runnable task : new ArrayList<>(loads)) {
            task.run();
        }
        loads.clear();
        shadowOf(getMainLooper()).idle();
    }

    private static AdvertiseActivity banks() {
        Intent intent = new Intent().putExtra("CategoryName", "Banks").putExtra("CategoryID", "1");
        return Robolectric.buildActivity(AdvertiseActivity.class, intent).setup().get();
    }

    private static Menu menu(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.action_bar)).getMenu();
    }

    /** Opens the search action and types the query; returns the action, to close it. */
    private static MenuItem search(Activity activity, String query) {
        MenuItem search = menu(activity).findItem(R.id.action_search);
        // Expanding first attaches the SearchView; setQuery with false fires the text-change
        // listener but never a submit.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery(query, false);
        return search;
    }

    /** Binds one row of the list as the list itself would. */
    private static RecyclerView.ViewHolder bind(Activity activity, int listId, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        // Creating and binding through the adapter reaches every position, not only the rows the
        // RecyclerView has laid out to fit the screen.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(row, position);
        return row;
    }

    private static List<String> texts(Activity activity, int listId, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount(); i++) {
            texts.add(((TextView) bind(activity, listId, i).itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Taps Call on one row and returns the dialog's list of numbers, checking its title. */
    private static ListView call(Activity activity, int position) {
        View row = bind(activity, R.id.recyclerview, position).itemView;
        row.findViewById(R.id.btnCall).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String name = ((TextView) row.findViewById(R.id.tollfreeTitle)).getText().toString();
        assertEquals(name, ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        return dialog.getListView();
    }
}
