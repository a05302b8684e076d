/*
 * Supplies the word bank as a list of strings through read.
 */
package it.words.search.wordsearch.wordbank.reader;

import java.util.List;

public interface IWordBankReader
{
	List<String> read();
}
