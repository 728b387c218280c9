/*
 * Three priority levels; code that stores ordinals depends on this declaration order.
 */
package eventpriority;

public enum EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
