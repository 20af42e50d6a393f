/*
 * Offers the pro version in a dialog and decides, through the static launchBuyPro, when that offer
 * may appear. launchBuyPro records the first launch time on its first call. It returns true only
 * once a day has passed since then and the postpone time stored in preferences has been reached.
 * Both buttons set that postpone time to now plus 24 hours before closing, and the accept button
 * first opens a view intent built from the market URL and pro package string resources.
 */
package com.galvivik.camera.ghost.radar.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.galvivik.camera.ghost.radar.R;

public class DialogSupport extends DialogFragment {

    // Views
    private Button btnSupportOk;
    private Button btnSupportNo;

    // Vars & Constants
    private static final int DIAS_HASTA_MOSTRAR = 1;
    private static final String PRIMER_LANZAMIENTO = "fecha_primer_lanzamiento";
    private static final String LANZAMIENTO_MOSTRAR_MANANA = "mostrar_manana_buy_pro";


    public static DialogSupport newInstance(Context context) {
        return new DialogSupport();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.dialog_support, container, false);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Inicializar views
        btnSupportOk = v.findViewById(R.id.btnSupportOk);
        btnSupportNo = v.findViewById(R.id.btnSupportNo);
        TextView txtSubTitleSupport = v.findViewById(R.id.txtSubTitleSupport);

        // Set txt views
        txtSubTitleSupport.setText(getString(R.string.support_sun, getString(R.string.app_name)));

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are attached on every resume; each call replaces the earlier listener, so
        // clicks are not handled twice.
        prepareButtons();
    }

    private void prepareButtons() {
        btnSupportOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Paquete de la version pro
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.market_google_url) + getString(R.string.package_pro_version)));

                // Set flags
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Ir a play store
                getActivity().startActivity(i);
                cerrar();
                dismiss();
            }
        });
        btnSupportNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cerrar();
                dismiss();
            }
        });
    }

    private void cerrar() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = prefs.edit();
        // The null check lets the postpone step be skipped without touching preferences if no
        // editor comes back.
        if (editor != null) {

            // Mostrar cuando pase un día (24 horas en milisegundos)
            editor.putLong(LANZAMIENTO_MOSTRAR_MANANA, System.currentTimeMillis() + 86400000);
            editor.commit();
        }
    }

    // Comprobar si se lanza el diálogo para tener el lanzador
    public static boolean launchBuyPro(Context mContext) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);

        SharedPreferences.Editor editor = prefs.edit();

        Long date_firstLaunch = prefs.getLong(PRIMER_LANZAMIENTO, 0);

        // A stored value of 0 means no first launch has been recorded. The current time is saved,
        // which makes the check below fail, so the call that records it returns false.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong(PRIMER_LANZAMIENTO, date_firstLaunch);
            editor.commit();
        }

        // Esperar un día para mandar el mensaje por primera vez
        if (System.currentTimeMillis() >= date_firstLaunch + (DIAS_HASTA_MOSTRAR * 86400000)) {
            // 0 means neither button has been pressed yet, so the current time always passes the
            // check below.
            Long dateMostrarManana = prefs.getLong(LANZAMIENTO_MOSTRAR_MANANA, 0);
            if (System.currentTimeMillis() >= dateMostrarManana) {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }
}
