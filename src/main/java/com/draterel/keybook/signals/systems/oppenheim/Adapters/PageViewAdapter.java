/*
 * Pages through a list of drawable resource ids. instantiateItem inflates one ImageView per
 * position and attaches it to the container, and destroyItem detaches it. isViewFromObject matches
 * the two by identity because the page view itself is returned as the key object.
 */
package com.draterel.keybook.signals.systems.oppenheim.Adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One page a view: inflates the given layout, an ImageView, and shows that page's raw image.
 */
public class PageViewAdapter extends PagerAdapter {
    private final Context context;
    private final int layoutId;
    private final ArrayList images;

    public PageViewAdapter(Context context, int layoutId, ArrayList images) {
        this.context = context;
        this.layoutId = layoutId;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added by hand below and must not be attached
        // twice.
        ImageView page = (ImageView) LayoutInflater.from(context).inflate(layoutId, container, false);
        // The raw list must hold Integer resource ids; any other element fails this cast when the
        // page is created, not when the adapter is built.
        page.setImageResource((Integer) images.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
