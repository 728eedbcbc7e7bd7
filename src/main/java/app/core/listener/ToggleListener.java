/*
 * Single-method callback interface whose onToggled receives one boolean state value.
 */
package app.core.listener;

public interface ToggleListener {
    void onToggled(boolean state);
}
