package com.dorrivex.ssdq_employee;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import server.ApiServer;

import java.util.function.Function;

/**
 * Starts the stand-in API server once for the test run, before any app class loads, and points
 * ssdq.host at it; tests reseed it through TestApp. Before each test it lets the HTTP calls of the
 * test before finish, so their answers reach the old main looper, which Robolectric clears, and not
 * the next test's setup, which runs them before its application exists.
 */
public class StandInServer extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        if (System.getProperty("ssdq.host") == null) {
            ApiServer server = ApiServer.start(0);
            System.setProperty("ssdq.host", server.base());
            System.getProperties().put(TestApp.RESET, (Runnable) server::reset);
            System.getProperties().put(TestApp.SMS, (Function<String, String>) ApiServer::lastCode);
        }
    }

    @Override
    public void testStarted(Description description) throws InterruptedException {
        // OkHttp 3 names a dispatcher thread after the URL while it runs a call and its callback.
        for (int i = 0; i < 500 && Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> t.getName().startsWith("OkHttp http")); i++) {
            Thread.sleep(20);
        }
    }
}
