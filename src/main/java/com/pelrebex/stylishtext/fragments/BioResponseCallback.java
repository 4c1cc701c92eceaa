package com.pelrebex.stylishtext.fragments;

import S8.O_2;
import S8.d_2;
import S8.g_2;
import model.ResponseWrapper;

import com.pelrebex.stylishtext.utility.PreferenceUtils;
import f6.n_2;

import android.widget.Toast;

import java.util.Calendar;

/**
 * Caches a successful response in preferences and redraws the list only when the fragment asked
 * for a refresh.
 */
public final class BioResponseCallback implements g_2 {
    public final StatusFragment fragment;

    public BioResponseCallback(StatusFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void i(d_2 request, Throwable throwable) {
    }


    @Override
    public void x(d_2 request, O_2 result) {
        if (result.a.d()) {
            ResponseWrapper response = (ResponseWrapper) result.b;
            if (response.getStatus() == 1) {
                if (response.getData() == null) {
                    // A success status with no data leaves the earlier cache and its timestamp
                    // unchanged.
                    return;
                }
                n_2 gson = new n_2();
                String json = gson.h(response.getData());
                // Cache the response together with the time it was fetched
                PreferenceUtils.putString(fragment.activity, "bioResponse", json);
                Calendar calendar = Calendar.getInstance();
                // The time is stored as a decimal string of epoch milliseconds, so readers must
                // parse it as a long.
                PreferenceUtils.putString(fragment.activity, "bioResponseTime", calendar.getTimeInMillis() + "");
                if (fragment.needsRefresh) {
                    fragment.showBioList();
                }
            } else {
                // The 0 duration passed here is Toast.LENGTH_SHORT.
                Toast.makeText(fragment.activity, response.getMessage(), 0).show();
            }
        }

    }
}
