/*
 * Handles mouse input on the order film strip. A popup trigger on a selected image opens a menu
 * with change count, add to favorites and remove, and a double-click opens EditLineItemDialog for
 * the selected line item. Press and release both go to listMouseEvent because platforms differ on
 * which of the two reports isPopupTrigger. Change count and remove run in worker threads that
 * receive this listener, while the favorite dialog opens directly.
 */
package org.dalsatra.artgle.order;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.dalsatra.artgle.entities.LineItem;
import org.dalsatra.artgle.image.LineItemImageSource;
import org.dalsatra.artgle.ui.AddFavoriteDialog;
import org.jdesktop.swingx.FilmStrip;
import org.jdesktop.swingx.ImageSource;
import org.openide.util.NbBundle;

public class OrderItemFilmStripListener extends MouseAdapter {
	private JMenuItem changeCountItem;
	private JMenuItem removeItem;
	private JMenuItem favoriteItem;
	private JPopupMenu popupMenu;
	
	/**
	 * The strip whose current selection every action reads. It is package-visible rather than
	 * private.
	 */
	FilmStrip filmStrip;
	
	public static final String FILM_STRIP = "filmStrip";
	
	public OrderItemFilmStripListener(FilmStrip filmStrip) {

		this.filmStrip = filmStrip;
		this.changeCountItem = new JMenuItem();
		this.favoriteItem = new JMenuItem();
		this.removeItem = new JMenuItem();
		this.popupMenu = new JPopupMenu();
		
		// The action set next carries the same bundle string as its name, and the item takes its
		// text from that action.
		this.changeCountItem.setText(NbBundle.getMessage(OrderItemFilmStripListener.class, "OrderItemFilmStripListener.changeCount"));
		
		this.changeCountItem.setAction(new AbstractAction(
				NbBundle.getMessage(OrderItemFilmStripListener.class, "OrderItemFilmStripListener.changeCount")){
			private static final long serialVersionUID = 7770033253414532608L;

			@Override
			public void actionPerformed(ActionEvent e) {
	 			// Starts a separate thread instead of doing the work on the event thread.
	 			ChangeCountThread worker = new ChangeCountThread(OrderItemFilmStripListener.this) ;
	 			worker.start();
			}
		});
		
		this.favoriteItem.setText(NbBundle.getMessage(OrderItemFilmStripListener.class, "OrderItemFilmStripListener.favorite"));
		
		this.favoriteItem.setAction(new AbstractAction(
				NbBundle.getMessage(OrderItemFilmStripListener.class, "OrderItemFilmStripListener.favorite")){
			private static final long serialVersionUID = 7770033253414532608L;

			@Override
			public void actionPerformed(ActionEvent e) {
				// The popup is shown only when a selection exists, so the selection is normally
				// present when this runs.
				LineItemImageSource lineItemImageSource = (LineItemImageSource) OrderItemFilmStripListener.this.filmStrip.getSelectedImage();
				LineItem lineItem = lineItemImageSource.getLineItem();
	        	AddFavoriteDialog d = new AddFavoriteDialog(lineItem.getItem().constructDecoratePictureContent());
	        	d.setVisible(true);
			}
		});
		
		this.removeItem.setText(NbBundle.getMessage(OrderItemFilmStripListener.class, "OrderItemFilmStripListener.remove"));
		
		this.removeItem.setAction(new AbstractAction(
				NbBundle.getMessage(OrderItemFilmStripListener.class, "OrderItemFilmStripListener.remove")){
			private static final long serialVersionUID = -7251048462021844506L;

			@Override
			public void actionPerformed(ActionEvent e) {
				RemoveLineItemThread worker = new RemoveLineItemThread(OrderItemFilmStripListener.this) ;
				worker.start();
			}
		});
		
	}
	
	@Override
	public void mousePressed(final MouseEvent e) {
        // Deferring until the current event has been handled lets other listeners, such as the
        // strip's own selection handling, process the press first.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public final void run() {
            	OrderItemFilmStripListener.this.listMouseEvent(e);
            }
        });
    }

	@Override
    public void mouseReleased(final MouseEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public final void run() {
            	OrderItemFilmStripListener.this.listMouseEvent(e);
            }
        });
    }
	
	@Override
	public void mouseClicked(MouseEvent e) {
		
		// Only an exact click count of 2 opens the editor; a triple click reports 3 and is
		// ignored.
		if (e.getClickCount() == 2) {
			SwingUtilities.invokeLater(new Runnable() {
	            @Override
	            public final void run() {
	            	LineItemImageSource lineItemImageSource = (LineItemImageSource) OrderItemFilmStripListener.this.filmStrip.getSelectedImage();
	            	// A double-click on empty space leaves no selection, so nothing opens.
	            	if (lineItemImageSource == null) {
	            		return;
	            	}
	            	LineItem lineItem = lineItemImageSource.getLineItem();
	            	EditLineItemDialog d2 = new EditLineItemDialog(lineItem);
   			        d2.setVisible(true);
	            }
	        });
		}
	}
	
	public final void listMouseEvent(final MouseEvent e) {
		if (e.isPopupTrigger()) {
            try {
            	
            	ImageSource selected = this.filmStrip.getSelectedImage();
            	
            	if(selected != null) {
            		// The menu is rebuilt from the same three items each time, so repeated
            		// triggers never duplicate entries.
            		this.popupMenu.removeAll();
            		this.popupMenu.add(this.changeCountItem);
                	this.popupMenu.add(this.favoriteItem);
                	this.popupMenu.add(this.removeItem);
	            	this.popupMenu.show(this.filmStrip, e.getX(), e.getY());
            	}

            } catch (Exception ignored) {
            } finally {
                // Runs in finally, so the trigger event is consumed even if showing the menu
                // throws.
                e.consume();
            }
        }
	}

}
