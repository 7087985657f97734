// Stand-in for MPAndroidChart's Legend: lists each data set's label beside a small form in its colour.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        SQUARE, CIRCLE, LINE
    }

    private LegendForm mForm = LegendForm.SQUARE;

    public LegendForm getForm() {
        return mForm;
    }

    public void setForm(LegendForm form) {
        mForm = form;
    }
}
