/*
 * Catches standard output and checks that the log from LogFactory, set to warn, prints the error
 * and warn messages but not the info and debug ones.
 */
package it.words.search.wordsearch;

import static org.junit.Assert.*;

import it.words.search.wordsearch.log.ILog;
import it.words.search.wordsearch.log.Log;
import it.words.search.wordsearch.log.LogFactory;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class LogTest {

	@Test
	public void printsOnlyMessagesAtOrUnderItsLevel() {
		ILog log = LogFactory.getLog();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped for a buffer; finally puts it back and sets the level to debug
		// again, so later tests print as usual.
		System.setOut(new PrintStream(printed, true));
		try {
			log.setLevel(Log.LOG_LEVEL_WARN);
			log.error("uno");
			log.warn("due");
			log.info("tre");
			log.debug("quattro");
		} finally {
			log.setLevel(Log.LOG_LEVEL_DEBUG);
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("uno") && printed.toString().contains("due"));
		assertFalse(printed.toString().contains("tre") || printed.toString().contains("quattro"));
	}
}
