/*
 * Adds nothing to ViewPager; this two-argument constructor is the one layout inflation calls with
 * the XML attributes.
 */
package com.draterel.keybook.signals.systems.oppenheim.Adapters;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager that fragment_view_pager declares for a chapter's pages.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
