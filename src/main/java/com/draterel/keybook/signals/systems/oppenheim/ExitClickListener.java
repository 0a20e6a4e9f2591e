/*
 * Dialog button handler that closes the app's screen by finishing the activity that hosts the
 * given exit dialog fragment.
 */
package com.draterel.keybook.signals.systems.oppenheim;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final ExitDialogFragment dialog;

    ExitClickListener(ExitDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.getActivity().finish();
    }
}
