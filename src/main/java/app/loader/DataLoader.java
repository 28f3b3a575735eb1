package app.loader;

/** Loader of model data, built by a LoaderFactory. */
public interface DataLoader {
}
