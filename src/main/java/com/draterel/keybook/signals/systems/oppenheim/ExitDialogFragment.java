/*
 * Builds the exit prompt, an alert dialog with EXIT and Cancel buttons whose body is a layout with
 * share, rate and more buttons. Each button is wired to a listener that calls back into
 * MainActivity through this fragment. While the dialog exists, the screen orientation is pinned to
 * whatever it was when the dialog was created. Dismissing the dialog hands orientation back to the
 * user setting.
 */
package com.draterel.keybook.signals.systems.oppenheim;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alertdialogpro.AlertDialogPro;

public class ExitDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, getActivity().getApplicationInfo().theme);
        // Locking the current orientation keeps a rotation from recreating the activity while the
        // dialog is up, and onDismiss releases the lock.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialogPro.Builder exitDialogBuilder = new AlertDialogPro.Builder(getActivity());
        exitDialogBuilder.setPositiveButton("EXIT", new ExitClickListener(this));
        exitDialogBuilder.setNegativeButton("Cancel", new CancelClickListener(this));

        // The view is inflated with a null parent because the dialog will own it, and the layout
        // must contain btn_share, btn_rate and btn_more.
        View layout = getActivity().getLayoutInflater().inflate(R.layout.frg_splash, null);
        Button shareButton = layout.findViewById(R.id.btn_share);
        shareButton.setOnClickListener(new ShareClickListener(this));
        Button rateButton = layout.findViewById(R.id.btn_rate);
        rateButton.setOnClickListener(new RateClickListener(this));
        Button moreButton = layout.findViewById(R.id.btn_more);
        moreButton.setOnClickListener(new MoreClickListener(this));

        exitDialogBuilder.setView(layout);
        return exitDialogBuilder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }
}
