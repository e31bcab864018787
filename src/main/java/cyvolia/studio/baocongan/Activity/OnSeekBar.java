/*
 * Callback that receives the stored text zoom after each seek bar change.
 */
package cyvolia.studio.baocongan.Activity;

public interface OnSeekBar {
    void OnClickSeeBar(int size);
}
