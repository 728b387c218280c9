/*
 * A function that takes a database object and returns a result from it.
 */
package eventstore;

public interface DatabaseFunction {
    Object applyToDatabase(Object database);
}
