package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView (the library isn't served): a bottom panel with a cancel
 * and a submit button over up to three linked wheels (e.g. province, city, district: the second shows the
 * sub-list of the first one's item, the third that of the second's). It is shown over the builder's decor view,
 * or in a dialog if it has none. Submit hands the chosen indexes to the listener and closes the picker.
 */
public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final ViewGroup decorView;
    private final boolean restoreItem;
    private final View root;
    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<T> options1 = Collections.emptyList();
    private List<? extends List<T>> options2;
    private List<? extends List<? extends List<T>>> options3;
    private Dialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, ViewGroup decorView,
                             boolean outSideCancelable, boolean restoreItem, int contentTextSize,
                             int titleBgColor, int submitColor, int cancelColor) {
        this.context = context;
        this.listener = listener;
        this.decorView = decorView;
        this.restoreItem = restoreItem;

        Button cancel = button("取消", cancelColor);
        cancel.setOnClickListener(v -> dismiss());
        Button submit = button("确定", submitColor);
        submit.setOnClickListener(this::submit);
        FrameLayout titleBar = new FrameLayout(context);
        titleBar.setBackgroundColor(titleBgColor);
        titleBar.addView(cancel, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START));
        titleBar.addView(submit, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));

        wheel1 = wheel(contentTextSize);
        wheel2 = wheel(contentTextSize);
        wheel3 = wheel(contentTextSize);
        wheel1.setOnValueChangedListener((picker, oldValue, newValue) ->
                fillWheel2(keptIndex(wheel2), keptIndex(wheel3)));
        wheel2.setOnValueChangedListener((picker, oldValue, newValue) -> fillWheel3(keptIndex(wheel3)));
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setBackgroundColor(Color.WHITE);
        for (WheelView wheel : new WheelView[] {wheel1, wheel2, wheel3}) {
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setClickable(true); // taps on the panel don't reach the outside area
        panel.addView(titleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        panel.addView(wheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (decorView != null) {
            FrameLayout overlay = new FrameLayout(context);
            overlay.setBackgroundColor(0x60000000);
            overlay.setClickable(true);
            if (outSideCancelable) {
                overlay.setOnClickListener(v -> dismiss());
            }
            overlay.addView(panel, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            root = overlay;
        } else {
            root = panel;
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(outSideCancelable);
            dialog.setContentView(panel);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * The lists: options2.get(i) is the sub-list of options1's item i, options3.get(i).get(j) that of
     * options2.get(i)'s item j. options2 and options3 may be null for fewer wheels. The wheels go back to
     * their first items.
     */
    public void setPicker(List<T> options1, List<? extends List<T>> options2,
                          List<? extends List<? extends List<T>>> options3) {
        this.options1 = options1 == null ? Collections.emptyList() : options1;
        this.options2 = options2;
        this.options3 = options3;
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        wheel1.setItems(this.options1, 0);
        fillWheel2(0, 0);
    }

    /** Selects these indexes (each kept within its list). */
    public void setSelectOptions(int option1, int option2, int option3) {
        wheel1.setItems(options1, option1);
        fillWheel2(option2, option3);
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        if (dialog != null) {
            dialog.show();
        } else {
            decorView.addView(root, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : root.getParent() != null;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    private void submit(View v) {
        dismiss();
        if (listener != null) {
            listener.onOptionsSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem(), wheel3.getCurrentItem(), v);
        }
    }

    /** Shows in wheel2 the sub-list of wheel1's item, at index2, and in wheel3 that of wheel2's, at index3. */
    private void fillWheel2(int index2, int index3) {
        wheel2.setItems(item(options2, wheel1.getCurrentItem()), index2);
        fillWheel3(index3);
    }

    private void fillWheel3(int index) {
        List<? extends List<T>> sublists = item(options3, wheel1.getCurrentItem());
        wheel3.setItems(item(sublists, wheel2.getCurrentItem()), index);
    }

    /** Where a dependent wheel goes when the one before it changes: its first item, or stays (kept in range). */
    private int keptIndex(WheelView wheel) {
        return restoreItem ? 0 : wheel.getCurrentItem();
    }

    /** The element at this index, or null if there is none (a wheel shows null as an empty list). */
    private static <E> E item(List<? extends E> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    private WheelView wheel(int textSizeSp) {
        WheelView wheel = new WheelView(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                    context.getResources().getDisplayMetrics()));
        }
        return wheel;
    }

    private Button button(String text, int color) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(color);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }
}
