/*
 * Handler that matches one event id, fixed at construction; needHandler compares against it and
 * getLogName labels output with it, so id 5 gives "5:".
 */
package com.galnovik.msgcenter;

public class SingleEventHandler extends EventHandlerBase
{
  private int mEventId;

  private SingleEventHandler()
  {
    super();
  }

  public SingleEventHandler(int eventId)
  {
    super();
    mEventId = eventId;
  }

  @Override
  public boolean needHandler(int eventId)
  {
    return mEventId == eventId;
  }

  @Override
  public String getLogName()
  {
    String log = mEventId + ":";
    return log;
  }
  
}
