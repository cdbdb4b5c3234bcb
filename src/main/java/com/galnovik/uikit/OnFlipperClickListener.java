/*
 * Declares a callback that receives the integer id of a clicked flipper.
 */
package com.galnovik.uikit;

public interface OnFlipperClickListener {
    void onFlipperClick(int flipperId);
}
