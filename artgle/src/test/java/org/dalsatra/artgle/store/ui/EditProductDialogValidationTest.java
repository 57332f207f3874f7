/*
 * Opens an EditProductDialog with one invalid field, clicks save, waits for the warning dialog,
 * and checks that the warning names the refused field and that no product with the entered number
 * was stored. The field's display name is taken from the resource bundle, so the check does not
 * depend on fixed wording. The helper reaches the dialog's private nameField, numberField,
 * singlePriceField and saveBtn by reflection, so a rename of any of them breaks it.
 */
package org.dalsatra.artgle.store.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.dalsatra.artgle.services.ProductService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.util.NbBundle;

/** The product dialog's validators refuse a wrong field, tell the user, and nothing is saved. */
public class EditProductDialogValidationTest {

    @BeforeClass
    public static void workspace() throws Exception {
        if (System.getProperty("artgle.workspace") == null) {
            System.setProperty("artgle.workspace", Files.createTempDirectory("artgle").toString());
        }
    }

    /**
     * Looks only at fields declared by the object's own class, so an inherited field gives
     * NoSuchFieldException; StoreTest.field walks the superclasses instead.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Fills the dialog, presses save, and returns the warning the user is shown. */
    private static String save(String name, String number, String price) throws Exception {
        // A one-element array lets the lambda hand out the dialog that it builds on the event
        // thread.
        final EditProductDialog[] dialog = new EditProductDialog[1];
        SwingUtilities.invokeAndWait(() -> dialog[0] = new EditProductDialog());
        ((JTextField) field(dialog[0], "nameField")).setText(name);
        ((JTextField) field(dialog[0], "numberField")).setText(number);
        ((JTextField) field(dialog[0], "singlePriceField")).setText(price);
        JButton save = (JButton) field(dialog[0], "saveBtn");
        // The click is queued and not awaited, because the warning it opens can keep that call
        // from returning until the warning is closed; the loop below finds and closes it in the
        // meantime.
        SwingUtilities.invokeLater(save::doClick);
        // Polls up to 100 times at 100 ms, about ten seconds, for a showing JDialog owned by the
        // product dialog whose first content component is a JOptionPane.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && window instanceof JDialog && window.getOwner() == dialog[0]
                        && ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
                    String message = ((JOptionPane) ((JDialog) window).getContentPane().getComponent(0)).getMessage().toString();
                    // Both windows are disposed on the event thread before returning, so the next
                    // test starts with no leftover dialogs.
                    SwingUtilities.invokeAndWait(window::dispose);
                    SwingUtilities.invokeAndWait(dialog[0]::dispose);
                    return message;
                }
            }
        }
        // Reached when no warning appeared in time, for example when the input was accepted and
        // saved.
        throw new AssertionError("no warning shown");
    }

    @Test
    public void anEmptyRequiredFieldIsRefused() throws Exception {
        String message = save("", "V-1", "12");
        String fieldName = NbBundle.getMessage(EditProductDialog.class, "EditProductDialog.nameField.name");
        assertTrue(message, message.contains(fieldName));
        // A null result from findByNumber shows that nothing was stored under V-1; each test uses
        // its own number, so one test's data cannot satisfy the other's check.
        assertNull(ServiceLocator.findService(ProductService.class).findByNumber("V-1"));
    }

    @Test
    public void aPriceThatIsNoNumberIsRefused() throws Exception {
        String message = save("Glass", "V-2", "twelve");
        String fieldName = NbBundle.getMessage(EditProductDialog.class, "EditProductDialog.singlePriceField.name");
        assertTrue(message, message.contains(fieldName));
        assertEquals(null, ServiceLocator.findService(ProductService.class).findByNumber("V-2"));
    }
}
