package output;

// The result of a picture saved to its file.
public final class SavedOutput {
}
