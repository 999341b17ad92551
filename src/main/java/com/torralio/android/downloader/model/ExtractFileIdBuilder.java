package com.torralio.android.downloader.model;

/**
 * Get the id of an url
 */
public interface ExtractFileIdBuilder {

    /**
     * Extracts the id of an url that identifies the associated resource
     * @param url
     * @return file id
     */
    String getFileId(String url);

}
