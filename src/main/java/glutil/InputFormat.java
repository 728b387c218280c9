/*
 * Input formats of the GL processor; DEFAULT is its starting format.
 */
package glutil;

public enum InputFormat {
    DEFAULT,
    YUV
}
