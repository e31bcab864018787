/*
 * Caches the card, image and two text views of one row. Each is found by id once, when the row is
 * inflated, so each later bind only fills and wires them.
 */
package cyvolia.studio.baocongan.VideoHolder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cyvolia.studio.baocongan.R;
import cyvolia.studio.baocongan.Widget.TextViewCustom;

/**
 * Holds the views of the single local-ad article row of the home list.
 */
public class SingleItemHolder extends RecyclerView.ViewHolder {
    public CardView cvItemMainRoot;
    public ImageView imgHomeRoot;
    public TextViewCustom txtTitleHomeRoot;
    public TextViewCustom txtDescriptionAdLocal;

    public SingleItemHolder(View itemView) {
        super(itemView);
        // findViewById gives null when the inflated layout has no view with that id.
        cvItemMainRoot = itemView.findViewById(R.id.cvItemMainRoot);
        imgHomeRoot = itemView.findViewById(R.id.imgHomeRoot);
        txtTitleHomeRoot = itemView.findViewById(R.id.txtTitleHomeRoot);
        txtDescriptionAdLocal = itemView.findViewById(R.id.txtDescriptionAdLocal);
    }
}
