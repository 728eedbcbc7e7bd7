package app.core.listener;

/**
 * Callback receiving an object together with a string value.
 */
public interface KeyValueListener {

    /**
     * Called with a key object and its associated string value.
     *
     * @param key   An object representing the key.
     * @param value A string representing the associated value.
     */
    void onEntry(Object key, String value);
}
