/*
 * Gives the current time in microseconds by multiplying wall-clock milliseconds by 1000, so
 * precision stays at milliseconds.
 */
package unnamed;

public final class SystemMicrosClock implements TimeSource {

    public static final SystemMicrosClock INSTANCE = new SystemMicrosClock();

    @Override
    public long currentMicros() {
        return System.currentTimeMillis() * 1000;
    }
}
