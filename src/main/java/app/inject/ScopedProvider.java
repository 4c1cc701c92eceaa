/*
 * Adds no members; it only narrows Firebase's Provider to one type that SingletonProvider wraps.
 */
package app.inject;

import com.google.firebase.inject.Provider;

public interface ScopedProvider extends Provider
    {}
