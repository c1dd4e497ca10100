/*
 * Declares no fields or methods, so it carries no configuration of its own.
 */
package app.di;

public final class ResourceModule {

}
