/*
 * Implementers supply the last reward time; the static helpers turn it into the ad-free check and
 * into the value to store next.
 */
package unnamed;

/**
 * The ad-free period: it runs for one day from the time of the last reward.
 */
public interface PermissionChecker {
    boolean hasPermission();

    /**
     * The time of the last reward, 0 when there was none.
     */
    long getLastShown();

    final class ActivityPrefs {
        public static final long AD_FREE_PERIOD = 24L * 60 * 60 * 1000;

        public static boolean hasPermission(PermissionChecker checker) {
            long elapsed = System.currentTimeMillis() - checker.getLastShown();
            // The period is 86,400,000 ms. A last time of 0 is long past, and a time ahead of the
            // clock makes elapsed negative, so both give false.
            return elapsed >= 0 && elapsed < AD_FREE_PERIOD;
        }

        /**
         * The time to store after a reward: now.
         */
        public static long valueFor(PermissionChecker checker) {
            return System.currentTimeMillis();
        }
    }
}
