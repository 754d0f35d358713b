// Stand-in for an internal of the NAO indoor-positioning SDK, which the registry does not serve.
// Receives the packed measurements of a sensor.
package scan;

public interface MeasurementListener {
    void onMeasurement(BaseRecordBuilder measurements);
}
