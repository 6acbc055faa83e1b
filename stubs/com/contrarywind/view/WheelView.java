package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Stand-in for Android-PickerView's WheelView (the library isn't served): a scrolling wheel of items, built on
 * the platform's NumberPicker, which can also be inflated from XML. An item shows as its toString(); an empty
 * list shows one blank, disabled row.
 * The value-change listener hears of both scrolls and {@link #setCurrentItem} calls.
 */
public class WheelView extends NumberPicker {

    private int itemsCount;
    private OnValueChangeListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    /** Replaces the items and shows the one at this index (kept within the list); the listener isn't told. */
    public void setItems(List<?> items, int index) {
        itemsCount = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(itemsCount, 1)];
        labels[0] = "";
        for (int i = 0; i < itemsCount; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        // the displayed values must never be shorter than the range: clear them before changing it
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        setValue(clamp(index));
        setWrapSelectorWheel(false);
        setEnabled(itemsCount > 0);
    }

    public int getItemsCount() {
        return itemsCount;
    }

    public int getCurrentItem() {
        return getValue();
    }

    /** Selects the item at this index (kept within the list) as a scroll would: the listener is told of a change. */
    public void setCurrentItem(int index) {
        int oldValue = getValue();
        int newValue = clamp(index);
        setValue(newValue);
        if (newValue != oldValue && listener != null) {
            listener.onValueChange(this, oldValue, newValue);
        }
    }

    @Override
    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.listener = listener;
        super.setOnValueChangedListener(listener);
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(index, getMaxValue()));
    }
}
