// Stand-in for a media library's parse error: input that is malformed or unsupported.
package app.ads;

import java.io.IOException;

public class ParsingException extends IOException {
    public ParsingException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParsingException create(String message, Throwable cause) {
        return new ParsingException(message, cause);
    }
}
