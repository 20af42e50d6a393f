/*
 * A dialog that checks whether location (GPS) and Wi-Fi are on and hides the button for each
 * service that already is. The main button is enabled only once location is on. That button starts
 * MainActivity for a result through the host activity and closes the dialog. The other two buttons
 * open the system location settings or switch Wi-Fi on. setViews computes the button states when
 * the view is created and again on each resume, and the dialog dismisses itself whenever it
 * pauses.
 */
package com.galvivik.camera.ghost.radar.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.galvivik.camera.ghost.radar.MainActivity;
import com.galvivik.camera.ghost.radar.MenuActivity;
import com.galvivik.camera.ghost.radar.R;
import com.galvivik.camera.ghost.radar.utils.Utils;

public class DialogEnable extends DialogFragment {

    // Views
    private Button btnDialog;
    private Button btnGPS;
    private Button btnWifi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.dialog_enable, container, false);
        // The transparent window background lets only the inflated layout's own shape show.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        // requestFeature has to run before the dialog window gets its content, which
        // DialogFragment sets after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Init views
        btnDialog = v.findViewById(R.id.btnDialog);
        btnGPS = v.findViewById(R.id.btnGPS);
        btnWifi = v.findViewById(R.id.btnWifi);

        // set views
        setViews();

        btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), MainActivity.class);
                // Started through the host activity, so the result with request code ACTIVITY_MAIN
                // goes to the activity and not to this fragment.
                getActivity().startActivityForResult(i, MenuActivity.ACTIVITY_MAIN);
                dismiss();
            }
        });

        btnGPS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no activity handles the location settings intent, startActivity throws and
                // the exception is dropped, so the click then does nothing.
                try {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                } catch (Exception e) {
                }
            }
        });

        btnWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden before Wi-Fi is requested, whatever the result; nothing in
                // this class makes it visible again.
                btnWifi.setVisibility(View.GONE);
                try {
                    WifiManager mainWifi = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
                    mainWifi.setWifiEnabled(true);
                } catch (Exception e) {
                }
            }
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        setViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog closes whenever its host pauses, for example when the location settings
        // screen opens over it.
        dismiss();
    }

    /**
     * Only the GPS check decides whether the main button is enabled; the Wi-Fi check affects only
     * its own button. Example: GPS on and Wi-Fi off hides the GPS button, enables the main button
     * and shows the Wi-Fi button with the off drawable.
     */
    private void setViews() {
        if (Utils.checkGPS(getActivity())) {
            btnGPS.setVisibility(View.GONE);
            btnDialog.setEnabled(true);
        } else {
            btnDialog.setEnabled(false);
            btnGPS.setEnabled(true);
        }
        if (Utils.checkWifi(getActivity())) {
            btnWifi.setVisibility(View.GONE);
        } else {
            // The four arguments are left, top, right and bottom, so the off drawable sits below
            // the button text.
            btnWifi.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.off));
            btnWifi.setEnabled(true);
        }
    }

    /**
     * Unlike setViews, this requires both services for the main button. With GPS on and Wi-Fi off,
     * it is enabled here and then disabled again in the Wi-Fi branch.
     */
    private void setViewsAmazon() {
        if (Utils.checkGPS(getActivity())) {
            btnGPS.setVisibility(View.GONE);
            btnDialog.setEnabled(true);
        } else {
            btnGPS.setEnabled(true);
        }
        if (Utils.checkWifi(getActivity())) {
            btnWifi.setVisibility(View.GONE);
            btnDialog.setEnabled(true);
        } else {
            btnDialog.setEnabled(false);
            btnWifi.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.off));
            btnWifi.setEnabled(true);
        }
    }
}
