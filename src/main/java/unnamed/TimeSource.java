package unnamed;

/**
 * A clock read in microseconds (SystemMicrosClock reads the system clock).
 */
public interface TimeSource {
    long currentMicros();
}
