package app.loader;

/** Registry handed to a LoaderFactory when it builds a loader. */
public final class FactoryRegistry {
}
