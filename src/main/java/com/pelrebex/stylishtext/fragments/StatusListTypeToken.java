/*
 * Captures the generic type ArrayList<StatusCategory> so Gson-style parsing yields a typed list.
 */
package com.pelrebex.stylishtext.fragments;

import data.StatusCategory;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StatusListTypeToken extends TypeToken<ArrayList<StatusCategory>> {
	public StatusListTypeToken() {
	}
}
