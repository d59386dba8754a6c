// Stand-in for Android-PickerView (com.bigkoo.pickerview): a dialog with up to three linked columns
// of options; the second column lists the options of the first column's choice, the third those of
// the first two.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<? extends T> items1;
    private List<? extends List<? extends T>> items2;
    private List<? extends List<? extends List<? extends T>>> items3;
    private final NumberPicker[] pickers = new NumberPicker[3];
    private final int[] selected;

    public OptionsPickerView(PickerOptions options) {
        super(options, "optionspicker");
        selected = options.selectOptions.clone();
    }

    public void setPicker(List<? extends T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items,
                          List<? extends List<? extends List<? extends T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wheels.removeAllViews();
        int columns = options3Items != null ? 3 : options2Items != null ? 2 : 1;
        for (int i = 0; i < 3; i++) {
            pickers[i] = null;
            if (i >= columns) continue;
            final int column = i;
            pickers[i] = wheel(options.labels[i]);
            pickers[i].setOnValueChangedListener((picker, oldValue, newValue) -> {
                selected[column] = newValue;
                refresh();
            });
        }
        refresh();
    }

    public void setSelectOptions(int option1) {
        selected[0] = option1;
        refresh();
    }

    private List<?> column(int i) {
        if (i == 0) return items1;
        List<?> parent = i == 1 ? items2 : items3 == null || selected[0] >= items3.size() ? null : items3.get(selected[0]);
        int index = selected[i - 1];
        return parent == null || index >= parent.size() ? null : (List<?>) parent.get(index);
    }

    private void refresh() {
        for (int i = 0; i < 3; i++) {
            List<?> items = column(i);
            int size = items == null ? 0 : items.size();
            selected[i] = Math.max(0, Math.min(selected[i], size - 1));
            NumberPicker p = pickers[i];
            if (p == null) continue;
            String[] texts = new String[Math.max(size, 1)];
            texts[0] = "";
            for (int j = 0; j < size; j++) {
                Object item = items.get(j);
                texts[j] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            p.setDisplayedValues(null);
            p.setMinValue(0);
            p.setMaxValue(texts.length - 1);
            p.setDisplayedValues(texts);
            p.setValue(selected[i]);
            p.setWrapSelectorWheel(options.cyclic[i]);
        }
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], clickView != null ? clickView : root);
        }
    }
}
