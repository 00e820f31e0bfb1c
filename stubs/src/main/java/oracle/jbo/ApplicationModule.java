package oracle.jbo;

/** Stands in for Oracle ADF Business Components: the client interface of an application module. */
public interface ApplicationModule {
}
