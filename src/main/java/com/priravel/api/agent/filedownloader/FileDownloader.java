/*
 * Turns download calls into FileDownloaderRequest messages and posts them on the file-downloader
 * queue instead of fetching anything itself. Each download overload builds a new request through
 * FileDownloaderRequest.create() and fills it through setters that validate as they go. It then
 * passes the request to sendMessage, which wraps it in an STMessage addressed through QueueHelper
 * and carrying this resource's session context. The credential and context given to the
 * constructors are held by AsyncResource and read back through getCredential and getContext.
 */
package com.priravel.api.agent.filedownloader;

import com.priravel.api.exp.PriraVelException;
import com.priravel.api.resource.AsyncResource;
import com.priravel.api.resource.credentials.Credential;
import com.priravel.api.resource.msg.QueueHelper;
import com.priravel.api.resource.msg.STMessage;
import com.priravel.api.resource.msg.STMessageData;
import com.priravel.api.resource.msg.STMessageService;
import com.priravel.api.resource.msg.envelope.SessionContext;
import com.priravel.api.resource.urlfetch.HTTPRequest;

public class FileDownloader extends AsyncResource implements INebulaFileDownloaderResource {


    /**
     * Uses no session context; the null is passed up to AsyncResource unchanged.
     */
    public FileDownloader(Credential cred) {
        this(cred, null);
    }

    public FileDownloader(Credential cred, SessionContext ctxt) {
        super(cred, ctxt);
    }

    /**
     * A new STMessageService is created from the credential on every send, so each message goes
     * out under the credential held at call time.
     */
    private void sendMessage(STMessageData data) throws PriraVelException {

        STMessage msg = new STMessage(data, QueueHelper.getQueueID(QueueHelper.FILEDOWNLOADER), getContext());

        STMessageService.create(getCredential()).sendMessage(msg);
    }

    @Override
    public void download(String srcPath, String volumeId, String destPath) throws PriraVelException {

        FileDownloaderRequest request = FileDownloaderRequest.create();
        request.setSourceURL(srcPath);
        request.setDestFile(destPath);
        request.setDestVolumeId(volumeId);

        sendMessage(request);
    }

    @Override
    public void download(String srcPath, String volumeId, String destPath, String updateQueueId, String fileName, String fetchUrl) throws PriraVelException {

        FileDownloaderRequest request = FileDownloaderRequest.create();
        request.setSourceURL(srcPath);
        request.setDestFile(destPath);
        request.setDestVolumeId(volumeId);
        request.setUpdateQueueId(updateQueueId);
        request.setFileName(fileName);
        request.setFetchUrl(fetchUrl);

        sendMessage(request);
    }

    /**
     * Not declared by INebulaFileDownloaderResource, so it is reachable only through a
     * FileDownloader reference. No source URL is set; the serialized HTTPRequest takes its place,
     * and setHttpRequest throws PriraVelException if the request cannot be serialized.
     */
    public void download(HTTPRequest httpRequest, String volumeId, String destPath, String updateQueueId, String fileName, String fetchUrl) throws PriraVelException {

        FileDownloaderRequest request = FileDownloaderRequest.create();
        request.setDestFile(destPath);
        request.setDestVolumeId(volumeId);
        request.setUpdateQueueId(updateQueueId);
        request.setFileName(fileName);
        request.setFetchUrl(fetchUrl);
        request.setHttpRequest(httpRequest);

        sendMessage(request);
    }
}
