package com.priravel.api.resource.msg;

import com.iw.nebula.common.resourcerequest.MsgParams;
import com.iw.nebula.common.utils.StringHelper;
import com.priravel.api.exp.STAccessDeniedException;
import com.priravel.api.exp.STMessageReceiveErrorException;
import com.priravel.api.exp.STMessageTooBigException;
import com.priravel.api.exp.STOperationFailedException;
import com.priravel.api.exp.STQueueAlreadyExistsException;
import com.priravel.api.exp.STQueueNotFoundException;
import com.priravel.api.exp.STQuotaExceededException;
import com.priravel.api.exp.PriraVelException;
import com.priravel.api.resource.ResourceRequest;
import com.priravel.api.resource.ResourceURI;
import com.priravel.api.resource.credentials.ClientCredential;
import com.priravel.api.resource.credentials.Credential;
import com.priravel.api.resource.credentials.HostCredential;
import com.priravel.api.resource.credentials.UserCredential;
import com.priravel.api.resource.msg.envelope.MessageEnvelope;
import com.priravel.api.resource.msg.envelope.MessageEnvelopeService;
import com.priravel.api.resource.msg.envelope.MessageSection;
import com.priravel.api.resource.msg.envelope.MessageSectionEnum;
import com.priravel.api.resource.msg.envelope.MessageSystemParams;
import com.priravel.api.resource.msg.envelope.SessionContext;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class STMessageService { 
	
	static final int MAX_QUEUEID_LENGTH = 64;
	static final String RESOURCE_NAME = "msg";
	
	private static final Logger _log = LoggerFactory.getLogger(STMessageService.class);  
	private static Thread _workerThread = null;
	private static STMessageService _instance = null;
	private static STMessageService _userInstance = null;
	private static STMessageService _clientInstance = null;
	
	private static IMessageMonitorWorker _worker = MessageMonitorWorkerFactory.create();
	
	private Credential _cred = null;
	
	//PRIVATE CONSTRUCTOR
	private STMessageService(Credential cred) {
		_cred = cred;
	}
	
	
	//PUBLIC FACTORY METHODS
	public static synchronized STMessageService getInstance() { 
		return STMessageService.getAppInstance(); 
	}
	
	public static synchronized STMessageService getUserInstance() {
		if (_userInstance == null)
			_userInstance = STMessageService.create(new UserCredential());
		return _userInstance;
	}
	
	public static synchronized STMessageService getAppInstance() {
		if (_instance == null)
			_instance = STMessageService.create(new HostCredential());
		return _instance;
	}
	
	public static synchronized STMessageService getClientInstance() {
		if (_clientInstance == null)
			_clientInstance = STMessageService.create(new ClientCredential());
		return _clientInstance;
	}
	
	
	//PUBLIC FACTORY METHOD WITH AN EXPLICIT CREDENTIAL
	public static STMessageService create(Credential cred) {
		return new STMessageService(cred);
	}
	
	
	private void validateQueueId(String queueId) throws IllegalArgumentException {
		if (StringHelper.IsNullOrEmptyAfterTrim(queueId)) {
			throw new IllegalArgumentException("Queue Id can not be null or empty after trimming.");
		} else if (STMessageService.MAX_QUEUEID_LENGTH < queueId.length()) {
			throw new IllegalArgumentException("Length of queue id must be less than " + MAX_QUEUEID_LENGTH + " bytes.");
		}
		StringHelper.trim(queueId);
	}
	
	public synchronized void StopMonitoring() {
		if (_workerThread != null) {
			_worker.Stop();
			_workerThread.interrupt();
			try {
				_workerThread.join(1000);
			} catch (InterruptedException e) {
				//Not expected here, just log it
				_log.debug(e.toString());
			} 
			_workerThread = null;
		}
	}
	
	
	public synchronized void StartMonitoring() {
		if (_workerThread == null) {
			_workerThread = new Thread(_worker);
			_workerThread.start();
		}
	}
	
	/**
	 * register a queueId and monitoring worker thread will poll this queueId for incoming messages and trigger callback function for processing.
	 * Also monitoring worker thread will be started when the 1st queueId is registered.
	 * 
	 * @param queueId, 		the queueId to be registered 
	 * @param callback,		the callback function that will be called when new message is read from the queue
	 */
	public synchronized void register(String queueId, ISTMessageReceivedCallback callback) {
		validateQueueId(queueId);
		if (callback == null)
			throw new IllegalArgumentException("Callback can not be null.");
		_worker.register(queueId, callback);
		StartMonitoring();
	}
	
	/**
	 * unregister a queueId to the monitoring worker thread, then this queueId will not be polled for incoming messages.
	 * Also the monitoring worker thread will be stopped when the last registered queueId is unregistered.
	 * 
	 * @param queueId
	 */
	public synchronized void unregister(String queueId, ISTMessageReceivedCallback callback) {
		validateQueueId(queueId);
		if (_workerThread != null) {
			_worker.unregister(queueId, callback);
			if (_worker.getRegisteredQueueCount() == 0) {
				StopMonitoring();
			}
		}
	}
	
	/**
	 * unregister a queueId to the monitoring worker thread, then this queueId will not be polled for incoming messages.
	 * Also the monitoring worker thread will be stopped when the last registered queueId is unregistered.
	 * 
	 * @param queueId
	 */
	public synchronized void unregister(String queueId) {
		validateQueueId(queueId);
		if (_workerThread != null) {
			_worker.unregister(queueId);
			if (_worker.getRegisteredQueueCount() == 0) {
				StopMonitoring();
			}
		}
	}
	
	/**
	 * get a list of all queueId strings that have been registered and being monitored.
	 * 
	 * @return List<String> of registered queueIds
	 */
	public List<String> getRegisteredQueueIdList() {
		return _worker.getQueueIdList();
	}
	
	///////////////////////////////////////////////////
	//
	// high level API for send/recv messaages
	//
	///////////////////////////////////////////////////	
	
	// Send a STMessageData to another STMessageService
	public void sendMessage(STMessageData data, String recipientQueueId) throws 
		STMessageTooBigException, STOperationFailedException, STQuotaExceededException, STAccessDeniedException, PriraVelException {
		
		validateQueueId(recipientQueueId);				
		STMessage msg = new STMessage(data, recipientQueueId);
		sendMessage(msg);
	}
	
	public void sendMessage(STMessageData data, String recipientQueueId, SessionContext context) throws PriraVelException {
		validateQueueId(recipientQueueId);
		STMessage msg = new STMessage(data, recipientQueueId, context);
		sendMessage(msg);
	}
	
	public void sendMessage(STMessage message) throws PriraVelException {
		MessageEnvelope envelope = new MessageEnvelope();
		
		MessageSection system = envelope.getSection(MessageSectionEnum.System);
		system.put(MessageSystemParams.CALLER_QID, message.getSenderQueueId());
		system.put(MessageSystemParams.CALLER_APP_ID, message.getSenderAppId());
		system.put(MessageSystemParams.RECIPIENT_QID, message.getRecipientQueueId());
		if (message.getContext() != null)
			envelope.setSection(MessageSectionEnum.Context, message.getContext());
		
		envelope.setSection(MessageSectionEnum.Body, EncodeMap(message.getData()));
		MessageEnvelopeService.sendMessage(_cred, envelope);
	}
	
	public void sendMessage(STMessage message, ISTMessageReceivedCallback callback) throws PriraVelException {
		sendMessage(message);
		register(message.getSenderQueueId(), callback);
	}
	
	/**
	 * Check the message queue for a new message. If there is one, the first new message will be returned.
	 * 
	 * @param queueId, The queueId to be checked for new message (only first message in oldest to newest)
	 * @return null if no new message is checked, or the first message in queue for processing
	 */
	public STMessage receiveMessage(String queueId) throws STOperationFailedException, STAccessDeniedException, PriraVelException {

		validateQueueId(queueId);		

		MessageEnvelope envelope = null;
		try { envelope = MessageEnvelopeService.recvMessage(_cred, queueId); } 
		catch (PriraVelException e) { throw e; } 
		catch (IOException e) { throw new STMessageReceiveErrorException(e); }
		
		STMessage response = null;
		if (envelope == null) {
			response = null;
		}
		else {
			STMessageData data = new STMessageData(envelope.getSection(MessageSectionEnum.Body).toMap());
			data = DecodeMap(data);
			envelope.setSection(MessageSectionEnum.Body, data);
			response = STMessage.create(envelope);
		}
		
		return response;
	}
	
	private STMessageData EncodeMap(STMessageData data) {
		
		HashMap<String,String> map = new HashMap<String,String>(data.toMap());
		Iterator<String> it = map.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			String value = map.get(key);
			try { 
				value = URLEncoder.encode(value, "UTF-8");
			}
			catch (Exception e) { }
			map.put(key, value);
		}
		
		return new STMessageData(map);
	}
	
	private STMessageData DecodeMap(STMessageData data) {
		
		HashMap<String,String> map = data.toMap();
		Iterator<String> it = map.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			String value = map.get(key);
			try { 
				value = URLDecoder.decode(value, "UTF-8");
			}
			catch (Exception e) { }
			map.put(key, value);
		}
		
		return data;
	}
	
	///////////////////////////////////////////////////
	//
	// direct invokers of a messaging management APIs
	//
	///////////////////////////////////////////////////
	
	// Create a message queue. 
	public void createQueue(String queueId) throws STQueueAlreadyExistsException, STOperationFailedException, STQuotaExceededException, PriraVelException {			
		validateQueueId(queueId);
		
		ResourceURI uri = new ResourceURI(STMessageService.RESOURCE_NAME, queueId, MsgParams.ACTION_CREATEQUEUE);	
		ResourceRequest rqst = ResourceRequest.create(_cred, uri);
		rqst.invoke();	
	}
	
	// Delete a message queue. 
	public void deleteQueue(String queueId) throws STQueueNotFoundException, STOperationFailedException, STAccessDeniedException, PriraVelException {
		validateQueueId(queueId);
		
		ResourceURI uri = new ResourceURI(STMessageService.RESOURCE_NAME, queueId, MsgParams.ACTION_DELETEQUEUE);	
		ResourceRequest rqst = ResourceRequest.create(_cred, uri);
		rqst.invoke();
	}
	
	public void purgeQueue(String queueId) throws STQueueNotFoundException, STOperationFailedException, STAccessDeniedException, PriraVelException {
		validateQueueId(queueId);
		
		ResourceURI uri = new ResourceURI(STMessageService.RESOURCE_NAME, queueId, MsgParams.ACTION_PURGEQUEUE);	
		ResourceRequest rqst = ResourceRequest.create(_cred, uri);
		rqst.invoke();
	}
}
