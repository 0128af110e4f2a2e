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
     * o must be a TelemetryServiceClient and o1 a TaskSource; the task completes with null only
     * after the payload is logged.
     */
    @Override
    public final void accept(Object o, Object o1) {
        int requestType = TelemetryClient.REQUEST_TYPE;
        ((TelemetryService)(((TelemetryServiceClient)
                o).getService()))
                .logTelemetry(request);
        ((TaskSource) o1).setResult(null);
    }

}
