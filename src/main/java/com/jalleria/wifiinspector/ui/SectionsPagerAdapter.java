/*
 * Supplies the three tab fragments and their titles to a ViewPager. It keeps the FragmentManager
 * so it can later reach whichever tab fragments already exist and tell them to reload.
 */
package com.jalleria.wifiinspector.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalleria.wifiinspector.activity.Refreshable;
import com.jalleria.wifiinspector.dialog.ConnectionInfoFragment;
import com.jalleria.wifiinspector.dialog.DhcpInfoFragment;
import com.jalleria.wifiinspector.dialog.NearbyFragment;

/**
 * The three tabs: nearby networks, connection info and DHCP info.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"Nearby", "Connection", "DHCP"};
    private final FragmentManager fragmentManager;

    public SectionsPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    /**
     * FragmentPagerAdapter asks for a fragment only when its position has none yet. Any position
     * other than 0 or 1 yields the DHCP tab.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new NearbyFragment();
            case 1:
                return new ConnectionInfoFragment();
            default:
                return new DhcpInfoFragment();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes TITLES directly, so a position outside 0..2 throws.
        return TITLES[position];
    }

    /**
     * Reloads every tab that has its views; a tab not created yet loads fresh data when it is.
     */
    public void refreshFragments() {
        // The manager may hold fragments other than the tabs; only Refreshable ones with a created
        // view are touched.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof Refreshable && fragment.getView() != null) {
                ((Refreshable) fragment).refresh();
            }
        }
    }
}
