package jsonimpl;

/**
 * How the decoder reads the top value: OBJ as an object.
 */
public enum WriteMode {

    OBJ
}
