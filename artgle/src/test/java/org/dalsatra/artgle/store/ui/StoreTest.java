/*
 * Takes a product through the store dialogs and its stock numbers: it is added, bought in, refused
 * and then sold, a sale is saved again, and the stock list is read. Other product edits are
 * checked as well. The public helpers are also used by other test classes. onEdt runs a job on the
 * event thread and rethrows its exception, inAnotherSession reads committed data from a thread of
 * its own, and waitFor and close poll for modal windows. A click that opens a modal dialog is
 * posted with clickLater, the test thread waits for that dialog, then fills and saves it through
 * onEdt.
 */
package org.dalsatra.artgle.store.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.dalsatra.artgle.entities.Product;
import org.dalsatra.artgle.entities.Sale;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.services.ProductService;
import org.dalsatra.artgle.services.SaleService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.ui.MailsDialogTest;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.util.NbBundle;

/** A product is added, purchased and sold through the store dialogs; the stock list shows what remains. */
public class StoreTest {

    @BeforeClass
    public static void workspace() throws Exception {
        // Always replaces the workspace property with a fresh temporary folder.
        System.setProperty("artgle.workspace", Files.createTempDirectory("artgle").toString());
    }

    @Test
    public void aProductIsAddedPurchasedSoldAndTheStockShowsTheRest() throws Exception {
        // The product is added through its editor on the event thread; the list's table must then
        // show it, with the name in column 0 and the number in column 1.
        final Product product = onEdt(new Callable<Product>() {
            public Product call() throws Exception {
                ListProductDialog list = new ListProductDialog();
                EditProductDialog edit = new EditProductDialog(list);
                ((JTextField) field(edit, "nameField")).setText("Oak frame stick");
                ((JTextField) field(edit, "numberField")).setText("ST-OAK-1");
                ((JTextField) field(edit, "singlePriceField")).setText("12.5");
                button(edit, "saveBtn").doClick();
                JTable table = (JTable) field(list, "table");
                int row = row(table, "ST-OAK-1", 1);
                assertEquals("Oak frame stick", table.getValueAt(row, 0));
                return ServiceLocator.findService(ProductService.class).findByNumber("ST-OAK-1");
            }
        });
        assertNotNull(product);

        onEdt(new Callable<Void>() {
            public Void call() throws Exception {
                EditPurchaseDialog purchase = new EditPurchaseDialog();
                purchase.addItem(product);
                ((JTable) field(purchase, "table")).getModel().setValueAt(5, 0, 3);
                button(purchase, "saveBtn").doClick();
                return null;
            }
        });
        // The same product instance now counts the 5 bought.
        assertEquals(5, product.getAmount());

        // a sale of 7 is refused (only 5 in stock), a sale of 3 is made
        final EditSaleDialog sale = onEdt(new Callable<EditSaleDialog>() {
            public EditSaleDialog call() {
                return new EditSaleDialog();
            }
        });
        clickLater(button(sale, "addItemBtn"));
        final EditSaleItemDialog item = waitFor(EditSaleItemDialog.class);
        clickLater(button(item, "selectProductBtn"));
        final SelectProductDialog select = waitFor(SelectProductDialog.class);
        onEdt(new Callable<Void>() {
            public Void call() throws Exception {
                JTable table = (JTable) field(select, "table");
                int row = row(table, "ST-OAK-1", 1);
                table.setRowSelectionInterval(row, row);
                // Choosing the product closes the selection dialog; 7 is then typed as the amount.
                button(select, "selectBtn").doClick();
                ((JTextField) field(item, "amountField")).setText("7");
                return null;
            }
        });
        // Posted, since the refusal is a modal message box.
        clickLater(button(item, "saveBtn"));
        // closeMessage waits for the message box, disposes it and returns its text, which must be
        // the beyond-stock message.
        assertEquals(NbBundle.getMessage(EditSaleItemDialog.class, "product.amount.beyond"), closeMessage());
        onEdt(new Callable<Void>() {
            public Void call() throws Exception {
                JTextField amount = (JTextField) field(item, "amountField");
                // After the refusal the amount field holds the 5 in stock and no row was added to
                // the sale.
                assertEquals("5", amount.getText());
                assertEquals(0, ((JTable) field(sale, "table")).getRowCount());
                amount.setText("3");
                button(item, "saveBtn").doClick();
                return null;
            }
        });
        // A separate event-thread job, so the item editor's closing after its save has taken
        // effect before it is checked.
        onEdt(new Callable<Void>() {
            public Void call() throws Exception {
                assertFalse(item.isDisplayable());
                assertEquals(1, ((JTable) field(sale, "table")).getRowCount());
                button(sale, "saveBtn").doClick();
                return null;
            }
        });
        // 5 bought minus 3 sold leaves 2.
        assertEquals(2, product.getAmount());

        // the sale opened again from its list and saved unchanged sells nothing more
        onEdt(() -> {
            Sale saved = ServiceLocator.findService(SaleService.class).findAll().get(0);
            button(new EditSaleDialog(null, saved), "saveBtn").doClick();
            return null;
        });
        // Read in another thread, so only the committed amount counts: still 2.
        assertEquals(Integer.valueOf(2), inAnotherSession(() -> ServiceLocator.findService(ProductService.class).findByNumber("ST-OAK-1").getAmount()));

        onEdt(new Callable<Void>() {
            public Void call() throws Exception {
                JTable stock = (JTable) field(new ListStockDialog(), "table");
                int row = row(stock, "ST-OAK-1", 1);
                // Stock columns 2, 3 and 4 hold bought, sold and left: 5, 3 and 2.
                assertEquals(5, stock.getValueAt(row, 2));
                assertEquals(3, stock.getValueAt(row, 3));
                assertEquals(2, stock.getValueAt(row, 4));
                JTable purchases = (JTable) field(new ListPurchaseDialog(), "table");
                assertTrue(purchases.getRowCount() >= 1);
                return null;
            }
        });
    }

    @Test
    public void aProductsPriceEditedTwiceFromItsListIsCommitted() throws Exception {
        final ProductService products = ServiceLocator.findService(ProductService.class);
        Product saved = new Product();
        saved.setName("Print three");
        saved.setNumber("PR-3");
        saved.setPrice(7f);
        products.save(saved);
        // An image is saved for the product before it is edited.
        ServiceLocator.findService(ImageResourceService.class).saveProductFile(saved, new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB));
        final ListProductDialog list = onEdt(ListProductDialog::new);
        for (final String price : new String[] {"7.5", "8.25"}) {
            onEdt(() -> {
                JTable table = (JTable) field(list, "table");
                int row = row(table, "PR-3", 1);
                table.setRowSelectionInterval(row, row);
                return null;
            });
            clickLater(button(list, "editBtn"));
            final EditProductDialog edit = waitFor(EditProductDialog.class);
            onEdt(() -> {
                ((JTextField) field(edit, "singlePriceField")).setText(price);
                button(edit, "saveBtn").doClick();
                return null;
            });
            // Each round's price must be committed, e.g. 7.5f after the first round.
            assertEquals(Float.valueOf(price), inAnotherSession(() -> products.findByNumber("PR-3").getPrice()));
        }
    }

    @Test
    public void aProductSavedWithoutAnImageOpensInItsEditor() throws Exception {
        final Product product = new Product();
        product.setName("Hook");
        product.setNumber("HK-1");
        ServiceLocator.findService(ProductService.class).save(product);
        onEdt(() -> {
            // Building the editor for a product without an image must not throw.
            new EditProductDialog(product).dispose();
            return null;
        });
    }

    @Test
    public void aFailedSaveOfAProductIsToldAndItsEditorStaysOpen() throws Exception {
        final EditProductDialog edit = onEdt(() -> new EditProductDialog());
        onEdt(() -> {
            ((JTextField) field(edit, "nameField")).setText("n".repeat(300)); // longer than its column
            ((JTextField) field(edit, "numberField")).setText("ST-LONG");
            return null;
        });
        // Posted, since the failure notice is modal.
        clickLater(button(edit, "saveBtn"));
        // The notice text must name PersistenceException, and the editor must stay open with
        // nothing stored.
        assertTrue(closeNotice().contains("PersistenceException"));
        assertTrue(edit.isDisplayable());
        assertNull(ServiceLocator.findService(ProductService.class).findByNumber("ST-LONG"));
    }

    /** Runs the job in a thread of its own, so in another session: it sees only what was committed. */
    public static <T> T inAnotherSession(Callable<T> job) throws Exception {
        FutureTask<T> task = new FutureTask<T>(job);
        new Thread(task).start();
        // Waits up to 60 seconds (TimeoutException after that); an exception thrown by the job
        // arrives wrapped in ExecutionException.
        return task.get(60, TimeUnit.SECONDS);
    }

    /**
     * Runs the job with invokeAndWait and returns its value. An Exception it throws is caught on
     * the event thread and rethrown here as itself, not wrapped. An Error such as AssertionError
     * is not caught and so reaches invokeAndWait, which wraps it. Calling this from the event
     * thread itself makes invokeAndWait throw.
     */
    public static <T> T onEdt(final Callable<T> job) throws Exception {
        final AtomicReference<T> result = new AtomicReference<T>();
        final AtomicReference<Exception> error = new AtomicReference<Exception>();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    result.set(job.call());
                } catch (Exception ex) {
                    error.set(ex);
                }
            }
        });
        if (error.get() != null) {
            throw error.get();
        }
        return result.get();
    }

    /**
     * For buttons whose action opens a modal dialog: a click run with invokeAndWait would block
     * until that dialog closed.
     */
    public static void clickLater(final AbstractButton button) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
    }

    /** The shown window of the type, waiting for it (a modal dialog the program opened). */
    public static <T extends Window> T waitFor(Class<T> type) throws Exception {
        // Polls 200 times, 50 ms apart (about 10 seconds), and returns the first showing window of
        // the type.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Closes the shown message box and returns its message. */
    public static String closeMessage() throws Exception {
        // String.valueOf also turns a message that is not a String into text.
        return String.valueOf(close(JOptionPane.class).getMessage());
    }

    /** Closes the shown notice of DialogDisplayer (in the tests, a dialog with a text area) and returns its text. */
    public static String closeNotice() throws Exception {
        return close(JTextArea.class).getText();
    }

    /** Closes the shown dialog that holds a component of the type, and returns that component. */
    private static <T> T close(Class<T> type) throws Exception {
        // Polls every 50 ms, up to 200 times, through each showing JDialog's content pane. The
        // dispose is waited for on the event thread, so the dialog is gone before the component is
        // returned; its text can still be read.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                T found = w instanceof JDialog && w.isShowing() ? MailsDialogTest.find(((JDialog) w).getContentPane(), type) : null;
                if (found != null) {
                    SwingUtilities.invokeAndWait(w::dispose);
                    return found;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    public static int row(JTable table, Object value, int column) {
        // Returns the first row, in view order, whose value in the column equals the given one;
        // AssertionError if there is none.
        for (int row = 0; row < table.getRowCount(); row++) {
            if (value.equals(table.getValueAt(row, column))) {
                return row;
            }
        }
        throw new AssertionError(value + " not in the table");
    }

    public static Object field(Object owner, String name) throws Exception {
        // Walks from the runtime class up through its superclasses, so a private field declared in
        // a parent dialog is found too; the nearest class that declares the name wins.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    public static AbstractButton button(Object owner, String name) throws Exception {
        return (AbstractButton) field(owner, name);
    }
}
