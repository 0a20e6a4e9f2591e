/*
 * Click handler for the exit dialog's Share button, forwarding to MainActivity.shareApp on the
 * dialog's host activity.
 */
package com.draterel.keybook.signals.systems.oppenheim;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final ExitDialogFragment dialog;

    ShareClickListener(ExitDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) dialog.getActivity()).shareApp();
    }
}
