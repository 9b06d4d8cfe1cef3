/*
 * Caches the first value its delegate returns and gives that same object to each later get(). Once
 * the volatile instance field holds a value, reads skip the lock, and only a caller that still
 * finds the sentinel takes the monitor. The delegate is released after its value is stored.
 */
package app.di3;

import javax.inject.Provider;

public final class ScopedProvider<T> implements Provider<T> {
    /**
     * Sentinel meaning no value is cached yet; a null from the delegate is still cached, because
     * null is not this object.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile Provider<T> delegate;

    public ScopedProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get() {
        Object result = this.instance;
        // Double-checked locking: the delegate is asked at most once.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = this.delegate.get();
                    // A get() nested inside delegate.get() on the same thread re-enters this
                    // monitor and may store a value first; the outer call then throws if its own
                    // value is a different object.
                    checkReentrantResult(this.instance, result);
                    this.instance = result;
                    this.delegate = null;
                }
            }
        }

        return (T) result;
    }

    public static Object checkReentrantResult(Object current, Object created) {
        if (current != UNINITIALIZED && current != created) {
            StringBuilder message = new StringBuilder();
            message.append("Scoped provider was invoked recursively returning different results: ");
            message.append(current);
            message.append(" & ");
            message.append(created);
            message.append(". This is likely due to a circular dependency.");
            throw new IllegalStateException(message.toString());
        } else {
            return created;
        }
    }
}
