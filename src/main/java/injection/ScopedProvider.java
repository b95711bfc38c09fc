package injection;

import k7.Provider;

/**
 * Marker subinterface of {@link Provider}.
 */
public interface ScopedProvider extends Provider {

}
