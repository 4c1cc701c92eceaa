package com.pelrebex.stylishtext.fragments;

import data.StatusCategory;
import types.TypeHolder;

import java.util.ArrayList;

/**
 * Supplies the ArrayList<StatusCategory> type that CategoryFragment passes to JsonMapper.
 */
class StatusListTypeToken extends TypeHolder<ArrayList<StatusCategory>> {
	public StatusListTypeToken() {
	}
}
