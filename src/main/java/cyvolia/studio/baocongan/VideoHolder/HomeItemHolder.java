/*
 * Caches the views of one home-screen section: a header, one lead article card with image, title,
 * source, logo and description, and three smaller child cards, each with an image and title. All
 * sizing and bolding happens once in the constructor, so recycled rows keep it and the adapter
 * only binds data. The lead image height comes from height_item_root and the three child images
 * from height_item_child.
 */
package cyvolia.studio.baocongan.VideoHolder;

import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cyvolia.studio.baocongan.R;
import cyvolia.studio.baocongan.Widget.TextViewCustom;

public class HomeItemHolder extends RecyclerView.ViewHolder {
    /**
     * The lead card and the three child cards; each child card pairs with the matching
     * imgHomeChildN and txtTitleHomeChildN fields below.
     */
    public CardView cvItemMainRoot;
    public CardView cvItemChild1;
    public CardView cvItemChild2;
    public CardView cvItemChild3;

    public ImageView imgHomeRoot;
    public RelativeLayout relaHeaderItemMain;
    public TextViewCustom txtTitleHomeRoot;
    public TextViewCustom txtSourceWeb;
    public TextViewCustom txtXemThem;
    public TextViewCustom txtDescriptionHomeRoot;
    public TextViewCustom txtHeadCate;
    public ImageView imgLogoWeb;

    public ImageView imgHomeChild1;
    public ImageView imgHomeChild2;
    public ImageView imgHomeChild3;

    public TextViewCustom txtTitleHomeChild1;
    public TextViewCustom txtTitleHomeChild2;
    public TextViewCustom txtTitleHomeChild3;

    public HomeItemHolder(View itemView) {
        super(itemView);
        cvItemMainRoot = itemView.findViewById(R.id.cvItemMainRoot);
        cvItemChild1 = itemView.findViewById(R.id.cvItemChild1);
        cvItemChild2 = itemView.findViewById(R.id.cvItemChild2);
        cvItemChild3 = itemView.findViewById(R.id.cvItemChild3);

        imgHomeRoot = itemView.findViewById(R.id.imgHomeRoot);
        relaHeaderItemMain = itemView.findViewById(R.id.relaHeaderItemMain);

        // LinearLayout params, so imgHomeRoot's parent must be a LinearLayout; the float pixel
        // dimension is truncated to an int.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) itemView.getContext().getResources().getDimension(R.dimen.height_item_root));
        imgHomeRoot.setLayoutParams(layoutParams);
        txtTitleHomeRoot = itemView.findViewById(R.id.txtTitleHomeRoot);

        txtSourceWeb = itemView.findViewById(R.id.txtSourceWeb);
        txtXemThem = itemView.findViewById(R.id.txtXemThem);
        // Bold is added on top of the current typeface so the custom font is kept.
        txtTitleHomeRoot.setTypeface(txtTitleHomeRoot.getTypeface(), Typeface.BOLD);
        txtXemThem.setTypeface(txtXemThem.getTypeface(), Typeface.BOLD);

        txtDescriptionHomeRoot = itemView.findViewById(R.id.txtDescriptionHomeRoot);
        txtHeadCate = itemView.findViewById(R.id.txtHeadCate);
        txtHeadCate.setTypeface(txtHeadCate.getTypeface(), Typeface.BOLD);
        imgLogoWeb = itemView.findViewById(R.id.imgLogoWeb);

        imgHomeChild1 = itemView.findViewById(R.id.imgHomeChild1);
        imgHomeChild2 = itemView.findViewById(R.id.imgHomeChild2);
        imgHomeChild3 = itemView.findViewById(R.id.imgHomeChild3);
        // All three child images share one params object, so changing its fields later resizes all
        // three at once; give a view its own params before altering one.
        LinearLayout.LayoutParams layoutParams_Child = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) itemView.getContext().getResources().getDimension(R.dimen.height_item_child));

        imgHomeChild1.setLayoutParams(layoutParams_Child);
        imgHomeChild2.setLayoutParams(layoutParams_Child);
        imgHomeChild3.setLayoutParams(layoutParams_Child);

        // Each child title is bolded right after its lookup, so a missing id in the layout makes
        // setTypeface throw NullPointerException while the holder is being built.
        txtTitleHomeChild1 = itemView.findViewById(R.id.txtTitleHomeChild1);
        txtTitleHomeChild1.setTypeface(txtTitleHomeChild1.getTypeface(), Typeface.BOLD);
        txtTitleHomeChild2 = itemView.findViewById(R.id.txtTitleHomeChild2);
        txtTitleHomeChild2.setTypeface(txtTitleHomeChild2.getTypeface(), Typeface.BOLD);

        txtTitleHomeChild3 = itemView.findViewById(R.id.txtTitleHomeChild3);
        txtTitleHomeChild3.setTypeface(txtTitleHomeChild3.getTypeface(), Typeface.BOLD);

    }
}
