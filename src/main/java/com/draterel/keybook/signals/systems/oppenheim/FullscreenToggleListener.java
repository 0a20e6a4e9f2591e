/*
 * Click handler for the on-screen fullscreen button: it hides the button, then flips the page
 * fragment between fullscreen and normal display.
 */
package com.draterel.keybook.signals.systems.oppenheim;

import android.view.View;

class FullscreenToggleListener implements View.OnClickListener {
    final PageViewFragment pageFragment;

    FullscreenToggleListener(PageViewFragment pageFragment) {
        this.pageFragment = pageFragment;
    }

    @Override
    public void onClick(View view) {
        pageFragment.fullscreenToggle.setVisibility(View.INVISIBLE);
        pageFragment.toggleFullscreen();
    }
}
