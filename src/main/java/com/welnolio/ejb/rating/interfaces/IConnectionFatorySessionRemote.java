/*
 * Remote EJB view that hands out JMS queue and topic connection factories and destinations
 * selected by name. Each call declares RemoteException for transport failure and NamingException
 * for JNDI failure.
 */
package com.welnolio.ejb.rating.interfaces;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.naming.NamingException;

public interface IConnectionFatorySessionRemote extends EJBObject{
	public static final long serialVersionUID = 1L;

	/**
	 * Returned factories and destinations come back by value, so they must be serializable to
	 * cross the remote boundary.
	 */
	public QueueConnectionFactory getQueueConnectionFactory() throws NamingException, RemoteException;
	public Queue getQueue(String queueName) throws NamingException, RemoteException;
	public TopicConnectionFactory getTopicConnecitonFactory() throws NamingException, RemoteException;
	public Topic getTopic(String topicName) throws NamingException, RemoteException;
}
