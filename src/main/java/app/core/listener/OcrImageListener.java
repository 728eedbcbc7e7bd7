/*
 * Interface declaring no methods; implementers need to provide nothing to satisfy it.
 */
package app.core.listener;

public interface OcrImageListener {

}
