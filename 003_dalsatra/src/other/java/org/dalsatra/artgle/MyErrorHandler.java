/*
 * A logging handler that turns records of SEVERE level or higher that carry a throwable into an
 * error-report dialog shown on the Swing event thread. publish drops any record whose cause chain
 * holds an IOException or AssertionError, then holds reports back using the static lastReport,
 * which all instances share. Closing the handler triggers a registry restart.
 */
package org.dalsatra.artgle;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.regex.Matcher;

import javax.swing.SwingUtilities;

import org.dalsatra.artgle.registry.TapestryRegistryUtil;
import org.dalsatra.ui.ErrorReportDialog;

/**
 * Exception handler which displays the error report dialog.
 *
 * Skips exceptions caused by an IOException or an AssertionError.
 */
public class MyErrorHandler extends Handler
{
    private static Date lastReport;  // used to hold back reports within ten minutes of the first one

    @Override
    public void publish(final LogRecord record)
    {
        if (record.getThrown() != null)
        {
            final Level level = record.getLevel();
            if (level.intValue() >= Level.SEVERE.intValue())
            {
                Throwable t = record.getThrown();

                // The whole cause chain is walked, so an IOException wrapped at any depth still
                // stops the report.
                while (t != null)
                {
                    if (t instanceof IOException)
                    {
                        return;  // not reportable
                    }
                    if (t instanceof AssertionError)
                    {
                        return;
                    }
                    t = t.getCause();
                }

                boolean doReport = false;
                int timeSinceLastError = 0;
                // lastReport is set only on the first report and never moved, so once more than
                // ten whole minutes have passed, every later qualifying error is shown.
                if (lastReport == null)
                {
                    lastReport = new Date();
                    doReport = true;
                } else
                {
                    final Date now = new Date();
                    // Whole minutes, truncated: 10 min 59 s gives 10 and the report is held back,
                    // while 11 min gives 11 and it is shown.
                    timeSinceLastError = (int) ((now.getTime() - lastReport.getTime()) / 60000);
                    if (timeSinceLastError > 10)
                    {
                        doReport = true;
                    }
                }

                if (doReport)
                {
                    // Swing components must be built on the event dispatch thread, and publish can
                    // run on any logging thread.
                    SwingUtilities.invokeLater(new Runnable()
                        {

                            @Override
                            public final void run()
                            {
                                new ErrorReportDialog(exceptionStackTraceToString(record.getThrown())).setVisible(true);
                            }
                        });
                }
            }
        }
    }

    /**
     * @param e
     * @return a stack trace as a String
     */
    public String exceptionStackTraceToString(final Throwable e)
    {
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);

        final String stacktrace = sw.toString();
        // quoteReplacement escapes backslashes and dollar signs so the trace can be used as a
        // regex replacement string.
        return Matcher.quoteReplacement(stacktrace);
    }

    @Override
    public void flush()
    {
    }

    @Override
    public void close()
    {
        TapestryRegistryUtil.restart();
    }
}
