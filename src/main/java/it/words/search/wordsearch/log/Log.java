/*
 * Base logger that only stores the verbosity level for subclasses; the constants rank severities
 * from 0 for error to 3 for debug.
 */
package it.words.search.wordsearch.log;

public abstract class Log implements ILog
{
	private int _level;
	
	public static int LOG_LEVEL_ERROR = 0;
	public static int LOG_LEVEL_WARN = 1;
	public static int LOG_LEVEL_INFO = 2;
	public static int LOG_LEVEL_DEBUG = 3;
	
	public Log() { };
	
	@Override
	public int getLevel()
	{
		return _level;
	}

	@Override
	public void setLevel(int newLevel)
	{
		_level = newLevel;
	}
}
