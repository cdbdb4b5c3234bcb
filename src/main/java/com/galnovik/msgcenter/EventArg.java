/*
 * Holds an optional list of event arguments with bounds-checked access: getArg returns null when
 * there is no list or the index falls outside 0 to length-1, and getArgLength returns 0 when there
 * is no list.
 */
package com.galnovik.msgcenter;

public class EventArg
{
  private Object[] args = null;
  
  public EventArg()
  {
  }
  
  public EventArg(Object... ojs)
  {
    args = ojs;
  }
  
  public int getArgLength()
  {
    return args == null ? 0 : args.length;
  }
  
  public Object getArg(int idx)
  {
    Object o = null;
    
    if(args == null){
      return o;
    }
    
    if(idx >= 0 && args.length > idx){
      o = args[idx];
    }
    
    return o;
  }
  
  public boolean hasArg(){
    return args != null && args.length > 0;
  }
  
  @Override
  public String toString()
  {
    if(args == null){
      return "";
    }
    
    return args.toString();
  }
}
