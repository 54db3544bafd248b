/*
 * Sets up the SDK when an instance is constructed and sends an app-was-run report when the static
 * appWasRun is called. The constructor loads Configuration from the application context, refreshes
 * its times, initializes Logger and passes the activity to org.OpenUDID.b.a. appWasRun checks
 * connectivity through the context held by Configuration. It then builds a request, gives it an
 * HTTP client and a callback wrapping a new OperationHandler, and hands it to a RequestTask. Each
 * Exception is caught and logged, so none reaches the caller.
 */
package com.w3i.advertiser;

import android.app.Activity;

import com.w3i.advertiser.request.ActionTakenRequest;
import com.w3i.advertiser.request.AppWasRunV2Request;
import com.w3i.advertiser.request.RequestTask;
import com.w3i.common.Logger;

/**
 * This is the main class to be used by indicating the Activity as a Constructor parameter
 *
 */
public final class W3iConnect {

    /**
     * Initializes SDK
     *
     * @param activity the activity calling the SDK
     */
    private W3iConnect(Activity activity, byte b) {
        Configuration.load(activity.getApplicationContext());

        Configuration.refreshTimes();

        Logger.initialize();

        org.OpenUDID.b.a(activity);
    }

    /**
     * Initializes the SDK
     * @param activity the activity calling the SDK
     */
    public W3iConnect(Activity activity) {
        // Delegates all setup to the private constructor.
        this(activity, (byte) 0);
    }

    /**
     * Configures and executes the request for appWasRun
     */
    public static void appWasRun() {
        // Last-resort catch for any Exception the inner handler does not absorb, so appWasRun
        // returns normally either way.
        try {
                /* Operation information */
                W3iConnect$OperationType operationType = W3iConnect$OperationType.APP_WAS_RUN_V2;

                // Catches exceptions from the connectivity check or a branch and logs their text;
                // without a connection nothing is built and only a status line is logged.
                try {
                    /* Verify network conditions for starting an operation */
                    if (ConnectionChecker.getInstance(Configuration.getContext()).isConnected()) {
                        // operationType is fixed to APP_WAS_RUN_V2 just above, so that case is the
                        // branch taken.
                        switch (operationType) {
                            case APP_WAS_RUN:
                                new OperationHandler().run();
                                Logger.info("Application ID: " + 11713);
                                break;
                            case ACTION_TAKEN:
                                OperationHandler callback2 = new OperationHandler();
                                try {
                                    ActionTakenRequest awrRequest = new ActionTakenRequest();
                                    awrRequest.initialize();
                                    new HttpClientFactory();
                                    awrRequest.setHttpClient(HttpClientFactory.getHttpClient());
                                    awrRequest.setCallback(new ActionTakenCallback(callback2));
                                    new RequestTask(awrRequest);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Logger.info("Action ID: " + 11713);
                                break;
                            // Unlike the ACTION_TAKEN branch, this one calls prepare after
                            // initialize and before the client and callback are attached.
                            case APP_WAS_RUN_V2:
                                OperationHandler callback3 = new OperationHandler();
                                try {
                                    AppWasRunV2Request awrRequest = new AppWasRunV2Request();
                                    awrRequest.initialize();
                                    awrRequest.prepare();
                                    new HttpClientFactory();
                                    awrRequest.setHttpClient(HttpClientFactory.getHttpClient());
                                    String message = "AppWasRunV2 request created: " + awrRequest.getUrl();
                                    // Request.deliverResponse notifies this callback at most once
                                    // and then clears it, so a repeated delivery reaches the
                                    // OperationHandler only once.
                                    awrRequest.setCallback(new AppWasRunV2Callback(callback3));
                                    new RequestTask(awrRequest);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Logger.info("Application ID: " + 11713);
                                break;
                            default:
                                break;
                        }
                    } else {
                        /* No internet connection available */
                        Logger.info("Internet Connection Status: No Internet Connection.");
                    }
                } catch (Exception e) {
                    Logger.error("Unexpected exception in module appWasRun: " + e);
                }
        } catch (Exception e) {
            Logger.error("There was an unexpected error in the AppWasRun operation and was intercepted at the top level.");
        }
    }
}
