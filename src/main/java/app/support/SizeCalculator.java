/*
 * Contract for measuring an object and giving its size as an int.
 */
package app.support;

public interface SizeCalculator {
    int getSize(Object obj);
}
