/*
 * Caches a wrapped provider's result so it is computed once and then returned on later calls. get
 * uses double-checked locking: the volatile instance starts as the UNINITIALIZED sentinel, is
 * filled under the wrapper's lock, and the delegate is then cleared.
 */
package app.inject;

public final class SingletonProvider implements ScopedProvider
{
    // Marks an instance that has not been created yet.
    public static final Object UNINITIALIZED = new Object();

    public volatile ScopedProvider delegate;
    public volatile Object instance;

    public static ScopedProvider of(ScopedProvider delegate)
    {
        // Already-cached providers are returned as is, so wrapping twice adds no second layer.
        if (delegate instanceof SingletonProvider)
            return delegate;

        SingletonProvider result = new SingletonProvider();
        result.instance = UNINITIALIZED;
        result.delegate = delegate;

        return result;
    }

    @Override
    public final Object get()
    {
        Object currentObject = instance;
        if (currentObject == UNINITIALIZED)
            synchronized (this)
            {
                currentObject = instance;
                if (currentObject == UNINITIALIZED)
                {
                    currentObject = delegate.get();
                    Object currentObject1 = instance;
                    // The lock is reentrant, so a delegate calling back into this get can store a
                    // value first; a different result means a cycle.
                    if (currentObject1 != UNINITIALIZED && currentObject1 != currentObject)
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentObject1 + " & " + currentObject + ". " + "This is likely due to a circular dependency.");
                    
                    instance = currentObject;
                    // Never read again once instance holds a real value.
                    delegate = null;
                }
            }

        return currentObject;
    }
}
