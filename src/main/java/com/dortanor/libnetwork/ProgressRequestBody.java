/*
 * Streams a file as an OkHttp request body and reports upload progress, counted from the start, to
 * an optional listener after each chunk is written. The file's length is read once, in the
 * constructor, and returned as the content length. A file that changes size afterwards is still
 * announced with the old length.
 */
package com.dortanor.libnetwork;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {
    private File mFile;
    private int bufferSize = 1024;
    private MediaType mMediaType;
    private long fileLength;
    private UploadListener mListener;

    public ProgressRequestBody(File file, MediaType mediaType) {
        this(file, mediaType, null);
    }

    public ProgressRequestBody(File file, MediaType mediaType, UploadListener listener) {
        mFile = file;
        fileLength = mFile.length();
        mMediaType = mediaType;
        mListener = listener;
    }

    public static ProgressRequestBody create(File mFile, MediaType mediaType, UploadListener listener) {
        return new ProgressRequestBody(mFile, mediaType, listener);
    }

    public static ProgressRequestBody create(File mFile, UploadListener listener) {
        // Without an explicit type, the body is labelled multipart/form-data.
        return new ProgressRequestBody(mFile, MediaType.parse("multipart/form-data"), listener);
    }

    public void setListener(UploadListener listener) {
        this.mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mMediaType;
    }

    @Override
    public long contentLength() throws IOException {
        return fileLength;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        byte[] bytes = new byte[bufferSize];
        FileInputStream inputStream = new FileInputStream(mFile);
        long uploadedLength = 0;
        int read = 0;
        try {
            // Copies the file in chunks of up to 1024 bytes. After each write, the listener gets
            // the bytes sent so far and the total: a 2500-byte file reports 1024, 2048, then 2500.
            while ((read = inputStream.read(bytes)) != -1) {
                uploadedLength += read;
                sink.write(bytes, 0, read);
                if (mListener != null)
                    mListener.progress(uploadedLength, fileLength);
            }
        } finally {
            // Closed in finally, so a failed write to the sink does not leave the file open.
            inputStream.close();
        }
    }

    public interface UploadListener {
        public void progress(long currentLength, long fileLength);
    }
}
