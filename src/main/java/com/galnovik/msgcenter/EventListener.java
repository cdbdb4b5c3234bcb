/*
 * Callback that receives an event id, the event object and its arguments.
 */
package com.galnovik.msgcenter;

public interface EventListener
{
  public void doEvent(int eventId,Object event,EventArg e);
}
