/*
 * Maps an event index to its name through a flat array that stores each event as a code-then-name
 * pair.
 */
package com.uc.proc;

public abstract class ProcEventNames{
 /**
  * Position in the array defines the index, so inserting a pair in the middle shifts every later
  * index.
  */
 public static String getEventName(int eventName) {
   // The array holds 57 pairs, so indices 0 to 56 are valid; a negative or larger index yields the
   // UnknownEvent text instead.
   if (eventName < 0 || eventName >= (eventNames.length >>> 1)) {
     return "UnknownEvent[" + eventName + "]";
   }

   // Index n reads slot 2n+1, the name; for example 3 reads slot 7, BIND. Indices 37 and 50 return
   // an empty string.
   return eventNames[eventName*2 + 1];
 }

// Pairs of short code and event name.
private static String[] eventNames = {
   "A", "START",
   "B", "WARM_UP",
   "C", "ATTACHED_TO_AWCONTENTS",
   
   "D", "BIND",
   "E", "BINDING",
   "F", "BIND_TIMEOUT",
   "G", "BIND_FAILED",
   "H", "CONNECTED_A",
   "I", "CONNECTED_B",
   "J", "CONNECTED_C",

   "K", "GEPSI_FAILED",
   "L", "PRE_SETUP",

   "M", "PRE_SETUP_FA",
   "N", "PRE_SETUP_FB",

   "O","SET_CRASH_FD",
   "P", "SET_CRASH_FD_F",
   
   "Q", "BIND_TO_CALLER",
   "R", "CONNECT_COMPLETE",
   "S", "BIND_TO_CALLER_FA",
   "T", "BIND_TO_CALLER_FB",
   
   "U", "UNBIND",
   "V", "DIS_CONNECTED_A",
   "W", "DIS_CONNECTED_B",
   "X", "SETUP_CONNECTION",  
   "Y", "SETUP_CONNECTION_PENDING",  
   "Z", "SETUP_CONNECTION_COMPLETE_A", 
   
   "a", "SETUP_CONNECTION_FA",
   "b", "SETUP_CONNECTION_FB",
   "c", "GIVE_UP",
   
   "d", "RETRY",
   "e", "FALLBACK",
   "f", "DETACHED_FROM_AWCONTENTS",
   "g", "STOP",
   "h", "KILL",
   
   "i", "PROCESS_READY",
   
   "j", "PROCESS_GONE",
   "k", "NORMAL_TERMINATION",
   "l", "",
   "m", "CRASH",
   "n", "PROC_LAUNCHED",
   "o", "PRE_SETUP_F",   
   "p", "BIND_TO_CALLER_F",
   
   "q", "CHANNEL_CONNECT_TIMEOUT",
   
   "r", "LAUNCHER_TIMEOUT",   
   "s", "MONITOR_LAUNCHER_TIMEOUT",
   "t", "HANDLE_EXCEPTION",
      
   "u", "SHOULD_FALLBACK_TO_SINGLE_PROCESS_CUZ_SHORT_LIFE",
   "v", "FALLBACK_TO_SINGLE_PROCESS_CUZ_SHORT_LIFE",
   "w", "SETUP_CONNECTION_COMPLETE_B",
   "x", "SETUP_CONNECTION_COMPLETE_C",
            
   "y", "",
   
   "z", "SHOULD_FALLBACK_TO_SINGLE_PROCESS_CUZ_APP_SET",
   "1", "FALLBACK_TO_SINGLE_PROCESS_CUZ_APP_SET",
   "2", "BEFORE_SUICIDE_CUZ_SHORT_LIFE",
   
   "3", "ATTACHED_TO_PROC_HOST",
   "4", "DETACHED_FROM_PROC_HOST",
   "0", "END",
};
}
