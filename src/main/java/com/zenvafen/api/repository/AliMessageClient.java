/*
 * Sends one JSON object as the body of a single message to an Aliyun MNS queue, reading the access
 * key, secret, endpoint and queue name from Repository on every call. Network and service failures
 * are logged and returned as false rather than thrown, so callers mostly see only success or
 * failure.
 */
package com.zenvafen.api.repository;

import com.aliyun.mns.client.CloudAccount;
import com.aliyun.mns.client.CloudQueue;
import com.aliyun.mns.client.MNSClient;
import com.aliyun.mns.common.ClientException;
import com.aliyun.mns.common.ServiceException;
import com.aliyun.mns.model.Message;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AliMessageClient implements MessageClient 
{
	protected final Logger log = LoggerFactory.getLogger(getClass());
	
	@Override
	public boolean sendMessage(JSONObject msg) throws Exception {
		// These reads sit outside the try, so anything thrown while reading settings reaches the
		// caller instead of becoming false.
		String ACCESS_ID = Repository.ALIOSS_ACCESS_KEY();
		String SECRET_KEY = Repository.ALIOSS_SECRET_KEY();
		String endPoint  = Repository.ALI_MESSAGE_SERVER_URL();
		String queueName = Repository.ALI_MESSAGE_SERVER_QUEUE_NAME();
		MNSClient client = null;
		try 
		{
			CloudAccount account = new CloudAccount(ACCESS_ID, SECRET_KEY, endPoint);
			client = account.getMNSClient();
			CloudQueue queue = client.getQueueRef(queueName);
			Message message = new Message();
			message.setMessageBody(msg.toString());
			message.setPriority(8);
			queue.putMessage(message);
			return true;
		} 
		catch (ClientException ce) 
		{
			log.error("Something wrong with the network connection between client and MNS service."
					+ "Please check your network and DNS availablity.");
			return false;
		} 
		catch (ServiceException se) 
		{
			// Only QueueNotExist and TimeExpired get specific messages; any other non-null code
			// returns false without logging.
			if (se.getErrorCode() != null) {
				if (se.getErrorCode().equals("QueueNotExist")) {
					log.error("Queue is not exist.Please create before use");
				}
				else if (se.getErrorCode().equals("TimeExpired")) {
					log.error("The request is time expired. Please check your local machine timeclock");
				}
			} else {
				log.error("Unknown exception happened!");
			}
			return false;
		} 
		catch (Exception e) 
		{
			// Catches anything else the put raises, so the throws clause matters only for the
			// settings reads above.
			log.error("Unknown exception happened!");
			return false;
		}
		finally
		{
			if (client != null) {
				client.close();
			}
		}
	}

}
