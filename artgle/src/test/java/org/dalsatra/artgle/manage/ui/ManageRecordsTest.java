/*
 * Runs one test once per record kind (material, category and artist). Each row gives a factory for
 * the kind's list dialog and a function that builds its edit dialog. Given null, that function
 * builds the dialog for a new entity with the new flag true; given a record, it edits that record.
 * The test adds a record through the edit dialog, renames it, then deletes it through the list,
 * checking the service count and the list's records at each step. A workspace already set in this
 * JVM is kept; otherwise a temporary folder is used.
 */
package org.dalsatra.artgle.manage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import javax.swing.JDialog;
import javax.swing.JTextField;

import org.dalsatra.artgle.entities.Artist;
import org.dalsatra.artgle.entities.Category;
import org.dalsatra.artgle.entities.Material;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * Records kept by hand through the data management dialogs: added, edited, listed and deleted
 * from the list and edit dialogs, on H2 in a temporary workspace (under Xvfb).
 */
@RunWith(Parameterized.class)
public class ManageRecordsTest {

    @BeforeClass
    public static void workspace() throws Exception {
        if (System.getProperty("artgle.workspace") == null) {
            System.setProperty("artgle.workspace", Files.createTempDirectory("artgle").toString());
        }
    }

    /**
     * name = "{0}" names each run after its kind string, the first element of the row.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> kinds() {
        return Arrays.asList(new Object[][] {
            {"material", (Supplier<ListRecordDialog<?>>) ListMaterialDialog::new,
                (BiFunction<ListRecordDialog<?>, Object, JDialog>) (list, record) -> new EditMaterialDialog(
                    (ListMaterialDialog) list, record == null ? new Material() : (Material) record, record == null)},
            {"category", (Supplier<ListRecordDialog<?>>) ListCategoryDialog::new,
                (BiFunction<ListRecordDialog<?>, Object, JDialog>) (list, record) -> new EditCategoryDialog(
                    (ListCategoryDialog) list, record == null ? new Category() : (Category) record, record == null)},
            {"artist", (Supplier<ListRecordDialog<?>>) ListArtistDialog::new,
                (BiFunction<ListRecordDialog<?>, Object, JDialog>) (list, record) -> new EditArtistDialog(
                    (ListArtistDialog) list, record == null ? new Artist() : (Artist) record, record == null)}
        });
    }

    private final String kind;
    private final Supplier<ListRecordDialog<?>> listDialog;
    private final BiFunction<ListRecordDialog<?>, Object, JDialog> editDialog;

    public ManageRecordsTest(String kind, Supplier<ListRecordDialog<?>> listDialog,
            BiFunction<ListRecordDialog<?>, Object, JDialog> editDialog) {
        this.kind = kind;
        this.listDialog = listDialog;
        this.editDialog = editDialog;
    }

    /** Types the name into the dialog's first text field and presses its save button. */
    static void saveWithName(JDialog dialog, String name) {
        firstTextField(dialog.getContentPane()).setText(name);
        // The save button is reached as the root pane's default button, so each edit dialog must
        // set one for this helper to work.
        dialog.getRootPane().getDefaultButton().doClick();
    }

    /**
     * Depth-first search over nested containers that returns the first JTextField in component
     * order, or null if there is none; the helpers expect the name field to come first.
     */
    static JTextField firstTextField(Container container) {
        for (Component component : container.getComponents()) {
            if (component instanceof JTextField) {
                return (JTextField) component;
            }
            if (component instanceof Container) {
                JTextField field = firstTextField((Container) component);
                if (field != null) {
                    return field;
                }
            }
        }
        return null;
    }

    /**
     * The list's element type is a wildcard, so getName is called reflectively; the first record
     * with that name is returned, or null.
     */
    private static Object named(ListRecordDialog<?> list, String name) throws Exception {
        for (Object record : list.records) {
            if (name.equals(record.getClass().getMethod("getName").invoke(record))) {
                return record;
            }
        }
        return null;
    }

    @Test
    public void addsEditsListsAndDeletesARecordFromItsDialogs() throws Exception {
        ListRecordDialog<?> list = listDialog.get();
        int count = list.service.getCount();

        saveWithName(editDialog.apply(list, null), "New " + kind);
        assertEquals(count + 1, list.service.getCount());
        Object record = named(list, "New " + kind);
        assertTrue(record != null);

        saveWithName(editDialog.apply(list, record), "Renamed " + kind);
        // Renaming must change the existing record, not add one, so the old name is gone from the
        // list.
        assertEquals(null, named(list, "New " + kind));
        record = named(list, "Renamed " + kind);
        assertTrue(record != null);

        deleteRecord(list, record);
        assertEquals(null, named(list, "Renamed " + kind));
        assertEquals(count, list.service.getCount());
    }

    /**
     * The unchecked cast lets a record held as Object be passed to the delete method of a
     * wildcard-typed list.
     */
    @SuppressWarnings("unchecked")
    private static <T> void deleteRecord(ListRecordDialog<T> list, Object record) {
        list.delete(Collections.singletonList((T) record));
    }
}
