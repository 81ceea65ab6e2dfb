/* Stand-in for Android-PickerView's WheelView 4.x (com.contrarywind, not served): the items of a wheel. */
package com.contrarywind.adapter;

/** Items shown by a WheelView. */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
