/*
 * Subclasses the platform progress bar with only the inflation constructor, so it can be declared
 * in XML with attributes.
 */
package cyvolia.studio.baocongan.Widget.ProgressBar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Loading indicator: the platform's indeterminate spinner.
 */
public class ProgressWheel extends ProgressBar {
    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
