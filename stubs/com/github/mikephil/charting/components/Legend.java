/* Stand-in for MPAndroidChart's Legend: only whether it is shown; the stand-in draws no legend;
   see README. */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
