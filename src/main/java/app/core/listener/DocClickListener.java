/*
 * Interface declaring no methods, so implementing it requires no code at all.
 */
package app.core.listener;

public interface DocClickListener {
}
