/*
 * Tab listing nearby access points from MainActivity's sorted scan results, filtered by the saved
 * FilterType. refresh rebuilds the fragment's own accessPoints list, takes the current connection
 * info, then notifies the adapter, which reads that list directly. The options menu switches
 * between the ALL and OPEN filters, stores the choice and refreshes at once.
 */
package com.jalleria.wifiinspector.dialog;

import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.jalleria.wifiinspector.R;
import com.jalleria.wifiinspector.activity.MainActivity;
import com.jalleria.wifiinspector.activity.Refreshable;
import com.jalleria.wifiinspector.model.AccessPoint;
import com.jalleria.wifiinspector.prefs.FilterType;
import com.jalleria.wifiinspector.prefs.WifiPreferences;

import java.util.ArrayList;
import java.util.List;

public class NearbyFragment extends Fragment implements Refreshable {
    /**
     * Separate from the activity's list so filtering never removes entries from the shared scan
     * results; the adapter and view holders read it by package access.
     */
    List<AccessPoint> accessPoints = new ArrayList<>();
    /**
     * Read by AccessPointViewHolder to decide which row is the connected one.
     */
    WifiInfo connectionInfo;
    private AccessPointAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for the fragment's onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_nearby, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Checks the item of the stored filter each time the menu is prepared, so the menu matches
        // the preference after restarts.
        menu.findItem(WifiPreferences.getNearbyFilter(getActivity()).getMenuId()).setChecked(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_filter_all:
                return applyFilter(item, FilterType.ALL);
            case R.id.action_filter_open:
                return applyFilter(item, FilterType.OPEN);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private boolean applyFilter(MenuItem item, FilterType filter) {
        item.setChecked(!item.isChecked());
        WifiPreferences.setNearbyFilter(getActivity(), filter);
        refresh();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accesspoint_list, container, false);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.list);
        setupRecyclerView();
        refresh();
        return view;
    }

    private void setupRecyclerView() {
        this.adapter = new AccessPointAdapter(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setVerticalScrollBarEnabled(true);
    }

    @Override
    public void refresh() {
        // Cleared first so each refresh shows exactly the current filtered results, in the
        // activity's sorted order.
        this.accessPoints.clear();
        FilterType filter = WifiPreferences.getNearbyFilter(getActivity());
        for (AccessPoint accessPoint : ((MainActivity) getActivity()).getScanResults()) {
            if (filter.matches(accessPoint)) {
                this.accessPoints.add(accessPoint);
            }
        }
        // Read on each refresh so the connected-row tint follows connection changes reported by
        // WifiStateReceiver.
        this.connectionInfo = ((MainActivity) getActivity()).getConnectionInfo();
        // Called after both the list and connection info are updated, because the view holders use
        // both when binding.
        this.adapter.notifyDataSetChanged();
    }
}
