// Stand-in for the colour picker library (not served here): the picker view's wheel types.
package com.flask.colorpicker;

/**
 * Only CIRCLE here; the library's WHEEL_TYPE also has FLOWER, and its ColorPickerView is a view.
 */
public class ColorPickerView {
    public enum WHEEL_TYPE {
        CIRCLE
    }
}
