/*
 * Gives the current epoch time in milliseconds through an injectable instance.
 */
package app.util2;

public class Clock {
    public long getTimeMillis() {
        return System.currentTimeMillis();
    }
}
