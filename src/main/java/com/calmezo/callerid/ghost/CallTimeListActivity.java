package com.calmezo.callerid.ghost;

/**
 * Names the owner of the scheduled calls that JokeCall hands to EventExecutePool.
 */
public class CallTimeListActivity {
}
