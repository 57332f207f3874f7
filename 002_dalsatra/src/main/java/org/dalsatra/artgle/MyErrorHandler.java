/*
 * Turns SEVERE log records that carry a throwable into an error report dialog, built on the Swing
 * event thread. If the cause chain holds an IOException, AssertionError or
 * MissingResourceException, the stack trace is only printed. A static timestamp, shared by every
 * instance, limits how often dialogs appear.
 */
package org.dalsatra.artgle;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.MissingResourceException;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.regex.Matcher;

import javax.swing.SwingUtilities;

import org.dalsatra.artgle.encode.ui.ErrorReportDialog;
import org.dalsatra.artgle.registry.TapestryRegistryUtil;

public class MyErrorHandler extends Handler {
	/**
	 * Time of the last dialog, shared by every instance of the handler. It is null until the first
	 * report, so the first qualifying record is always shown.
	 */
	private static Date lastReport;

	@Override
	public void publish(final LogRecord record) {
		Throwable t;

		// Ignore records without a throwable or below SEVERE
		if (record.getThrown() == null)
			return;
		Level level = record.getLevel();
		if (level.intValue() < Level.SEVERE.intValue())
			return;

		// Filter out some exceptions
		t = record.getThrown();
		// Walks the whole cause chain, so an IOException wrapped several levels deep still
		// suppresses the dialog.
		while (null != t) {
			if (t instanceof IOException) {
				t.printStackTrace();
				return;
			}
			if (t instanceof AssertionError) {
				t.printStackTrace();
				return;
			}
			if (t instanceof MissingResourceException) {
				t.printStackTrace();
				return;
			}
			t = t.getCause();
		}

		// Do not report more than one error every ten minutes
		int minutes = 0;
		boolean report = false;
		if (null != lastReport) {
			Date now = new Date();
			// Integer division truncates, so 10 min 59 s gives 10, which fails the > 10 test;
			// about eleven whole minutes must pass. lastReport only moves when a dialog is
			// actually shown.
			minutes = (int) ((now.getTime() - lastReport.getTime()) / 60000);
			if (minutes > 10) {
				lastReport = now;
				report = true;
			}
		} else {
			lastReport = new Date();
			report = true;
		}

		if (!report)
			return;

		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public final void run() {
				ErrorReportDialog dlg = new ErrorReportDialog(
						exceptionStackTraceToString(record.getThrown()));
				dlg.setVisible(true);
			}
		});

	}

	/**
	 * Prints the full trace, causes included, into a string. quoteReplacement then escapes every
	 * backslash and dollar sign, so the dialog receives the escaped text.
	 */
	public String exceptionStackTraceToString(Throwable e) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		String result = sw.toString(); // stack trace as a string
		return Matcher.quoteReplacement(result);
	}

	@Override
	public void flush() {
	}

	@Override
	public void close() {
		// Closing the handler restarts the registry through TapestryRegistryUtil. flush has
		// nothing to do because publish buffers nothing.
		TapestryRegistryUtil.restart();
	}

}
