package com.galnovik.uikit.waterfall2;

import com.galnovik.uikit.waterfall.Pin;

/**
 * Place of one tile in a WaterfallView2; the same as a WaterfallView's Pin.
 */
public class Pin2 extends Pin {
}
