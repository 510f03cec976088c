package psic;

import org.junit.jupiter.api.BeforeAll;

import psic.stub.Launcher;

// Starts the stand-ins once per JVM, before PSIApp is first loaded (its static block opens the pool)
abstract class StandIns {
    static final String PASSWORD = Launcher.KEY_PASSWORD;

    @BeforeAll
    static void startStandIns() throws Exception {
        Launcher.start();
    }
}
