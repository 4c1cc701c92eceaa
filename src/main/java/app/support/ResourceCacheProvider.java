/*
 * Cache contract: get fetches an entry by key, and storeResource puts one.
 */
package app.support;

public interface ResourceCacheProvider {
    I2.b_2 get(Object key);

    I2.b_2 storeResource(Object key, I2.b_2 resource);
}
