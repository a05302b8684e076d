/*
 * Logging contract with a numeric verbosity level and four severities; error also accepts an
 * exception.
 */
package it.words.search.wordsearch.log;

public interface ILog
{
	int getLevel();

	void setLevel(int newLevel);

	void debug(String message);

	void info(String message);

	void warn(String message);

	void error(String message);

	void error(Exception e);

	void error(String message, Exception e);
}
