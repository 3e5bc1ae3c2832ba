package com.lanvonex.mobile;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** A test of the program against the stand-in server, which runs while the test class runs (ProgramStart). */
public abstract class ServerTest {

    @BeforeClass
    public static void startServer() throws IOException {
        ProgramStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ProgramStart.stopServer();
    }
}
