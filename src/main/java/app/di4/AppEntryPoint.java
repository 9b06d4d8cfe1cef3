package app.di4;

import in.quaralix.prep.App;

/** Entry point that HiltBaseApplication casts the application component to. */
public interface AppEntryPoint {
    void injectApp(App app);
}
