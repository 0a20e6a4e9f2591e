/*
 * Click handler for the exit dialog's Rate button, forwarding to MainActivity.rateApp on the
 * dialog's host activity.
 */
package com.draterel.keybook.signals.systems.oppenheim;

import android.view.View;

class RateClickListener implements View.OnClickListener {
    final ExitDialogFragment dialog;

    RateClickListener(ExitDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) dialog.getActivity()).rateApp();
    }
}
