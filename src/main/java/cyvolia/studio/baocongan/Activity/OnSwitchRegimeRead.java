/*
 * Callback fired after the reading-mode switch stores its new state.
 */
package cyvolia.studio.baocongan.Activity;

public interface OnSwitchRegimeRead {
    void OnClick();
}
