// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (3.1.x). Only its on/off switch
// is kept: the app turns it off, so the stand-in chart draws no description.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
