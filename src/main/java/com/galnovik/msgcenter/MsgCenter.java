/*
 * Keeps one process-wide list of handlers, where each registration adds one SingleEventHandler for
 * one id. PostMsg asks every handler in turn whether it takes the id.
 */
package com.galnovik.msgcenter;

import com.galnovik.tools.Log;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 消息中心
 * Delivers a posted event at once, on the posting thread, to each listener registered for its
 * id. Listeners stay registered for the life of the process.
 */
public class MsgCenter
{
	private final static String TAG = "MsgCenter";

	private static MsgCenter instance;

	private CopyOnWriteArrayList<EventHandlerBase> handlers = new CopyOnWriteArrayList<EventHandlerBase>();

	private MsgCenter()
	{
	}

	public static synchronized MsgCenter getInstance()
	{
		if (instance == null)
		{
			instance = new MsgCenter();
		}
		return instance;
	}

	public void RegisterListener(int eventId, EventListener listener)
	{
		// Registering the same listener twice adds two handlers, so it is called twice per post.
		SingleEventHandler handler = new SingleEventHandler(eventId);
		handler.addListener(listener);
		handlers.add(handler);
	}

	public void PostMsg(int eventId, Object sender)
	{
		// One EventArg is shared by every handler and listener this post reaches.
		EventArg e = new EventArg();
		for (EventHandlerBase handler : handlers)
		{
			if (handler.needHandler(eventId))
			{
				Log.i(TAG, handler.getLogName() + e);
				handler.handle(eventId, sender, e);
			}
		}
	}
}
