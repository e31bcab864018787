/*
 * Keeps the footer row's spinner so the adapter can show or hide it. The lookup runs once, when
 * the row is created.
 */
package cyvolia.studio.baocongan.VideoHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cyvolia.studio.baocongan.R;
import cyvolia.studio.baocongan.Widget.ProgressBar.ProgressWheel;

/**
 * Holds the spinner of the load-more footer row.
 */
public class LoadMoreHolder extends RecyclerView.ViewHolder {
    public ProgressWheel progressWheel;

    public LoadMoreHolder(View itemView) {
        super(itemView);
        progressWheel = itemView.findViewById(R.id.progressWheel);
    }
}
