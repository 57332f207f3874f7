/*
 * Drives the data-management dialogs against the services found through ServiceLocator, in a
 * temporary workspace, and checks what was stored through those same services. Buttons are clicked
 * and private fields are read by reflection. When a click opens a modal dialog or file chooser,
 * the click is posted to the event thread and the test thread polls Window.getWindows() until that
 * window shows. The workspace folder is fixed in the artgle.workspace system property before any
 * test runs. The export test reads its jar back in a second JVM that has an empty workspace, and
 * checks the lines that program prints.
 */
package org.dalsatra.artgle.manage.ui;

import static org.dalsatra.artgle.store.ui.StoreTest.inAnotherSession;
import static org.dalsatra.artgle.store.ui.StoreTest.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.beanutils.BeanUtils;
import org.dalsatra.artgle.base.BaseEntity;
import org.dalsatra.artgle.entities.Craft;
import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.entities.Provider;
import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.entities.SceneType;
import org.dalsatra.artgle.image.DecorateImageTest;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.manage.Installer;
import org.dalsatra.artgle.manage.actions.ExportWorker;
import org.dalsatra.artgle.manage.actions.ImportWorker;
import org.dalsatra.artgle.services.CraftService;
import org.dalsatra.artgle.services.FrameService;
import org.dalsatra.artgle.services.MatService;
import org.dalsatra.artgle.services.PictureService;
import org.dalsatra.artgle.services.ProviderService;
import org.dalsatra.artgle.services.SceneService;
import org.dalsatra.artgle.services.SceneTypeService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.services.TextureService;
import org.dalsatra.ui.FooterProvider;
import org.dalsatra.ui.JProgressDialog;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.util.NbBundle;

/**
 * The data management jobs on H2 in a temporary workspace (under Xvfb): the rules of saving and
 * deleting, frames generated from an image, pictures added in a batch, and the export of the
 * data imported into an empty workspace.
 */
public class ManageJobsTest {

    /**
     * Temporary folder made once per class run; it holds the generated JPEGs, the export jar and
     * the import log.
     */
    private static File images;

    @BeforeClass
    public static void workspace() throws Exception {
        // A workspace already given as a system property is kept; only when none is set does a
        // fresh temporary folder become the workspace.
        if (System.getProperty("artgle.workspace") == null) {
            System.setProperty("artgle.workspace", Files.createTempDirectory("artgle").toString());
        }
        images = Files.createTempDirectory("artgle-images").toFile();
    }

    /**
     * Writes a valid, non-blank 300 by 200 JPEG. It draws one coloured pixel per column, and x %
     * 200 wraps the row, so x = 250 sets the pixel at (250, 50).
     */
    private static File jpg(File dir, String name) throws Exception {
        BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            image.setRGB(x, x % 200, 0xffcc00);
        }
        File file = new File(dir, name + ".jpg");
        ImageIO.write(image, "jpg", file);
        return file;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object object, String name) throws Exception {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(object);
    }

    /**
     * Polls the condition on the calling thread every 100 ms and fails the test with "timed out"
     * once 60 seconds have passed; an exception from the condition ends the wait at once.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(100);
        }
    }

    @Test
    public void refusesARecordWithoutItsRequiredName() {
        ProviderService providers = ServiceLocator.findService(ProviderService.class);
        int count = providers.getCount();
        EditProviderDialog dialog = new EditProviderDialog();

        assertTrue(savedTold(dialog)); // the name is empty: a message says so, nothing is saved
        assertEquals(count, providers.getCount());
        assertTrue(dialog.isDisplayable());
        // Setting a text and then clearing it changes the name field twice, which leaves it empty
        // again; the save button is then expected to be disabled.
        ManageRecordsTest.firstTextField(dialog.getContentPane()).setText("x");
        ManageRecordsTest.firstTextField(dialog.getContentPane()).setText("");
        assertFalse(dialog.saveBtn.isEnabled());
    }

    /** Presses save; whether the dialog showed a message (which is closed). */
    private static boolean savedTold(EditRecordDialog<?> dialog) {
        AtomicBoolean told = new AtomicBoolean();
        // doClick runs on this test thread, and a modal message shown by the save blocks it until
        // that message closes. This thread polls every 100 ms for a showing JDialog owned by the
        // edited dialog, marks it as told and disposes it on the event thread, which lets doClick
        // return; without it the test would hang.
        Thread closer = new Thread(() -> { // closes the message the dialog shows
            while (!Thread.interrupted()) {
                for (Window window : Window.getWindows()) {
                    // Only windows owned by this dialog count, so a showing file chooser or
                    // another test's window does not set the flag.
                    if (window instanceof JDialog && window.isShowing() && window.getOwner() == dialog) {
                        told.set(true);
                        SwingUtilities.invokeLater(window::dispose);
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                    return;
                }
            }
        });
        closer.start();
        dialog.saveBtn.doClick();
        // The interrupt ends the loop either at its check or in the sleep. The flag was set before
        // the message was disposed, so it is final by the time doClick has returned.
        closer.interrupt();
        return told.get();
    }

    @Test
    public void savesANewSceneFromAnImageFileOnlyWithAType() throws Exception {
        // A scene type must exist so it can be chosen in the combo box later.
        SceneType hall = new SceneType();
        hall.setName("Hall");
        ServiceLocator.findService(SceneTypeService.class).save(hall);
        SceneService scenes = ServiceLocator.findService(SceneService.class);
        EditSceneDialog dialog = new EditSceneDialog();
        File image = jpg(images, "NEW-SCENE");
        String select = NbBundle.getMessage(EditSceneDialog.class, "EditSceneDialog.selectImageBtn.text");
        // The select-image button is found by its localized text and clicked later, because its
        // click opens a modal chooser that would block the event thread's caller.
        SwingUtilities.invokeLater(((JButton) find(dialog, c -> c instanceof JButton && select.equals(((JButton) c).getText())))::doClick);
        JFileChooser chooser = shownChooser();
        // Selecting and approving on the event thread closes the chooser, so the button's action
        // can go on with the chosen file.
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(image);
            chooser.approveSelection();
        });
        // The dialog fills its first text field with the file's base name, "NEW-SCENE" from
        // NEW-SCENE.jpg; waiting for it ensures the image was taken before save is pressed.
        waitFor(() -> "NEW-SCENE".equals(ManageRecordsTest.firstTextField(dialog.getContentPane()).getText()));

        assertTrue(savedTold(dialog)); // no type
        assertNull(scenes.findByNumber("NEW-SCENE"));
        ((JComboBox) find(dialog, c -> c instanceof JComboBox)).setSelectedItem(hall); // the type
        // With a type chosen, save shows no message and the scene is stored with that type.
        assertFalse(savedTold(dialog));
        assertEquals("Hall", scenes.findByNumber("NEW-SCENE").getType().getName());
    }

    @Test
    public void editsAPictureTwiceWrittenByTheSavingThreadOnly() throws Exception {
        Picture picture = ServiceLocator.findService(PictureService.class).save(DecorateImageTest.picture("EDIT-1"));
        editTwice(ListPictureDialog::new, EditPictureDialog.class, picture);
    }

    @Test
    public void editsAMatTwiceWrittenByTheSavingThreadOnly() throws Exception {
        editTwice(ListMatDialog::new, EditMatDialog.class, ServiceLocator.findService(MatService.class).save(DecorateImageTest.mat("EDIT-M1")));
    }

    @Test
    public void aNewMatOpensBeforeAnyTextureExists() throws Exception {
        // Relies on this workspace holding no texture at all; building the editor must then not
        // throw.
        assertTrue(ServiceLocator.findService(TextureService.class).findAll().isEmpty());
        onEdt(() -> {
            new EditMatDialog().dispose();
            return null;
        });
    }

    @Test
    public void editsAFrameTwiceWrittenByTheSavingThreadOnly() throws Exception {
        editTwice(ListFrameDialog::new, EditFrameDialog.class, ServiceLocator.findService(FrameService.class).save(DecorateImageTest.frame("EDIT-F1")));
    }

    /**
     * Edits the name and price of the record twice, through the edit button of its list made in the screen
     * thread as the program makes it; each time the saving thread committed them and the list shows them.
     */
    private static <T extends BaseEntity> void editTwice(Supplier<ListRecordDialog<T>> listDialog,
            Class<? extends JDialog> editor, T record) throws Exception {
        // The list is built on the event thread, as the program builds it.
        ListRecordDialog<T> list = onEdt(listDialog::get);
        // Two rounds on the same record check that a second edit is committed too, not only the
        // first.
        for (String price : new String[] {"12.5", "13.25"}) {
            String name = "Edited at " + price;
            // Posted rather than run with invokeAndWait, since the edit button opens a modal
            // editor that would block until closed.
            SwingUtilities.invokeLater(() -> {
                // records is in model order; convertRowIndexToView maps the record's index to the
                // row shown after any sorting. indexOf finds it by equals, so the list must hold a
                // record equal to the one passed.
                int row = list.table.convertRowIndexToView(list.records.indexOf(record));
                list.table.setRowSelectionInterval(row, row);
                list.editBtn.doClick();
            });
            // One-element array so the polling lambda can hand the found editor back; if several
            // editors show, the last one listed wins.
            JDialog[] dialog = new JDialog[1];
            waitFor(() -> {
                for (Window window : Window.getWindows()) {
                    if (editor.isInstance(window) && window.isShowing()) {
                        dialog[0] = (JDialog) window;
                    }
                }
                return dialog[0] != null;
            });
            // Fields are filled and save is pressed on the event thread, through the editor's
            // private fields.
            onEdt(() -> {
                ((JTextField) field(dialog[0], "nameField")).setText(name);
                ((JTextField) field(dialog[0], "marketPriceField")).setText(price);
                ((JButton) field(dialog[0], "saveBtn")).doClick();
                return null;
            });
            // The editor is no longer displayable once it has disposed itself after saving.
            waitFor(() -> !dialog[0].isDisplayable());
            // Read in a thread of its own, so only data the saving thread committed is seen.
            T saved = inAnotherSession(() -> list.service.findById(record.getId()));
            // Name and price are compared as one string built by BeanUtils, e.g. "Edited at 12.5
            // 12.5" in the first round.
            assertEquals(name + " " + price, BeanUtils.getProperty(saved, "name") + " " + BeanUtils.getProperty(saved, "marketPrice"));
            // The list's own copy of the record must also carry the new name.
            onEdt(() -> {
                assertEquals(name, BeanUtils.getProperty(list.records.get(list.records.indexOf(record)), "name"));
                return null;
            });
        }
    }

    @Test
    public void thePictureListShowsThePrintSizes() throws Exception {
        ServiceLocator.findService(PictureService.class).save(DecorateImageTest.picture("SIZE-1")); // 50 x 40 cm
        ListPictureDialog list = onEdt(ListPictureDialog::new);
        // get() throws if the list does not hold SIZE-1, which fails the test.
        Picture shown = list.records.stream().filter(p -> "SIZE-1".equals(p.getNumber())).findFirst().get();
        int row = list.table.convertRowIndexToView(list.records.indexOf(shown));
        // Columns 4 and 5 are expected to hold the print width and height, 50.0 and 40.0 for this
        // fixture.
        assertEquals("50.0 x 40.0", list.table.getValueAt(row, 4) + " x " + list.table.getValueAt(row, 5));
    }

    @Test
    public void theStatusLineCountsThePicturesLeftAfterADelete() throws Exception {
        PictureService pictures = ServiceLocator.findService(PictureService.class);
        pictures.save(DecorateImageTest.picture("DELETED-1"));
        JLabel[] line = new JLabel[1];
        // The footer is built on the event thread; its status element's first component is the
        // label that carries messages.
        SwingUtilities.invokeAndWait(() -> line[0] = (JLabel) ((Container) new FooterProvider().getStatusLineElement()).getComponent(0));
        FooterProvider.setMessage(""); // other tests' adds set it too
        ListPictureDialog list = new ListPictureDialog();
        // Count taken just before the delete, so the expected figure is this minus one.
        int count = pictures.getCount();

        // The delete runs on the test thread.
        list.delete(Arrays.asList(pictures.findByNumber("DELETED-1")));

        // An empty invokeAndWait lets every event queued before it run, so a status update posted
        // by the delete has reached the label before it is read.
        SwingUtilities.invokeAndWait(() -> { });
        // Expected text is the bundle prefix followed by the remaining count, e.g. the prefix and
        // 9 when 10 pictures were stored.
        assertEquals(NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.imageCount") + (count - 1), line[0].getText());
    }

    /**
     * Depth-first search in component order: each component is tested before its children, the
     * first match is returned, and null means none. The container passed in is never tested
     * itself.
     */
    private static Component find(Container container, Predicate<Component> wanted) {
        for (Component component : container.getComponents()) {
            if (wanted.test(component)) {
                return component;
            }
            Component found = component instanceof Container ? find((Container) component, wanted) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void deletesAProviderOrACraftInUseAndKeepsItsPictures() throws Exception {
        ProviderService providers = ServiceLocator.findService(ProviderService.class);
        CraftService crafts = ServiceLocator.findService(CraftService.class);
        PictureService pictures = ServiceLocator.findService(PictureService.class);
        Provider provider = new Provider();
        provider.setName("Provider in use");
        providers.save(provider);
        Craft craft = new Craft();
        craft.setName("Craft in use");
        crafts.save(craft);
        Picture picture = new Picture();
        picture.setName("In use");
        picture.setNumber("USE-1");
        picture.setProvider(provider);
        picture.setCraft(craft);
        pictures.save(picture);

        ListProviderDialog providerDialog = new ListProviderDialog();
        // doInBackground is called directly, so the delete finishes on the test thread before the
        // checks. The list is copied into a mutable ArrayList.
        new DeleteProvidersWorker(providerDialog, new ArrayList<>(Arrays.asList(provider)),
                new JProgressDialog(providerDialog)).doInBackground();
        ListCraftDialog craftDialog = new ListCraftDialog();
        new DeleteCraftWorker(craftDialog, new ArrayList<>(Arrays.asList(craft)),
                new JProgressDialog(craftDialog)).doInBackground();

        assertNull(providers.findByName("Provider in use"));
        assertFalse(craftNamed("Craft in use"));
        pictures.evit(picture);
        // The picture is still found by number, so the deletes removed its links but not the
        // picture itself.
        Picture kept = pictures.findByNumber("USE-1");
        assertNull(kept.getProvider());
        assertNull(kept.getCraft());
    }

    /**
     * Matches by scanning every craft, since the check is by name through findAll.
     */
    private static boolean craftNamed(String name) {
        return ServiceLocator.findService(CraftService.class).findAll().stream()
                .anyMatch(craft -> name.equals(craft.getName()));
    }

    @Test
    public void generatesAFrameFromAnImage() throws Exception {
        FrameGenerateDialog dialog = new FrameGenerateDialog();
        dialog.setFile(jpg(images, "frame-source"));
        JButton generateBtn = field(dialog, "generateBtn");
        JButton confirmBtn = field(dialog, "confirmBtn");

        // The generation finishes after the click returns; the confirm button turns enabled only
        // once a frame is ready, so the test polls for it.
        SwingUtilities.invokeAndWait(generateBtn::doClick);
        waitFor(confirmBtn::isEnabled);

        Frame frame = field(dialog, "frame");
        ImageResourceService resources = ServiceLocator.findService(ImageResourceService.class);
        // Each of the three frame parts (corner, horizontal, vertical) must have been written as a
        // non-empty file.
        assertTrue(resources.getFrameCornerFile(frame).length() > 0);
        assertTrue(resources.getFrameHorizontalFile(frame).length() > 0);
        assertTrue(resources.getFrameVerticalFile(frame).length() > 0);
    }

    @Test
    public void addsThePicturesOfAFolderInABatch() throws Exception {
        File folder = Files.createTempDirectory("artgle-batch").toFile();
        jpg(folder, "batch-1");
        jpg(folder, "batch-2");
        PictureService pictures = ServiceLocator.findService(PictureService.class);
        int count = pictures.getCount();
        JBatchAddPictureDialog dialog = new JBatchAddPictureDialog();
        JButton selectDirBtn = field(dialog, "selectDirBtn");
        JButton autoImportBtn = field(dialog, "autoImportBtn");

        // Posted, since the button opens a modal chooser.
        SwingUtilities.invokeLater(selectDirBtn::doClick);
        JFileChooser chooser = shownChooser();
        // Posted as well: approving lets the pending select action continue on the event thread.
        SwingUtilities.invokeLater(() -> {
            chooser.setSelectedFile(folder);
            chooser.approveSelection();
        });
        // The auto import button turns enabled once a folder has been taken.
        waitFor(autoImportBtn::isEnabled);
        SwingUtilities.invokeLater(autoImportBtn::doClick);
        // Waits until exactly the two images were added; each picture's number is its file name
        // without the extension.
        waitFor(() -> pictures.getCount() == count + 2);

        ImageResourceService resources = ServiceLocator.findService(ImageResourceService.class);
        assertTrue(resources.getPictureFile(pictures.findByNumber("batch-1")).exists());
        assertTrue(resources.getPictureFile(pictures.findByNumber("batch-2")).exists());
    }

    /**
     * Polls the showing dialogs until one holds a JFileChooser; if several do, the last one listed
     * is returned.
     */
    private static JFileChooser shownChooser() throws Exception {
        JFileChooser[] found = new JFileChooser[1];
        waitFor(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    found[0] = chooserIn((Container) window);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Depth-first search for the first JFileChooser inside the container; null if there is none.
     */
    private static JFileChooser chooserIn(Container container) {
        for (Component component : container.getComponents()) {
            if (component instanceof JFileChooser) {
                return (JFileChooser) component;
            }
            if (component instanceof Container && chooserIn((Container) component) != null) {
                return chooserIn((Container) component);
            }
        }
        return null;
    }

    @Test
    public void exportsTheDataIntoAnEmptyWorkspace() throws Exception {
        Provider provider = new Provider();
        provider.setName("Exported provider");
        ServiceLocator.findService(ProviderService.class).save(provider);
        SceneType type = new SceneType();
        type.setName("Exported type");
        ServiceLocator.findService(SceneTypeService.class).save(type);
        Scene exported = new Scene();
        exported.setType(type);
        // The editor gets a scene that already has its type, so saving it passes the type check;
        // setFile supplies the image whose base name becomes the number EXP-SCENE.
        EditSceneDialog sceneDialog = new EditSceneDialog(null, exported, true);
        sceneDialog.setFile(jpg(images, "EXP-SCENE"));
        sceneDialog.saveBtn.doClick();
        assertNotNull(ServiceLocator.findService(SceneService.class).findByNumber("EXP-SCENE"));
        File jar = new File(images, "export.jar");
        ExportDialog exportDialog = new ExportDialog();
        exportDialog.getFileField().setText(jar.getPath());

        // Runs the export synchronously on the test thread, writing the jar named in the file
        // field.
        new ExportWorker(exportDialog).doInBackground();

        // the import runs in a program of its own, on an empty workspace
        File empty = new File(Files.createTempDirectory("artgle-empty").toFile(), "workspace");
        File log = new File(images, "import.log");
        // Same Java and class path, its own empty workspace, ImportMain as main class with the jar
        // as its argument; errors and output both go to the log file.
        Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), "-Dartgle.workspace=" + empty,
                ImportMain.class.getName(), jar.getPath()).redirectErrorStream(true).redirectOutput(log).start();
        // Waits up to 180 seconds, then kills the process if it is still running, so no child
        // outlives the test.
        boolean ended = process.waitFor(180, TimeUnit.SECONDS);
        process.destroyForcibly();
        // The log is the assertion message, so a failure shows everything the child printed.
        String output = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(output, ended);
        // Both lines are printed by ImportMain after its import and start.
        assertTrue(output, output.contains("provider: Exported provider"));
        assertTrue(output, output.contains("scene: EXP-SCENE, image: true"));
    }

    /** The importing program: imports the file, then starts as after an import. */
    public static class ImportMain {

        public static void main(String[] args) throws Exception {
            ImportDialog dialog = new ImportDialog();
            dialog.getFileField().setText(args[0]);
            new ImportWorker(dialog).doInBackground();
            // ImportWorker.done() marks Update/db (folders of the program's layer) for the next start
            FileUtil.createFolder(FileUtil.getConfigRoot(), "Update/db").setAttribute("need", "true");
            // Update/fas is marked as not needed, so only the database is taken over at start.
            FileUtil.createFolder(FileUtil.getConfigRoot(), "Update/fas").setAttribute("need", "false");
            // Runs the program's start as it would after an import, with the marks above set.
            new Installer().restored();

            Provider provider = ServiceLocator.findService(ProviderService.class).findByName("Exported provider");
            // Prints null when the provider was not imported.
            System.out.println("provider: " + (provider == null ? null : provider.getName()));
            Scene scene = ServiceLocator.findService(SceneService.class).findByNumber("EXP-SCENE");
            System.out.println("scene: " + (scene == null ? null : scene.getNumber() + ", image: "
                    + ServiceLocator.findService(ImageResourceService.class).getScenePictureFile(scene).exists()));
            // Exits so the JVM ends even while non-daemon threads such as Swing's are still alive;
            // otherwise the parent would wait until its timeout.
            System.exit(0);
        }
    }
}
