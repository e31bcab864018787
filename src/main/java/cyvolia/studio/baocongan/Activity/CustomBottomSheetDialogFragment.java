/*
 * Bottom sheet with a text-size seek bar and a reading-mode switch. Both controls start from the
 * values held by Utilities. Each change is written back to Utilities first, then passed on to the
 * listener given through setProgressChangedSeekBar or setOnSwitchRegimeRead. The handlers call
 * those listeners with no null check, so both setters must be called before the user touches
 * either control.
 */
package cyvolia.studio.baocongan.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import cyvolia.studio.baocongan.R;
import cyvolia.studio.baocongan.Utilities.Utilities;

public class CustomBottomSheetDialogFragment extends BottomSheetDialogFragment {
    Utilities utilities;
    SeekBar appCompatSeekBar;
    private OnSeekBar mOnSeekBar;
    private SwitchCompat mSwitch;
    private OnSwitchRegimeRead mOnSwitchRegimeRead;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate because onCreateView, which runs after it, reads the stored zoom and
        // mode through this object.
        utilities = new Utilities(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.layout_content_dialog_bottom_sheet, container, false);
        appCompatSeekBar = contentView.findViewById(R.id.seekBarSize);
        mSwitch = contentView.findViewById(R.id.swRegimeRead);
        // The bar runs from 0 to 200, but the listener stores anything up to 90 as 90, so the low
        // end of the bar never lowers the zoom further.
        appCompatSeekBar.setMax(200);
        // The stored value is set before the listener is attached, so restoring it fires no
        // callback to mOnSeekBar.
        appCompatSeekBar.setProgress(utilities.getSizeTextZoom());
        appCompatSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // text zoom never goes below 90
                if (i <= 90) {
                    utilities.setSizeTextZoom(90);
                } else {
                    utilities.setSizeTextZoom(i);
                }

                // Reports the stored value, not i: dragging to 40 stores 90 and reports 90.
                mOnSeekBar.OnClickSeeBar(utilities.getSizeTextZoom());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // As with the seek bar, the saved state is restored before the listener exists, so opening
        // the sheet does not fire OnClick.
        mSwitch.setChecked(utilities.getRegimeRead());
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                utilities.setRegimeRead(b);
                // The listener is called only after the new mode has been stored.
                mOnSwitchRegimeRead.OnClick();
            }
        });
        return contentView;
    }

    public void setProgressChangedSeekBar(OnSeekBar onSeekBar) {
        this.mOnSeekBar = onSeekBar;
    }

    public void setOnSwitchRegimeRead(OnSwitchRegimeRead onSwitchRegimeRead) {
        this.mOnSwitchRegimeRead = onSwitchRegimeRead;
    }
}
