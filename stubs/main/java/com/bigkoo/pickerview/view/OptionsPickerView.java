// Stand-in for the picker library's options picker: three platform NumberPickers in a dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final int[] selected = new int[3];
    private List<?>[] lists = new List<?>[]{Collections.emptyList(), Collections.emptyList(), Collections.emptyList()};

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dialog.dismiss());
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), v);
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setWrapSelectorWheel(false);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        dialog.setContentView(root);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        lists = new List<?>[]{options1Items, options2Items, options3Items};
        apply();
    }

    /** An index outside its list falls back to 0. */
    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        apply();
    }

    public void show() {
        dialog.show();
    }

    private void apply() {
        for (int i = 0; i < 3; i++) {
            // A null list gives an empty wheel that still shows in this stub, while the picker
            // library hides the wheel whose list is null in non-linked mode.
            List<?> items = lists[i] == null ? Collections.emptyList() : lists[i];
            String[] names = new String[items.size()];
            for (int j = 0; j < names.length; j++) {
                names[j] = String.valueOf(items.get(j));
            }
            NumberPicker wheel = wheels[i];
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(Math.max(0, names.length - 1));
            if (names.length > 0) {
                wheel.setDisplayedValues(names);
            }
            wheel.setValue(selected[i] >= 0 && selected[i] < names.length ? selected[i] : 0);
        }
    }
}
