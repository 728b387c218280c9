package startup;

/**
 * Stands for the Flutter loader's start that a background dispatch gets; the engine stand-in
 * needs no loading, so it holds nothing.
 */
public final class Signal {
}
