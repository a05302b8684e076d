/*
 * Writes log messages to System.out with a level prefix, and drops those whose level is above the
 * level set at construction or later.
 */
package it.words.search.wordsearch.log;

/**
 * Prints to standard output the messages at or under its level.
 */
public class StandardOutputLog extends Log
{
	public StandardOutputLog(int level)
	{
		setLevel(level);
	}

	private void print(int level, String message)
	{
		// A message passes when its level constant is not above the set one: with WARN set, ERROR
		// and WARN print while INFO and DEBUG do not, as LogTest checks.
		if (level <= getLevel())
		{
			System.out.println(message);
		}
	}

	@Override
	public void debug(String message)
	{
		print(LOG_LEVEL_DEBUG, "DEBUG: " + message);
	}

	@Override
	public void info(String message)
	{
		print(LOG_LEVEL_INFO, "INFO: " + message);
	}

	@Override
	public void warn(String message)
	{
		print(LOG_LEVEL_WARN, "WARN: " + message);
	}

	@Override
	public void error(String message)
	{
		print(LOG_LEVEL_ERROR, "ERROR: " + message);
	}

	@Override
	public void error(Exception e)
	{
		// String.valueOf gives "null" for a null exception.
		error(String.valueOf(e));
	}

	@Override
	public void error(String message, Exception e)
	{
		error(message + ": " + e);
	}
}
