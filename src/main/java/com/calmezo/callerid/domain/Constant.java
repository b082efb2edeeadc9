package com.calmezo.callerid.domain;

/**
 * The wording of the delayed call's toast, the music file endings the search looks for, and the
 * value that "remove voice" saves in place of a ringtone.
 */
public class Constant {
	/** Each "#" stands for the time, e.g. "10 sec" or "5 min". */
	public static final String call_tip = "The call comes in #";
	/** Seconds in a minute. */
	public static final int SEC_UNIT = 60;
	public static final String SEC_UNIT_TIP = " sec";
	public static final String MIN_UNIT_TIP = " min";
	public static final String[] musicTypes = {".mp3", ".wav", ".ogg", ".m4a", ".amr", ".3gp"};
	/** What JokeCall saves under ring_key when the ringtone is removed: ring the phone's own. */
	public static final String SYSTEM_RING = "\u8ddf\u968f\u7cfb\u7edf";
}
