package com.jalsaren.homelibrary.util;

/**
 * Listeners get each keyboard height change together with keyboardIsVisible.
 */
public interface KeyboardHeightObserver {
    /**
     * call back on keyboard status changed
     *
     * @param height the height of the keyboard
     */
    void onKeyboardHeightChanged(int height, int keyboardIsVisible);
}
