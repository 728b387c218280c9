package dispatch;

/**
 * Which version value a component gives: 7 target SDK, 8 min SDK, 9 device type, else installer.
 */
public final class VersionSource {
    public final int kind;

    public VersionSource(int kind) {
        this.kind = kind;
    }
}
