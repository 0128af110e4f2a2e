/*
 * Sends telemetry payloads through an API client tied to a shared descriptor: the constructor
 * binds context and options to TELEMETRY_API, and sendTelemetry submits a TaskApiCall that runs
 * TelemetryCallback. The static block creates the key, factory and descriptor once per class.
 */
package app.telemetry;

import android.content.Context;

import api.ApiClient;
import api.ApiDescriptor;

import com.google.android.gms.common.api.internal.TaskApiCall;

import features.ApiFeatures;

import services.TelemetryOptions;
import services.TelemetryPayload;
import services.TelemetrySender;

import tasks.Task;

public final class TelemetryClient extends ApiClient<TelemetryOptions>
        implements TelemetrySender {

    private static final ApiDescriptor.Key<TelemetryServiceClient> CLIENT_KEY;
    private static final ApiDescriptor.ClientFactory<TelemetryServiceClient,
            TelemetryOptions> CLIENT_FACTORY;
    private static final ApiDescriptor<TelemetryOptions> TELEMETRY_API;
    public static final int REQUEST_TYPE = 0;

    public TelemetryClient(Context context, TelemetryOptions options) {
        // TELEMETRY_API is set by the static initializer, which completes before any constructor
        // runs, so it is not null here.
        super(context, TELEMETRY_API, options, ApiClient.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task<Void> sendTelemetry(TelemetryPayload request) {
        // The call requires BASE_FEATURE and turns off auto-resolution of missing features; the
        // returned task is completed by TelemetryCallback after it logs the payload.
        return submitCall(TaskApiCall.builder().setFeatures(ApiFeatures.BASE_FEATURE).setAutoResolveMissingFeatures(false)
                .run(new TelemetryCallback(request)).build());
    }

    static {
        CLIENT_KEY = new ApiDescriptor.Key<>();
        CLIENT_FACTORY = new TelemetryClientFactory();
        TELEMETRY_API = new ApiDescriptor<>("ClientTelemetry.API",
                CLIENT_FACTORY, CLIENT_KEY);
    }

}
