/* Stand-in for Android-PickerView's WheelView 4.x (com.contrarywind, not served): selection callback. */
package com.contrarywind.listener;

/** Called when the wheel comes to rest on another item. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
