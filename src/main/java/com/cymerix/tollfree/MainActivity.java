package com.cymerix.tollfree;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cymerix.fragments.Home;
import com.cymerix.fragments.SearchTollFree;

/**
 * The launcher: shows Home, or the screen that its options menu chose, in the content view.
 */
public class MainActivity extends AppCompatActivity {
    static final int MENU_HOME = 1;
    static final int MENU_SEARCH_TOLL_FREE = 2;
    private static final String EXTRA_SCREEN = "screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment screen = getIntent().getIntExtra(EXTRA_SCREEN, MENU_HOME) == MENU_SEARCH_TOLL_FREE
                    ? new SearchTollFree() : new Home();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commit();
        }
    }

    public void setActionBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_HOME, Menu.NONE, "Search by Category");
        menu.add(Menu.NONE, MENU_SEARCH_TOLL_FREE, Menu.NONE, "Search Toll Free Number");
        return true;
    }

    /**
     * Switches screens by starting a new MainActivity in place of this one, not by replacing the
     * fragment here: a replaced fragment's menu would hand its search box state to the new screen's
     * search box, whose listener then filters before that screen's list has loaded.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_HOME || item.getItemId() == MENU_SEARCH_TOLL_FREE) {
            startActivity(new Intent(this, MainActivity.class).putExtra(EXTRA_SCREEN, item.getItemId()));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
