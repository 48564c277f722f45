package com.dorrivex.ssdq_employee;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import server.ApiServer;

import java.util.function.Function;

/**
 * Starts the stand-in API server once for the test run, before any app class loads, and points
 * ssdq.host at it; tests reseed it through TestApp.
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
}
