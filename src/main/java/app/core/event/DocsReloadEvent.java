/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package app.core.event;

public class DocsReloadEvent {
}
