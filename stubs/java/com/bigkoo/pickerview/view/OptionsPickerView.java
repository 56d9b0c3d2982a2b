// Stand-in for PickerView's OptionsPickerView: a bottom dialog with cancel and submit buttons over three
// side-by-side single-choice lists (e.g. province, city, district). Choosing a row in one list refills the lists
// to its right; the submit button hands the three chosen indexes to the listener and closes the dialog.
// Rows show each item's toString().
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder options;
    private List<T> items1 = Collections.emptyList();
    private List<List<T>> items2 = Collections.emptyList();
    private List<List<List<T>>> items3 = Collections.emptyList();
    private Dialog dialog;
    private final ListView[] lists = new ListView[3];

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        if (dialog != null) {
            select(0, 0);
        }
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
            select(0, 0);
        }
        dialog.show();
    }

    private Dialog createDialog() {
        final Dialog d = new Dialog(options.context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColor);

        LinearLayout bar = new LinearLayout(options.context);
        bar.setBackgroundColor(options.titleBgColor);
        Button cancel = button(options.cancelText, options.cancelColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        Button submit = button(options.submitText, options.submitColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                options.listener.onOptionsSelect(checked(0), checked(1), checked(2), v);
            }
        });
        bar.addView(cancel);
        View space = new View(options.context);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(options.context);
        int height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220,
                options.context.getResources().getDisplayMetrics()));
        for (int i = 0; i < 3; i++) {
            final int level = i;
            // Each level is a ListView of checkable rows in this stub, unlike PickerView, which
            // shows scrolling wheels.
            ListView list = new ListView(options.context);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    select(level, position);
                }
            });
            lists[i] = list;
            row.addView(list, new LinearLayout.LayoutParams(0, height, 1));
        }
        root.addView(row);
        d.setContentView(root);
        Window window = d.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return d;
    }

    private Button button(String text, int color) {
        Button b = new Button(options.context);
        b.setText(text);
        b.setTextColor(color);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.buttonTextSize);
        b.setBackgroundColor(0);
        return b;
    }

    /** Checks a row at one level and refills the levels to its right with their first row checked. */
    private void select(int level, int position) {
        if (level == 0) {
            fill(0, items1, position);
        }
        int p1 = checked(0);
        if (level <= 1) {
            fill(1, p1 < items2.size() ? items2.get(p1) : Collections.<T>emptyList(), level == 1 ? position : 0);
        }
        int p2 = checked(1);
        List<List<T>> cities = p1 < items3.size() ? items3.get(p1) : Collections.<List<T>>emptyList();
        fill(2, p2 < cities.size() ? cities.get(p2) : Collections.<T>emptyList(), level == 2 ? position : 0);
    }

    private void fill(int level, List<T> items, int position) {
        ListView list = lists[level];
        if (list.getAdapter() == null || ((Rows) list.getAdapter()).items != items) {
            list.setAdapter(new Rows(items));
        }
        if (position < items.size()) {
            list.setItemChecked(position, true);
            list.setSelection(position);
        }
    }

    private int checked(int level) {
        return Math.max(0, lists[level].getCheckedItemPosition());
    }

    private class Rows extends ArrayAdapter<T> {
        final List<T> items;

        Rows(List<T> items) {
            super(options.context, android.R.layout.simple_list_item_single_choice, new ArrayList<>(items));
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getView(position, convertView, parent);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize);
            return view;
        }
    }
}
