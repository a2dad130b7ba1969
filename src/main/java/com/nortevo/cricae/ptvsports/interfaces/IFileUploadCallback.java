package com.nortevo.cricae.ptvsports.interfaces;

/**
 * Callbacks of a file upload. They may come from any thread.
 */
public interface IFileUploadCallback {
    void onFileUpload(long id, String filePath);

    void onFileUploadError(long id, String filePath, String errorMsg);
}
