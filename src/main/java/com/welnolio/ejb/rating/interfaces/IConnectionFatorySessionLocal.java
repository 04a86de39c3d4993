/*
 * Local EJB view that hands same-JVM callers JMS queue and topic connection factories, plus queues
 * and topics chosen by a name string.
 */
package com.welnolio.ejb.rating.interfaces;

import javax.ejb.EJBLocalObject;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.naming.NamingException;

public interface IConnectionFatorySessionLocal extends EJBLocalObject{
	public QueueConnectionFactory getQueueConnectionFactory() throws NamingException;
	/**
	 * Each getter declares NamingException, the JNDI failure type, so callers must handle a name
	 * that fails to resolve.
	 */
	public Queue getQueue(String queueName) throws NamingException;
	public TopicConnectionFactory getTopicConnecitonFactory() throws NamingException;
	public Topic getTopic(String topicName) throws NamingException;
}
