/*
 * Checks how the server's failures reach callers as ZapiException values, each run against the
 * test server ProgramStart points the app at in setUp. The first test logs in, asks the service
 * factory for a whole series without confirmation and maps the failure's cause through
 * ZapiExceptionMapper. It then fetches a missing stream URL through ZapiClient and reads the error
 * there. The second test makes one successful hello, stops the server, asks for a session, and
 * restarts the server in a finally block.
 */
package com.lanvonex.core.service.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.di.providers.AppComponent;

import com.lanvonex.core.service.response.SessionResponse;
import com.lanvonex.core.service.response.ZapiSuccessResponse;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How ZapiExceptionInterceptor and ZapiExceptionMapper turn the server's failures into ZapiExceptions. */
@RunWith(RobolectricTestRunner.class)
public class ZapiErrorMappingTest extends ServerTest {

    /**
     * The app's dependency graph, read once per test so each call goes through the Application's
     * own ZapiClient and service factory.
     */
    private AppComponent graph;

    @Before
    public void setUp() {
        // Points the app at the test server before the graph is read, so the calls below reach it.
        ProgramStart.pointAtStandInServer(RuntimeEnvironment.getApplication());
        graph = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    @Test
    public void errorBodyGivesCodeStatusAndOptionsAndAnUnreadableBodyGives9012() throws Exception {
        LoggedInStart.logIn();
        try {
            // A whole series asked for without series_force: the server answers how many it would record.
            graph.getServiceFactory().addSeriesProgramToPlaylist(1004L, "true", false).blockingGet();
            // fail throws an AssertionError, which is an Error and not a RuntimeException, so the
            // catch below never swallows it.
            fail("a series was recorded without confirmation");
        } catch (RuntimeException e) {
            // blockingGet surfaces the failure as a RuntimeException; the test hands its cause to
            // the mapper, the error beneath the wrapper.
            ZapiException error = new ZapiExceptionMapper().toZapiException(e.getCause());
            // With a readable error body, the internal code equals the HTTP status, 409 for both
            // here.
            assertEquals(409, error.getInternalCode());
            assertEquals(409, error.getHttpStatus());
            // Error values come back as strings, so a missing or non-numeric num_to_record makes
            // parseInt throw and fails the test.
            assertTrue(Integer.parseInt(error.getErrorValue("num_to_record")) > 1);
        }

        ZapiClientTest.Answer<ZapiSuccessResponse> stream = new ZapiClientTest.Answer<>();
        // The URL is built from the zapi.base.url system property, so it points at a path the
        // server does not serve.
        graph.getApiProvider().fetchUrl(System.getProperty("zapi.base.url") + "/streams/none.m3u8", stream);
        ZapiException plain = stream.error();
        // A 404 whose body carries no error the mapper can read gets internal code 9012, while the
        // HTTP status stays 404.
        assertEquals(9012, plain.getInternalCode());
        assertEquals(404, plain.getHttpStatus());
    }

    @Test
    public void unreachableServerIsANetworkError() throws Exception {
        ZapiClientTest.Answer<SessionResponse> hello = new ZapiClientTest.Answer<>();
        // A first hello that succeeds, so the failure below comes from the stopped server and not
        // from setup.
        graph.getApiProvider().refreshSessionWithErrors(hello::onSuccess, hello::onError);
        hello.get();
        ProgramStart.stopServer();
        try {
            ZapiClientTest.Answer<SessionResponse> session = new ZapiClientTest.Answer<>();
            graph.getApiProvider().fetchSession(session);
            ZapiException error = session.error();
            // Once the server is gone no HTTP status exists; the mapper gives 9013 and marks the
            // error as a network one.
            assertEquals(9013, error.getInternalCode());
            assertTrue(error.isNetworkError());
        } finally {
            // Runs even when an assertion fails, so the server is up again for the next test.
            ProgramStart.startServer();
        }
    }
}
