/*
 * Wraps a GL processor so snapshot requests can reach its list.
 */
package effects;

public final class SurfaceProcessorWrapper {
    public final GlProcessor processor;

    public SurfaceProcessorWrapper(GlProcessor processor) {
        this.processor = processor;
    }
}
