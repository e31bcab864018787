/*
 * Caches the card, label and arrow icon of the row that leads to the video screen. The tests open
 * that screen by tapping this row's whole item view.
 */
package cyvolia.studio.baocongan.VideoHolder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cyvolia.studio.baocongan.R;
import cyvolia.studio.baocongan.Widget.TextViewCustom;

/**
 * Holds the views of the home list's row that opens the video list.
 */
public class VideoItemHolder extends RecyclerView.ViewHolder {
    public CardView cardView;
    public TextViewCustom txtXemVideo;
    public ImageView imgIconNext;

    public VideoItemHolder(View itemView) {
        super(itemView);
        // The lookups run once, at creation, and every rebind reuses these references.
        cardView = itemView.findViewById(R.id.cardView);
        txtXemVideo = itemView.findViewById(R.id.txtXemVideo);
        imgIconNext = itemView.findViewById(R.id.imgIconNext);
    }
}
