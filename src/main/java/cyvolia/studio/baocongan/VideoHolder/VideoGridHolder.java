/*
 * Caches the container, thumbnail and title of one grid cell. They are looked up once per created
 * row, so each later bind only sets content.
 */
package cyvolia.studio.baocongan.VideoHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cyvolia.studio.baocongan.R;
import cyvolia.studio.baocongan.Widget.TextViewCustom;

/**
 * Holds the views of one video cell in the grid: thumbnail and title.
 */
public class VideoGridHolder extends RecyclerView.ViewHolder {
    public LinearLayout lineItemVideo;
    public ImageView imageRssItem;
    public TextViewCustom txtTileRssItem;

    public VideoGridHolder(View itemView) {
        super(itemView);
        lineItemVideo = itemView.findViewById(R.id.lineItemVideo);
        // The field names differ from the ids they read: imageRssItem takes imgRssItem, and
        // txtTileRssItem takes txtTitleRssItem.
        imageRssItem = itemView.findViewById(R.id.imgRssItem);
        txtTileRssItem = itemView.findViewById(R.id.txtTitleRssItem);
    }
}
