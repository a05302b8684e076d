/*
 * Declares one write operation that takes no arguments and returns nothing.
 */
package it.words.search.wordsearch.writer;

public interface IWordSearchWriter
{
	void write();
}
