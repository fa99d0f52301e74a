/*
 * Asks the user to confirm disconnecting from an access point. newInstance stores the AccessPoint
 * in the arguments, and onAttach casts the host activity to DisconnectListener. onCreateDialog
 * builds an alert titled with the SSID, whose buttons go to DisconnectDialogConfirmListener and
 * DisconnectDialogCancelListener.
 */
package com.jalleria.wifiinspector.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.View;

import com.jalleria.wifiinspector.R;
import com.jalleria.wifiinspector.model.AccessPoint;

public class WifiDisconnectDialogFragment extends AppCompatDialogFragment {
    private static final String KEY_CURRENT_AP = "WifiDisconnectDialogFragment.KEY_CURRENT_AP";

    /**
     * The field is package-private so the confirm listener can reach it, and it is null before
     * attach and after detach.
     */
    DisconnectListener listener;

    public static WifiDisconnectDialogFragment newInstance(AccessPoint ap) {
        WifiDisconnectDialogFragment fragment = new WifiDisconnectDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_CURRENT_AP, ap);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement DisconnectListener.
        listener = (DisconnectListener)activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogLayout = View.inflate(getActivity(), R.layout.fragment_wifidisconnector, null);
        AccessPoint ap = (AccessPoint)getArguments().getSerializable(KEY_CURRENT_AP);

        // The inflated layout becomes the dialog body as it is; the access point supplies only the
        // title.
        return
            new AlertDialog.Builder(getActivity(), R.style.AppCompatDialogStyle)
                .setTitle(ap.getSsid())
                .setPositiveButton(R.string.disconnect, new DisconnectDialogConfirmListener(this))
                .setNegativeButton(R.string.cancel, new DisconnectDialogCancelListener(this))
                .setView(dialogLayout)
                .create();
    }
}
