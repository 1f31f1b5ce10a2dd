/*
 * Bottom sheet with a single wheel listing state names. The us_states resource is split into two
 * parallel lists, one of names and one of codes. The state given at creation is stored in the
 * arguments, then matched by name to preselect a row. When the sheet closes, the name and code at
 * the wheel's current position go to the listener: the host activity if it implements
 * OnStateSelectionListener, otherwise the target fragment.
 */
package com.accenture.montana.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.accenture.montana.util.StringSplitUtils;
import com.accenture.montana.util.NumberUtils;
import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.intralot.montana.app.android.R;

import java.util.List;

public class StateSelectionDialog extends BottomSheetDialogFragment {

    /**
     * Matched against state names, not codes, by exact case-sensitive equality. Also kept in the
     * arguments bundle, so a recreated dialog reads it back.
     */
    public String initialState;

    @BindView(R.id.wheel_picker_state)
    WheelPicker wheelPickerState;

    private List<String> states;

    private List<String> stateCodes;

    /**
     * Same pattern as the birth date dialog: the state goes into the arguments, and the target
     * fragment with request code 1 acts as the fallback listener.
     */
    public static StateSelectionDialog newInstance(Fragment targetFragment, String state) {
        StateSelectionDialog dialog = new StateSelectionDialog();
        //Instantiate the body of the dialog
        dialog.initialState = state;

        dialog.setArguments(new Bundle());
        dialog.getArguments().putString("initialState", state);
        dialog.setTargetFragment(targetFragment, 1);

        return dialog;
    }

    /**
     * Called when a fragment is first attached to its context.
     * Fails if the host does not implement the state selection listener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (getListener() == null){
            throw new IllegalAccessError("You cant use this dialog until implement OnStateSelectionListener");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_state_selection, container, false);
        ButterKnife.bind(this, view);

        String[] statesArray = getResources().getStringArray(R.array.us_states);
        // Reads the value back from the arguments, because after the fragment is recreated the
        // field is empty.
        initialState = getArguments().getString("initialState");

        //States
        states = StringSplitUtils.firstOf(statesArray);
        stateCodes = StringSplitUtils.secondOf(statesArray);

        populateStates();
        // Must run after populateStates, because the index found refers to the list just given to
        // the wheel.
        selectInitialState();

        return view;
    }

    private void populateStates() {
        wheelPickerState.setData(states);
    }

    private void selectInitialState(){
        int initialStateIndex = findInitialIndex();
        // When no match exists or the value is blank, the wheel keeps its default position.
        if(isValidIndex(initialStateIndex)){
            wheelPickerState.setSelectedItemPosition(initialStateIndex);
        }
    }

    /**
     * Returns the first matching position, or -1 for a blank value or no match.
     */
    private int findInitialIndex() {
        if (!NumberUtils.isBlank(initialState)){
            for (int i = 0; i < states.size(); i++){
                if (initialState.equals(states.get(i))){
                    return i;
                }
            }
        }
        return -1;
    }

    private void notifyStateSelected(){
        // Uses the live wheel position, so the reported name and code are the row the user left
        // selected.
        int stateIndex = wheelPickerState.getCurrentItemPosition();
        String selectedStateName = states.get(stateIndex);
        String selectedStateCode = stateCodes.get(stateIndex);

        //Pass event to the listener
        getListener().onStateSelected(selectedStateName, selectedStateCode);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reports before calling the superclass, while the wheel is still bound. This runs on
        // every dismissal, including when nothing was changed.
        notifyStateSelected();
        super.onDismiss(dialog);
    }

    /**
     * The activity is checked first, so if both the activity and the target fragment implement the
     * listener, the activity wins. Returns null when neither does, which onAttach turns into an
     * error.
     */
    private OnStateSelectionListener getListener() {
        FragmentActivity parentActivity = getActivity();
        if (parentActivity != null && parentActivity instanceof OnStateSelectionListener){
            return (OnStateSelectionListener) parentActivity;
        }
        Fragment parentFragment = getTargetFragment();
        if (parentFragment != null && parentFragment instanceof OnStateSelectionListener){
            return (OnStateSelectionListener) parentFragment;
        }
        return null;
    }

    public interface OnStateSelectionListener {

        void onStateSelected(String stateName, String stateCode);

    }

    /**
     * findInitialIndex returns either a real position or -1, so checking for -1 is enough.
     */
    private boolean isValidIndex(int stateIndex) {
        return stateIndex != -1;
    }

}
