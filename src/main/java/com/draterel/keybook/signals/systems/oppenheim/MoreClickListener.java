/*
 * Click handler for the exit dialog's More button that opens the developer store page through the
 * hosting MainActivity.
 */
package com.draterel.keybook.signals.systems.oppenheim;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final ExitDialogFragment dialog;

    MoreClickListener(ExitDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) dialog.getActivity()).openDeveloperPage();
    }
}
