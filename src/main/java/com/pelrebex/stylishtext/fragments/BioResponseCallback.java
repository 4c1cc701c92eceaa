/*
 * Handles the bio fetch response: a successful reply with status 1 and non-null data is turned
 * back into JSON with Gson and cached with its fetch time in preferences. The list is then redrawn
 * only if the fragment's needsRefresh flag is set. Any other status shows the server message.
 */
package com.pelrebex.stylishtext.fragments;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;
import model.ResponseWrapper;

import com.pelrebex.stylishtext.utility.PreferenceUtils;
import com.google.gson.Gson;

import android.widget.Toast;

import java.util.Calendar;

public final class BioResponseCallback implements Callback {
    public final StatusFragment fragment;

    public BioResponseCallback(StatusFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call request, Throwable throwable) {
    }


    @Override
    public void onResponse(Call request, Response result) {
        if (result.isSuccessful()) {
            ResponseWrapper response = (ResponseWrapper) result.body();
            if (response.getStatus() == 1) {
                // Null data returns early, so any earlier cached response and time stay as they
                // were.
                if (response.getData() == null) {
                    return;
                }
                Gson gson = new Gson();
                String json = gson.toJson(response.getData());
                // Cache the response together with the time it was fetched
                PreferenceUtils.putString(fragment.activity, "bioResponse", json);
                Calendar calendar = Calendar.getInstance();
                // The time is stored as a string of epoch milliseconds from the device clock.
                PreferenceUtils.putString(fragment.activity, "bioResponseTime", calendar.getTimeInMillis() + "");
                if (fragment.needsRefresh) {
                    fragment.showBioList();
                }
            } else {
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(fragment.activity, response.getMessage(), 0).show();
            }
        }

    }
}
