/*
 * Tests the order screens against real services. Each test saves users, pictures and items through
 * ServiceLocator services in a new temporary workspace. It then drives the Swing dialogs on the
 * event thread through onEdt and reads their private widgets by reflection through field. The
 * first test follows one order from the order list into its edit dialog, changes a line's count
 * through EditLineItemDialog and then opens the voucher, which it has to wait for because the
 * voucher button is clicked later on the event thread. The other tests buy through
 * AddItemToOrderDialog and check the open order that each user gets back. Both onEdt and field
 * hand the work to StoreTest.
 */
package org.dalsatra.artgle.manage.ui;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.dalsatra.artgle.entities.Item;
import org.dalsatra.artgle.entities.LineItem;
import org.dalsatra.artgle.entities.Order;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.entities.User;
import org.dalsatra.artgle.order.AddItemToOrderDialog;
import org.dalsatra.artgle.image.DecorateImageTest;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.services.ItemService;
import org.dalsatra.artgle.services.LineItemService;
import org.dalsatra.artgle.services.OrderService;
import org.dalsatra.artgle.services.PictureService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.services.UserService;
import org.dalsatra.artgle.utils.FormatUtil;
import org.dalsatra.artgle.utils.OrderUtil;
import org.junit.BeforeClass;
import org.junit.Test;

/** An order's line items and total show in the order dialog, a changed count changes the total, the voucher shows the order. */
public class OrderTest {

    /**
     * Runs once before the tests, so the workspace property names a new empty temporary directory
     * before any service is used here.
     */
    @BeforeClass
    public static void workspace() throws Exception {
        System.setProperty("artgle.workspace", Files.createTempDirectory("artgle").toString());
    }

    /**
     * Saves a picture, an item with the given price and a line item with the given count. It also
     * writes a black 40 by 30 JPEG to the path the image service gives for the item. The line item
     * is added to order.getLineItems() as well, so the order object held by the caller sees it
     * without reloading; the method returns whatever the line item service's save returns.
     */
    private static LineItem lineItem(Order order, String number, float price, int count) throws Exception {
        Picture picture = new Picture();
        picture.setName("Picture " + number);
        picture.setNumber(number);
        picture.setPrintWidth(40);
        picture.setPrintHeight(30);
        ServiceLocator.findService(PictureService.class).save(picture);
        Item item = new Item();
        item.setPicture(picture);
        item.setPicturePrice(price);
        ServiceLocator.findService(ItemService.class).save(item);
        File file = ServiceLocator.findService(ImageResourceService.class).getItemPictureFile(item);
        // The image service only names the file, so its folders are created first; writing into a
        // missing directory would fail.
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        LineItem lineItem = new LineItem();
        lineItem.setItem(item);
        lineItem.setCount(count);
        lineItem.setOrder(order);
        order.getLineItems().add(lineItem);
        return ServiceLocator.findService(LineItemService.class).save(lineItem);
    }

    @Test
    public void anOrdersItemsAndTotalShowAndItsVoucherShowsIt() throws Exception {
        // The first job creates the customer and takes the user's open order from
        // findOpenByUserId. The two lines, 2 at 100 and 1 at 50, make a count of 3 and a total of
        // 2*100 + 1*50 = 250.
        final Order order = onEdt(new Callable<Order>() {
            public Order call() throws Exception {
                User user = new User();
                user.setName("Order customer");
                ServiceLocator.findService(UserService.class).save(user);
                Order order = ServiceLocator.findService(OrderService.class).findOpenByUserId(user.getId());
                lineItem(order, "OR-1", 100f, 2);
                lineItem(order, "OR-2", 50f, 1);
                return order;
            }
        });
        final EditOrderDialog dialog = onEdt(new Callable<EditOrderDialog>() {
            public EditOrderDialog call() throws Exception {
                ListOrderDialog list = new ListOrderDialog();
                JTable orders = (JTable) field(list, "table");
                // Column 0 of the list holds the serial built from the order's id and create date,
                // and only the row with this order's serial is checked. Columns 1, 3 and 4 hold
                // the customer, the count 3 and the formatted total 250.
                String serial = OrderUtil.generateOrderSerialNo(order.getId(), order.getCreateDate());
                for (int row = 0; row < orders.getRowCount(); row++) {
                    if (serial.equals(orders.getValueAt(row, 0))) {
                        assertEquals("Order customer", orders.getValueAt(row, 1));
                        assertEquals("3", orders.getValueAt(row, 3));
                        assertEquals(FormatUtil.formatNumberToString(250f), orders.getValueAt(row, 4));
                    }
                }
                // The edit dialog gets the list as its parent and shows one table row per line
                // item, so it shows 2 rows here.
                EditOrderDialog dialog = new EditOrderDialog(list, order);
                assertEquals(2, ((JTable) field(dialog, "table")).getRowCount());
                assertEquals(FormatUtil.formatNumberToString(250f), ((JLabel) field(dialog, "totalLabel")).getText());

                // the total is the sum of count times item price: one more of the 50 item gives 300
                LineItem second = null;
                // The only line with count 1 is the OR-2 line at 50.
                for (LineItem li : order.getLineItems()) {
                    if (li.getCount() == 1) {
                        second = li;
                    }
                }
                // Setting the count to 2 and clicking buy must update the parent edit dialog and
                // the shared order object together. The count becomes 2 + 2 = 4 and the price
                // becomes 200 + 100 = 300.
                EditLineItemDialog edit = new EditLineItemDialog(dialog, second);
                ((JTextField) field(edit, "countField")).setText("2");
                ((AbstractButton) field(edit, "buyBtn")).doClick();
                assertEquals(FormatUtil.formatNumberToString(300f), ((JLabel) field(dialog, "totalLabel")).getText());
                assertEquals("4", ((JLabel) field(dialog, "countLabel")).getText());
                // The order's own price is checked with a float tolerance of 0.001, not only the
                // label text.
                assertEquals(300f, order.getPrice(), 0.001f);
                return dialog;
            }
        });
        // The voucher button is clicked through invokeLater rather than onEdt, so this thread does
        // not wait for the click to return. It polls for the opened dialog with StoreTest.waitFor
        // instead.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    ((AbstractButton) field(dialog, "voucherBtn")).doClick();
                } catch (Exception ex) {
                    // Reflection throws checked exceptions, which cannot leave run(), so they are
                    // rethrown unchecked.
                    throw new IllegalStateException(ex);
                }
            }
        });
        final ProcessVoucherDialog voucher = org.dalsatra.artgle.store.ui.StoreTest.waitFor(ProcessVoucherDialog.class);
        onEdt(new Callable<Void>() {
            public Void call() throws Exception {
                // Only LineItemPanel children of the panel are counted, and the two line items
                // must give 2 of them.
                JPanel panes = (JPanel) field(voucher, "lineItemPanes");
                int panels = 0;
                for (Component c : panes.getComponents()) {
                    panels += c instanceof LineItemPanel ? 1 : 0;
                }
                assertEquals(2, panels);
                assertEquals(OrderUtil.generateOrderSerialNo(order.getId(), order.getCreateDate()),
                        ((JLabel) field(voucher, "numberLabel")).getText());
                // The voucher repeats the count of 4 left by the edit above.
                assertEquals("4", ((JLabel) field(voucher, "countLabel")).getText());
                // Disposing on the event thread closes the voucher, so it does not stay open after
                // the test.
                voucher.dispose();
                return null;
            }
        });
    }

    /** Bought through the buy dialog, two pictures of one size and price: each gets its own line, the same picture again adds to its line. */
    @Test
    public void buyingTwoLikePicturesMakesTwoLinesAndTheSamePictureAddsToItsLine() throws Exception {
        // Alice buys red and then green, each through a fresh Item, and gets two lines of count 1.
        onEdt(new Callable<Void>() {
            public Void call() throws Exception {
                PictureService pictures = ServiceLocator.findService(PictureService.class);
                Picture red = pictures.save(DecorateImageTest.picture("BUY-1"));
                Picture green = pictures.save(DecorateImageTest.picture("BUY-2"));
                User alice = user("Alice");
                User bob = user("Bob");
                buy(red, alice);
                buy(green, alice);
                Order order = ServiceLocator.findService(OrderService.class).findOpenByUserId(alice.getId());
                assertEquals(2, order.getLineItems().size());
                for (LineItem lineItem : order.getLineItems()) {
                    assertEquals(1, lineItem.getCount());
                }
                // Bob's buy goes into his own open order, whose line holds BUY-2, and leaves
                // Alice's order alone.
                buy(green, bob);
                order = ServiceLocator.findService(OrderService.class).findOpenByUserId(bob.getId());
                assertEquals("BUY-2", order.getLineItems().iterator().next().getItem().getPicture().getNumber());
                // Buying red again raises the BUY-1 line to 2 and leaves BUY-2 at 1, with no third
                // line.
                buy(red, alice);
                order = ServiceLocator.findService(OrderService.class).findOpenByUserId(alice.getId());
                assertEquals(2, order.getLineItems().size());
                for (LineItem lineItem : order.getLineItems()) {
                    assertEquals(lineItem.getItem().getPicture().getNumber().equals("BUY-1") ? 2 : 1,
                            lineItem.getCount());
                }
                return null;
            }
        });
    }

    @Test
    public void aBuyWithTheCountClearedBuysNothing() throws Exception {
        // With the count field cleared before buy is clicked, Carol's open order must still have 0
        // line items.
        onEdt(() -> {
            Item item = new Item();
            item.setPicture(ServiceLocator.findService(PictureService.class).save(DecorateImageTest.picture("BUY-3")));
            User carol = user("Carol");
            AddItemToOrderDialog dialog = new AddItemToOrderDialog(item, carol);
            ((JTextField) field(dialog, "countField")).setText("");
            ((AbstractButton) field(dialog, "buyBtn")).doClick();
            assertEquals(0, ServiceLocator.findService(OrderService.class).findOpenByUserId(carol.getId()).getLineItems().size());
            return null;
        });
    }

    /**
     * Returns the user that the service save gives back; the tests use it for their open order
     * lookups.
     */
    private static User user(String name) {
        User user = new User();
        user.setName(name);
        return ServiceLocator.findService(UserService.class).save(user);
    }

    /**
     * Wraps the picture in a new, unsaved Item and clicks buy with the count field left as the
     * dialog filled it.
     */
    private static void buy(Picture picture, User user) throws Exception {
        Item item = new Item();
        item.setPicture(picture);
        ((AbstractButton) field(new AddItemToOrderDialog(item, user), "buyBtn")).doClick();
    }

    /**
     * Lets the anonymous classes here call the StoreTest event thread helper by a short name.
     */
    static <T> T onEdt(Callable<T> job) throws Exception {
        return org.dalsatra.artgle.store.ui.StoreTest.onEdt(job);
    }

    /**
     * Reads a private field of the owner by name, through the StoreTest helper.
     */
    static Object field(Object owner, String name) throws Exception {
        return org.dalsatra.artgle.store.ui.StoreTest.field(owner, name);
    }
}
