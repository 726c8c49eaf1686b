/*
 * Builds a multipart/form-data body in memory. Each add call appends one part, opened by the
 * boundary line, to a byte buffer, and getBytes returns that buffer with the closing boundary
 * appended. The same boundary string appears in getContentType, so the header and the body must
 * come from the same instance.
 */
package com.selrarex.helper.net.upload;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * A multipart/form-data body of text fields and files.
 */
public class MultipartEntity {
    private static final String CRLF = "\r\n";
    private final String boundary = "----selrarex" + System.currentTimeMillis();
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();

    public void addStringPart(String name, String value) {
        write("--" + boundary + CRLF
                + "Content-Disposition: form-data; name=\"" + name + "\"" + CRLF
                + "Content-Type: text/plain; charset=UTF-8" + CRLF + CRLF
                + value + CRLF);
    }

    public void addFilePart(String name, File file) {
        write("--" + boundary + CRLF
                + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName() + "\"" + CRLF
                + "Content-Type: application/octet-stream" + CRLF + CRLF);
        try {
            body.write(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            // An unreadable file reaches the caller of addFilePart as an unchecked exception.
            throw new IllegalArgumentException("cannot read " + file, e);
        }
        write(CRLF);
    }

    public String getContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    public byte[] getBytes() {
        // The closing line goes into a copy, not into the buffer. More parts can still be added
        // afterwards, and until then repeated calls give the same bytes.
        byte[] parts = body.toByteArray();
        byte[] end = ("--" + boundary + "--" + CRLF).getBytes(StandardCharsets.UTF_8);
        byte[] all = Arrays.copyOf(parts, parts.length + end.length);
        System.arraycopy(end, 0, all, parts.length, end.length);
        return all;
    }

    private void write(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        body.write(bytes, 0, bytes.length);
    }
}
