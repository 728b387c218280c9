/*
 * An empty request type; its instances carry no state of their own.
 */
package imaging;

public final class ProcessingRequest {
}
