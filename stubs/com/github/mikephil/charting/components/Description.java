/* Stand-in for MPAndroidChart's Description, the text in a chart's corner; the stand-in draws
   none; see README. */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
