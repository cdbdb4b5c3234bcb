/*
 * Base for the handlers MsgCenter keeps: a subclass answers through needHandler which event ids it
 * takes, and handle fans each event out to its listeners. The copy-on-write list lets listeners be
 * added during a delivery, which does not see them.
 */
package com.galnovik.msgcenter;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the events it needs (needHandler) to its listeners. The base handles no event.
 */
public class EventHandlerBase
{
	private CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<EventListener>();

	public EventHandlerBase()
	{
	}

	public boolean needHandler(int eventId)
	{
		return false;
	}

	/**
	 * A short name of the handler for the log.
	 */
	public String getLogName()
	{
		return getClass().getSimpleName() + ":";
	}

	public void addListener(EventListener listener)
	{
		// A null listener is dropped, so handle never calls one.
		if (listener != null)
		{
			listeners.add(listener);
		}
	}

	/**
	 * Calls every listener in the order they were added, on the calling thread.
	 */
	public void handle(int eventId, Object sender, EventArg e)
	{
		for (EventListener listener : listeners)
		{
			listener.doEvent(eventId, sender, e);
		}
	}
}
