/*
 * Dialog with a NumberPicker for the refresh interval in seconds, limited to 5 through 60. The
 * picker value survives recreation through saved state; otherwise it starts from the stored
 * preference. The host activity must implement IntervalListener because onAttach casts it, and
 * IntervalOkListener saves the value and calls that listener.
 */
package com.jalleria.wifiinspector.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.View;
import android.widget.NumberPicker;

import com.jalleria.wifiinspector.R;
import com.jalleria.wifiinspector.prefs.WifiPreferences;

public class IntervalPickerDialogFragment extends AppCompatDialogFragment {
    IntervalListener listener;
    NumberPicker picker;

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so IntervalOkListener does not call back into an activity the dialog no longer
        // belongs to.
        this.listener = null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the hosting activity does not implement
        // IntervalListener.
        this.listener = (IntervalListener) activity;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Keeps the unconfirmed picker value across recreation such as rotation, so the user's
        // choice is not reset to the stored preference.
        savedInstanceState.putInt("NumberPickerDialogFragment.KEY_CURRENT_VALUE", this.picker.getValue());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_numberpicker, null);
        this.picker = (NumberPicker) view.findViewById(R.id.numberPicker);
        this.picker.setMinValue(5);
        this.picker.setMaxValue(60);
        int initialValue;
        if (savedInstanceState == null) {
            initialValue = 0;
        } else {
            initialValue = savedInstanceState.getInt("NumberPickerDialogFragment.KEY_CURRENT_VALUE", 0);
        }
        // 0 means no saved value, which cannot collide with a real choice because the picker's
        // minimum is 5; in that case the stored preference is shown.
        if (initialValue == 0) {
            initialValue = WifiPreferences.getRefreshInterval(getActivity());
        }
        this.picker.setValue(initialValue);
        // Without wrapping, scrolling stops at 5 and at 60 instead of cycling past the ends.
        this.picker.setWrapSelectorWheel(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatDialogStyle).setTitle(getString(R.string.refresh_interval)).setPositiveButton(R.string.ok, new IntervalOkListener(this));
        builder.setView(view);
        return builder.create();
    }
}
