package injection;

import k7.Provider;

/**
 * A {@link Provider} implementation which asserts that the reference returned from the
 * delegate provider is unique, that is, only one instance is ever returned by the provider.
 */
public final class DoubleCheckProvider implements Provider  {

    private static final Object UNINITIALIZED = new Object();

    private volatile Provider delegate;
    private volatile Object value = UNINITIALIZED;

    private DoubleCheckProvider(Provider delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns the given {@link Provider} unchanged if it already is a {@link DoubleCheckProvider},
     * otherwise constructs a new instance that wraps it.
     */
    public static Provider create(Provider provider) {
        Preconditions.checkNotNull(provider);
        if (provider instanceof DoubleCheckProvider) {
            return provider;
        }
        return new DoubleCheckProvider(provider);
    }

    @Override
    public Object get() {
        Object result = value;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = value;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    value = checkResult(value, result);
                    delegate = null; // resolve!
                }
            }
        }
        return result;
    }

    /**
     * Tests that `currentValue` is either the uninitialized marker or `newValue`, and then
     * returns `newValue`. Otherwise throws an exception.
     */
    public static Object checkResult(Object currentValue, Object newValue) {
        if (!(currentValue == UNINITIALIZED || currentValue == newValue)) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning different results: "
                            + currentValue
                            + " & "
                            + newValue
                            + ". This is likely due to a circular dependency.");
        }
        return newValue;
    }
}
