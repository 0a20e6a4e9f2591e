/*
 * Builds a fixed list of chapter rows for a RecyclerView. onCreateViewHolder only inflates a
 * chapter_row TextView per holder. onBindViewHolder writes both the label and the tag, so a
 * recycled row always carries the position it was last bound to.
 */
package com.draterel.keybook.signals.systems.oppenheim.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draterel.keybook.signals.systems.oppenheim.R;

/**
 * The 11 chapters as rows. Each row's tag is its position, and its android:onClick sends a tap to
 * MainActivity.positionAction.
 */
public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.ChapterHolder> {

    static class ChapterHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ChapterHolder(TextView title) {
            super(title);
            this.title = title;
        }
    }

    @Override
    public ChapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires chapter_row's root to be a TextView; any other root throws
        // ClassCastException here.
        return new ChapterHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chapter_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ChapterHolder holder, int position) {
        // Labels count from 1 while tags count from 0: position 2 reads "Chapter 3" and carries
        // tag 2.
        holder.title.setText("Chapter " + (position + 1));
        holder.title.setTag(position);
    }

    @Override
    public int getItemCount() {
        return 11;
    }
}
