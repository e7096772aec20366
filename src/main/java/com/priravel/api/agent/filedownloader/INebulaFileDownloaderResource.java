/*
 * Declares the two queue-based download calls that FileDownloader implements: a basic one, and one
 * that also names an update queue, a file name and a fetch URL.
 */
package com.priravel.api.agent.filedownloader;

import com.priravel.api.exp.PriraVelException;

public interface INebulaFileDownloaderResource {
    public void download(String srcPath, String volumeId, String destPath)
            throws PriraVelException;

    public void download(String srcPath, String volumeId, String destPath, String updateQueueID, String fileName, String fetchUrl)
            throws PriraVelException;
}
