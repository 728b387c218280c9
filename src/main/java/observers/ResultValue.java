package observers;

/**
 * A result handed to observers; used as a type only.
 */
public class ResultValue {
}
