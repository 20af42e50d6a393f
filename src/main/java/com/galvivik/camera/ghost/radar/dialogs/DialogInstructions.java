/*
 * Shows the instructions layout with a single OK button. The first time it is pressed, it stores
 * pref_wel_done as true in the default shared preferences and asks the host MenuActivity to start
 * its start animation. Later presses find the flag set and only close the dialog.
 */
package com.galvivik.camera.ghost.radar.dialogs;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.galvivik.camera.ghost.radar.MenuActivity;
import com.galvivik.camera.ghost.radar.R;

public class DialogInstructions extends DialogFragment {

    // Views
    private Button btnOkInstructions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.dialog_instructions, container, false);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Init views
        btnOkInstructions = v.findViewById(R.id.btnOkInstructions);

        btnOkInstructions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    boolean welDone = pref.getBoolean("pref_wel_done", false);
                    if (!welDone) {
                        // commit writes the flag synchronously before the animation starts, so a
                        // later press sees it and skips the animation.
                        pref.edit().putBoolean("pref_wel_done", true).commit();
                        ((MenuActivity) getActivity()).startStartAnim();
                    }
                } catch (Exception e) {
                }
                // dismiss is outside the try, so the dialog closes even when reading preferences
                // or the cast fails.
                dismiss();
            }
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
