package app.loader;

/** Builds a DataLoader. */
public interface LoaderFactory {
    DataLoader createLoader(FactoryRegistry registry);
}
