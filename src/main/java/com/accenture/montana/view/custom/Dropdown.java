/*
 * Spinner that loads its display strings, and optionally a parallel int id array, from XML array
 * resources. It reports each selection to a listener and restyles the selected row's text with one
 * of two arrow looks. A selection stored with setPendingSelection is applied and cleared the next
 * time setItems is called with a listener. That same call makes the spinner focusable and opens
 * its popup whenever it gains focus.
 */
package com.accenture.montana.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import com.accenture.montana.util.ListUtils;
import com.intralot.montana.app.android.R;

import java.util.Arrays;
import java.util.List;

public class Dropdown extends AppCompatSpinner implements AdapterView.OnItemSelectedListener {

    /**
     * Backs the adapter. onItemSelected and selectItem both read it, so it must be set before
     * either of them runs.
     */
    private List<String> items;
    /**
     * Matches items by position, so the id at index i belongs to the string at index i.
     */
    private int[] itemIds;
    private DropdownSelectListener selectionListener;
    /**
     * When true, positions after 0 get the white arrow look and position 0 gets the dark look.
     */
    private boolean autoModifiable = true;
    private boolean showArrow;
    private String pendingSelection;

    public Dropdown(Context context) {
        this(context, null);
    }

    public Dropdown(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        setBackgroundResource(android.R.color.transparent);
        applyAttributes(attrs);
        setOnItemSelectedListener(this);

    }

    private void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Dropdown);
            // getResourceId returns -1 when the attribute is absent, which skips loading that
            // array.
            int namesArrayId = a.getResourceId(1, -1);
            int idsArrayId = a.getResourceId(0, -1);
            a.recycle();
            if (namesArrayId != -1) {
                String[] items = getResources().getStringArray(namesArrayId);
                setItemsFromArray(items);
            }
            if (idsArrayId != -1) {
                itemIds = getResources().getIntArray(idsArrayId);
                for (int id : itemIds) {
                    Log.i("dd", "applyAttributes:  " + id);
                }
            }
        }
    }

    private void setItemsFromArray(String[] array) {
        // An array that ListUtils.isEmpty reports as empty leaves the current items and adapter
        // unchanged.
        if (!ListUtils.isEmpty(array)) {
            setItems(Arrays.asList(array));
        }
    }

    private void setItems(List<String> items) {
        if (!ListUtils.isEmpty(items)) {
            this.items = items;
            ArrayAdapter<String> adapter =
                    new ArrayAdapter<>(getContext(), R.layout.custom_dropdown_item_main, items);
            adapter.setDropDownViewResource(R.layout.custom_dropdown_item_dropdown);
            setAdapter(adapter);
        }
    }

    public void setItems(final List<String> items, final DropdownSelectListener listener) {
        this.selectionListener = listener;
        setItems(items);

        if (pendingSelection != null){
            selectItem(pendingSelection);
            pendingSelection = null;
        }

        setFocusable(true);
        setFocusableInTouchMode(true);
        // Each call replaces the focus listener. Gaining focus opens the popup through
        // performClick and then tells the listener passed to this call.
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    performClick();
                    listener.onPopupShown();
                }
            }
        });
    }

    //used to get id of a dropdown item
    public String getCurrentItemId() {
        // Indexes itemIds by the selected position, so the id array must be at least as long as
        // the item list. Without an id array the result is an empty string.
        int pos = getSelectedItemPosition();
        return itemIds != null ? String.valueOf(itemIds[pos]) : "";
    }

    //getting displayed item on a dropdown
    public String getCurrentSelection() {
        return (String) getSelectedItem();
    }

    public void selectFirst() {
        setSelection(0);
    }

    public void selectItem(String item) {
        // An item not in the list falls back to index 0, so selecting an unknown value shows the
        // first entry.
        int index = 0;
        if (items.contains(item)) {
            index = items.indexOf(item);
        }
        setSelection(index);

    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public void setAutoModifiable(boolean autoModifiable) {
        this.autoModifiable = autoModifiable;
    }

    public void setPendingSelection(String pendingSelection) {
        this.pendingSelection = pendingSelection;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (selectionListener != null) {
            // The listener is told before the null-view return, so it hears a selection even when
            // no row view is supplied.
            selectionListener.onItemSelected(position, items.get(position));
        }
        if (view == null) {
            return;
        }
        TextView textView = view.findViewById(android.R.id.text1);
        // showArrow forces the white look, but autoModifiable is applied after it and switches
        // position 0 back to the dark look.
        if (showArrow) {
            showArrowOn(textView);
        }
        if (autoModifiable) {
            if (position > 0) {
                showArrowOn(textView);
            } else {
                showArrowOff(textView);
            }
        }
    }

    private Drawable getArrowDrawable(int arrowId) {
        return ContextCompat.getDrawable(getContext(), arrowId);
    }

    public void setArrowVisible(boolean visible) {
        // Searches this spinner's child views for text1, so it restyles the row shown when closed;
        // if none is found it changes nothing.
        TextView textView = findViewById(android.R.id.text1);
        if (visible) {
            showArrowOn(textView);
        } else {
            showArrowOff(textView);
        }
    }

    /**
     * Both looks draw an arrow on the left of the text: a white background with the gray arrow
     * here, and a very dark gray background with the other arrow in showArrowOff.
     */
    private void showArrowOn(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setBackgroundResource(R.color.colorWhite);
        textView.setCompoundDrawablesWithIntrinsicBounds(getArrowDrawable(R.drawable.icon_arrow_down_gray), null, null, null);
    }

    private void showArrowOff(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setBackgroundResource(R.color.colorGrayVeryDark);
        textView.setCompoundDrawablesWithIntrinsicBounds(getArrowDrawable(R.drawable.icon_arrow_down), null, null, null);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        //do nothing
    }

    public interface DropdownSelectListener {
        void onItemSelected(int position, String chosenItem);

        void onPopupShown();
    }
}
