package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Android-PickerView (not served here): picks an option of each of up to three levels in turn, each level from the options under
 * the one picked before, and reports the three positions; each level opens on the option the screen selected.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final String title;
    private final OnOptionsSelectListener listener;
    private final int[] selected;
    private List<? extends T> options1;
    private List<? extends List<? extends T>> options2;
    private List<? extends List<? extends List<? extends T>>> options3;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener, int[] selected) {
        this.context = context;
        this.title = title;
        this.listener = listener;
        this.selected = selected;
    }

    public void setPicker(List<? extends T> options1, List<? extends List<? extends T>> options2,
                          List<? extends List<? extends List<? extends T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        // Asks one level at a time in list dialogs and reports on the last pick, unlike the
        // library, which shows all wheels together and reports on confirm.
        pick(options1, 0, first -> {
            List<? extends T> cities = options2 == null || options2.isEmpty() ? Collections.emptyList() : options2.get(first);
            pick(cities, 1, second -> {
                List<? extends T> areas = options3 == null || options3.isEmpty() || options3.get(first).isEmpty()
                        ? Collections.emptyList() : options3.get(first).get(second);
                // Passes a null view, unlike the library, which passes the view that was clicked.
                pick(areas, 2, third -> listener.onOptionsSelect(first, second, third, null));
            });
        });
    }

    private interface Picked {
        void at(int position);
    }

    /** Asks for one of the options, the level's selected one marked; with none there is nothing to ask and position 0 goes on. */
    private void pick(List<? extends T> options, int level, Picked picked) {
        if (options.isEmpty()) {
            picked.at(0);
            return;
        }
        CharSequence[] names = new CharSequence[options.size()];
        for (int i = 0; i < names.length; i++) {
            T option = options.get(i);
            names[i] = option instanceof IPickerViewData ? ((IPickerViewData) option).getPickerViewText() : String.valueOf(option);
        }
        int checked = selected[level] < names.length ? selected[level] : -1;
        new AlertDialog.Builder(context).setTitle(title).setSingleChoiceItems(names, checked, (dialog, which) -> {
            dialog.dismiss();
            picked.at(which);
        }).show();
    }
}
