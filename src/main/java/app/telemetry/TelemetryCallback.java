package app.telemetry;

import calls.ClientCall;

import services.TelemetryPayload;

import tasks.TaskSource;

public final class TelemetryCallback implements ClientCall {

    public final TelemetryPayload request;

    public TelemetryCallback(TelemetryPayload request) {
        this.request = request;
    }

    /**
     * client must be a TelemetryServiceClient and taskSource a TaskSource; the task completes with
     * null only after the payload is logged.
     */
    @Override
    public final void accept(Object client, Object taskSource) {
        ((TelemetryService)(((TelemetryServiceClient)
                client).getService()))
                .logTelemetry(request);
        ((TaskSource) taskSource).setResult(null);
    }

}
