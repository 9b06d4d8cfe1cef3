package jn;

/** The Dagger factories' name for javax.inject.Provider. */
public interface ContextModuleBinding<T> extends javax.inject.Provider<T> {
}
