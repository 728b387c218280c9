// Stand-in for the stream copy of Tika's external embedder (a generated member name of outside code).
package org.apache.tika.embedder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ExternalEmbedder {
    // Copies the input to its end into the output.
    public static void a(InputStream in, OutputStream out) throws IOException {
        in.transferTo(out);
    }
}
