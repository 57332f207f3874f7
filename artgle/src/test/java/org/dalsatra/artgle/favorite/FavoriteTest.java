/*
 * Walks one favorite through its life with a single customer. It is added through the favorite
 * dialog, listed via the customer's node in the favorites window, bought through the film strip's
 * popup into the customer's open order, and removed again. Each step drives the real dialogs and
 * windows on the event thread with StoreTest's helpers, and reads private labels and menu items by
 * field name. The order of steps matters: the strip found while listing is the one the buy and
 * remove popups act on.
 */
package org.dalsatra.artgle.favorite;

import static org.dalsatra.artgle.store.ui.StoreTest.button;
import static org.dalsatra.artgle.store.ui.StoreTest.field;
import static org.dalsatra.artgle.store.ui.StoreTest.onEdt;
import static org.dalsatra.artgle.store.ui.StoreTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

import org.dalsatra.artgle.entities.Item;
import org.dalsatra.artgle.entities.LineItem;
import org.dalsatra.artgle.entities.Order;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.entities.User;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.node.UserNode;
import org.dalsatra.artgle.order.AddItemToOrderDialog;
import org.dalsatra.artgle.order.ExploreOrderImageTopComponent;
import org.dalsatra.artgle.order.ListOrderTopComponent;
import org.dalsatra.artgle.order.OrderAction;
import org.dalsatra.artgle.services.FavoriteService;
import org.dalsatra.artgle.services.OrderService;
import org.dalsatra.artgle.services.PictureService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.services.UserService;
import org.dalsatra.artgle.ui.AddFavoriteDialog;
import org.dalsatra.artgle.ui.BuyDialog;
import org.jdesktop.swingx.FilmStrip;
import org.junit.BeforeClass;
import org.junit.Test;

/** A customer's favorite is added, listed, bought into the customer's order and removed. */
public class FavoriteTest {

    @BeforeClass
    public static void workspace() throws Exception {
        // A new temporary workspace always replaces any set before, so the counts of 1 and 0
        // checked below start from no data.
        System.setProperty("artgle.workspace", Files.createTempDirectory("artgle").toString());
    }

    /** Runs the film strip's popup menu item (frame, buy or remove) on the selected favorite. */
    private static void popup(final FilmStrip strip, final String item) throws Exception {
        onEdt(new Callable<Void>() {
            public Void call() throws Exception {
                // The first entry is always chosen, since the customer has exactly one favorite.
                strip.setSelectedIndex(0);
                for (MouseListener l : strip.getMouseListeners()) {
                    // Only the strip's favorite listener holds the menu items; if no such listener
                    // is attached, nothing is clicked.
                    if (l instanceof FavoriteImageFilmStripListener) {
                        ((JMenuItem) field(l, item)).doClick();
                    }
                }
                return null;
            }
        });
    }

    @Test
    public void aFavoriteIsAddedListedBoughtAndRemoved() throws Exception {
        final User user = onEdt(new Callable<User>() {
            public User call() throws Exception {
                User user = new User();
                user.setName("Favorite customer");
                ServiceLocator.findService(UserService.class).save(user);
                Picture picture = new Picture();
                picture.setName("Harbour");
                picture.setNumber("FAV-1");
                picture.setPrintWidth(40);
                picture.setPrintHeight(30);
                ServiceLocator.findService(PictureService.class).save(picture);
                Item item = new Item();
                item.setPicture(picture);
                // A 40 × 30 black JPEG is written as the item's picture file; its parent folders
                // are made first because the workspace is new.
                File file = ServiceLocator.findService(ImageResourceService.class).getItemPictureFile(item);
                file.getParentFile().mkdirs();
                ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);

                AddFavoriteDialog add = new AddFavoriteDialog(picture);
                add.setSelectedUser(user);
                // Confirming saves the favorite for the user chosen just above.
                button(add, "confirmBtn").doClick();
                return user;
            }
        });
        assertEquals(1, ServiceLocator.findService(FavoriteService.class).findByUserId(user.getId()).size());

        // listed: the customer's node shows the favorites in the favorites window
        final ExploreFavoriteImageTopComponent explorer = onEdt(new Callable<ExploreFavoriteImageTopComponent>() {
            public ExploreFavoriteImageTopComponent call() throws Exception {
                // The node's preferred action opens the favorites window for this customer; the
                // window's labels are then read from its private fields.
                new UserNode(user).getPreferredAction().actionPerformed(null);
                ExploreFavoriteImageTopComponent explorer = ExploreFavoriteImageTopComponent.findInstance();
                assertEquals("1", ((JLabel) field(explorer, "countLabel")).getText());
                assertEquals("Favorite customer", ((JLabel) field(explorer, "nameLabel")).getText());
                return explorer;
            }
        });
        // The strip is taken once and reused by the buy and remove steps.
        FilmStrip strip = (FilmStrip) field(explorer, "fs");

        // bought: the buy dialog has the customer chosen, the item goes into the customer's open order
        popup(strip, "buyItem");
        // The buy popup opens the buy dialog, and the test waits for it instead of assuming it is
        // already showing.
        final BuyDialog buy = waitFor(BuyDialog.class);
        onEdt(new Callable<Void>() {
            public Void call() throws Exception {
                button(buy, "confirmBtn").doClick();
                return null;
            }
        });
        // Confirming the buy dialog leads to the dialog that adds the item to an order, which is
        // waited for the same way.
        final AddItemToOrderDialog order = waitFor(AddItemToOrderDialog.class);
        onEdt(new Callable<Void>() {
            public Void call() throws Exception {
                button(order, "buyBtn").doClick();
                // The order found open for this user must now hold one line item, for picture
                // FAV-1.
                Order open = ServiceLocator.findService(OrderService.class).findOpenByUserId(user.getId());
                assertEquals(1, open.getLineItems().size());
                LineItem lineItem = open.getLineItems().iterator().next();
                assertEquals("FAV-1", lineItem.getItem().getPicture().getNumber());
                // the toolbar's order entry opens the order tree; the customer's node there shows the order
                new OrderAction().actionPerformed(null);
                // The customer is looked up by display name among the order tree's root children.
                ListOrderTopComponent.getOpened().getExplorerManager().getRootContext().getChildren()
                        .findChild("Favorite customer").getPreferredAction().actionPerformed(null);
                assertEquals("1", ((JLabel) field(ExploreOrderImageTopComponent.findInstance(), "countLabel")).getText());
                return null;
            }
        });

        // removed: gone from the customer and from the favorites window
        popup(strip, "removeItem");
        // Removal is polled up to 100 times at 50 ms before the assertion.
        for (int i = 0; i < 100 && !ServiceLocator.findService(FavoriteService.class).findByUserId(user.getId()).isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertTrue(ServiceLocator.findService(FavoriteService.class).findByUserId(user.getId()).isEmpty());
        onEdt(new Callable<Void>() {
            public Void call() throws Exception {
                // The window's count must drop to 0 once the favorite is gone.
                assertEquals("0", ((JLabel) field(explorer, "countLabel")).getText());
                return null;
            }
        });
    }
}
