package e;

/** The application module of the graph; it provides nothing itself (AppComponent only null-checks it). */
public final class ApplicationModule {
}
