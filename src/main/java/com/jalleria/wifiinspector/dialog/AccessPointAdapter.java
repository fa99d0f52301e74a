/*
 * RecyclerView adapter for the nearby list that reads NearbyFragment.accessPoints directly, so the
 * fragment must fill that list before calling notifyDataSetChanged. Each row inflates
 * row_nearbyresult into an AccessPointViewHolder, which is bound to the AccessPoint at its
 * position.
 */
package com.jalleria.wifiinspector.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalleria.wifiinspector.R;

class AccessPointAdapter extends RecyclerView.Adapter<AccessPointViewHolder> {
    private LayoutInflater inflater;
    final NearbyFragment fragment;

    public AccessPointAdapter(NearbyFragment frag) {
        this.fragment = frag;
        // Uses the fragment's activity at construction, so the adapter must be built while the
        // fragment is attached, as it is in onCreateView.
        this.inflater = LayoutInflater.from(frag.getActivity());
    }

    @Override
    public AccessPointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public AccessPointViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new AccessPointViewHolder(this.fragment, this.inflater.inflate(R.layout.row_nearbyresult, parent, false));
    }

    @Override
    public void onBindViewHolder(AccessPointViewHolder holder, int position) {
        bindAccessPoint(holder, position);
    }

    public void bindAccessPoint(AccessPointViewHolder holder, int position) {
        // position ranges over the list size reported by getItemCount, both taken from the same
        // fragment list.
        holder.bind(this.fragment.accessPoints.get(position));
    }

    @Override
    public int getItemCount() {
        return this.fragment.accessPoints.size();
    }
}
