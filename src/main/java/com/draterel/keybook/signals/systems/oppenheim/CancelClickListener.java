/*
 * Dialog button handler that only dismisses the dialog it was clicked in, so the exit prompt
 * closes and the app keeps running.
 */
package com.draterel.keybook.signals.systems.oppenheim;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final ExitDialogFragment dialog;

    CancelClickListener(ExitDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
