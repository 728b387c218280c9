/*
 * Declares three constants: NONE, ALL_JSON_OBJECTS and POLYMORPHIC.
 */
package app.json;

public enum DiscriminatorMode {

    NONE,

    ALL_JSON_OBJECTS,

    POLYMORPHIC
}
