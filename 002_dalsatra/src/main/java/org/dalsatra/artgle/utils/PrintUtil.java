package org.dalsatra.artgle.utils;

import java.awt.Component;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.RepaintManager;

import org.openide.util.Exceptions;

/** Printing: the print dialog, then the printer. */
public class PrintUtil {

    private PrintUtil() {
    }

    /** Shows the print dialog and prints the pages when the user agrees. */
    public static void print(Printable printable) {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(printable);
        // False when the user cancels; then nothing is printed.
        if (job.printDialog()) {
            try {
                job.print();
            } catch (PrinterException ex) {
                // A printer error is reported through the platform and not passed on to the
                // caller.
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /** A component painted for printing must paint straight onto the printer, not through Swing's buffer. */
    public static void disableDoubleBuffering(Component component) {
        // The setting is on the current RepaintManager, which the program's components share. Call
        // enableDoubleBuffering once the printing is done.
        RepaintManager.currentManager(component).setDoubleBufferingEnabled(false);
    }

    public static void enableDoubleBuffering(Component component) {
        RepaintManager.currentManager(component).setDoubleBufferingEnabled(true);
    }
}
