/*
 * Wraps one ListenerDispatcher, set once in the constructor and final afterward.
 */
package com.pelrebex.stylishtext.fragments;

import pangle.ads.ListenerDispatcher;

public final class FontHolder {
	public final ListenerDispatcher source;

	public FontHolder(ListenerDispatcher source) {
		this.source = source;
	}
}
