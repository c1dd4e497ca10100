/*
 * Has no members; BoxStoreFactory only requires a non-null instance of it before opening the
 * store.
 */
package app.di;

public final class StoreModule {

}
