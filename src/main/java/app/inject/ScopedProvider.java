package app.inject;

import provide.InstanceProvider;

/**
 * Provider type that SingletonProvider accepts, wraps and returns. It adds no members.
 */
public interface ScopedProvider extends InstanceProvider
    {}
