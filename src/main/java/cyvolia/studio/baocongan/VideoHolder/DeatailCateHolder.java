package cyvolia.studio.baocongan.VideoHolder;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cyvolia.studio.baocongan.R;
import cyvolia.studio.baocongan.Widget.TextViewCustom;

public class DeatailCateHolder extends RecyclerView.ViewHolder {
    public ImageView imageRssItem;
    public ImageView imageLogoWeb;
    public TextViewCustom txtTileRssItem;
    public TextViewCustom txtSourceWeb;
    public TextViewCustom txtDescription;
    public RelativeLayout relaItem;

    public DeatailCateHolder(View itemView) {
        super(itemView);
        imageRssItem = itemView.findViewById(R.id.imgRssItem);
        imageLogoWeb = itemView.findViewById(R.id.imgLogoWeb);
        txtTileRssItem = itemView.findViewById(R.id.txtTitleRssItem);
        // Adding bold on top of the current typeface keeps any custom font that TextViewCustom
        // applied.
        txtTileRssItem.setTypeface(txtTileRssItem.getTypeface(), Typeface.BOLD);
        txtSourceWeb = itemView.findViewById(R.id.txtSourceWeb);
        txtDescription = itemView.findViewById(R.id.txtDescription);
        relaItem = itemView.findViewById(R.id.relaItem);

        // RelativeLayout params mean the image's parent must be a RelativeLayout; the width fills
        // the row and the height is height_item_root, truncated to whole pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) itemView.getContext().getResources().getDimension(R.dimen.height_item_root));
        imageRssItem.setLayoutParams(layoutParams);
    }
}
