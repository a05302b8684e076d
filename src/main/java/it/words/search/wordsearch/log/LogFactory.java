/*
 * Lazily builds one StandardOutputLog at debug level and returns it to every caller; the second
 * null check under the lock stops racing threads from building two.
 */
package it.words.search.wordsearch.log;

public class LogFactory
{
	// Double-checked locking singleton
	private static volatile ILog _instance = null;
	
	public static ILog getLog()
	{
		if (_instance == null) // Instance not created
		{
			synchronized (ILog.class)
			{
				if (_instance == null)
				{
					_instance = new StandardOutputLog(Log.LOG_LEVEL_DEBUG);
				}
			}
		}
		
		return _instance;
	}
}
