/*
 * Callbacks a FloatingMagnetView reports to: a click with a position, and removal.
 */
package com.jalsaren.homelibrary.floatingview;

public interface MagnetViewListener {
    /**
     * 点击事件
     */
    void onClick(FloatingMagnetView magnetView,int position);

    /**
     * 移除事件
     */
    void onRemove(FloatingMagnetView magnetView);
}
