/*
 * Shows one picture inside a NetBeans Visual Library scene and redraws it whenever the picture,
 * the frame or any of five mat slots changes, then hands the decorated result to scene views,
 * comparison views, dialogs, a file or the printer. The setters fire property events on the
 * component itself, and the mat content fires its own events; both arrive at propertyChange, which
 * either loads the bare picture or calls decorate. decorate runs a background worker that builds
 * the image through decorateImage and the decoration service, then puts it into the central widget
 * on the event thread. Every toolbar button has a matching right-click popup menu entry that
 * repeats the same steps, so the two must be changed together. Lifecycle hooks open the frame and
 * mat windows when this view is activated, and close them along with the compare window once no
 * decorate view is showing in the editor area.
 */
package org.dalsatra.artgle.decorate;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingWorker;

import org.dalsatra.artgle.compare.CompareShowTopComponent;
import org.dalsatra.artgle.compare.CompareTopComponent;
import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.enums.GlassType;
import org.dalsatra.artgle.frame.FrameTopComponent;
import org.dalsatra.artgle.image.DecoratePictureContent;
import org.dalsatra.artgle.image.FrameDecorateService;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.image.ImageSaver;
import org.dalsatra.artgle.image.ImageScaler;
import org.dalsatra.artgle.image.MatContent;
import org.dalsatra.artgle.mat.MatTopComponent;
import org.dalsatra.artgle.scene.SceneAction;
import org.dalsatra.artgle.scene.SceneShowTopComponent;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.ui.AddFavoriteDialog;
import org.dalsatra.artgle.ui.AddToSceneDialog;
import org.dalsatra.artgle.ui.BaseInfoDialog;
import org.dalsatra.artgle.ui.BuyDialog;
import org.dalsatra.artgle.ui.DecorateScene;
import org.dalsatra.artgle.ui.SizeDialog;
import org.dalsatra.artgle.util.TCManager;
import org.dalsatra.artgle.utils.ActionUtil;
import org.dalsatra.artgle.utils.ImageUtil;
import org.dalsatra.artgle.utils.PrintUtil;
import org.dalsatra.configuration.ScaleConfiguration;
import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.widget.ImageWidget;
import org.netbeans.api.visual.widget.Widget;
import org.openide.util.Exceptions;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.windows.CloneableTopComponent;
import org.openide.windows.Mode;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Editor-area window that owns one picture, one frame, one mat content and one optional glass
 * type. It listens both to its own property events and to the mat content it creates, so any of
 * these changes ends in a redraw of the central image widget.
 */
public final class DecorateTopComponent extends CloneableTopComponent implements PropertyChangeListener {

    /**
     * Bounding box, in pixels, into which both the bare picture (in propertyChange) and the
     * decorated image (through decorateImage) are resized before display. Changing these values
     * changes what the widget shows and what the double-frame action writes to disk.
     */
    public static final int DECORATE_WIDTH = 500;
    public static final int DECORATE_HEIGHT = 500;
    /**
     * Swing view created by the scene. The constructor places it in the scroll pane, so zooming
     * the scene scrolls inside that pane.
     */
    private JComponent myView;
    private DecorateScene scene;
    /**
     * Central widget whose image is the last completed result. getDecorateImage,
     * getDecoratePictureContent, printing and the double-frame save all read this image, not a
     * freshly computed one, so they reflect whatever the most recent worker or picture change
     * stored.
     */
    private ImageWidget imageWidget;
    /**
     * The service lookups run as field initializers, before the constructor body, so imageScaler
     * and the other services are already set when the constructor calls initMatContent.
     */
    private ImageLoadService imageLoadService = ServiceLocator.findService(ImageLoadService.class);
    private Picture picture;
    private Frame frame;
    /**
     * Replaced in the constructor by a fresh MatContent that has this component registered as a
     * listener. Its mat-slot events drive redraws through propertyChange.
     */
    private MatContent matContent;
    private FrameDecorateService frameDecorateService = ServiceLocator.findService(FrameDecorateService.class);
    private ScaleConfiguration scaleConfiguration = ScaleConfiguration.getInstance();
    private ImageResourceService imageResourceService = ServiceLocator.findService(ImageResourceService.class);
    private ImageScaler imageScaler = ServiceLocator.findService(ImageScaler.class);
    private ImageSaver imageSaver = ServiceLocator.findService(ImageSaver.class);
    /**
     * Stays null until the first non-null setBackImage call creates it. It lives in the scene's
     * background layer, behind the picture widget.
     */
    private ImageWidget backImageWidget;

    /**
     * Returns the process-wide ScaleConfiguration instance captured when this component was
     * created.
     */
    public final ScaleConfiguration getScaleConfiguration() {
        return scaleConfiguration;
    }

    /**
     * Single entry point for redraws. Events for "picture" only reload the undecorated image,
     * while events for the frame and the five mat slots rebuild the full decoration through
     * decorate.
     */
    public final void propertyChange(PropertyChangeEvent evt) {
        // "picture" events come from setPicture through the component's own firePropertyChange.
        // AWT skips firing when the old and new values are both non-null and equal, so setting the
        // same picture again neither reloads the image nor renames the window.
        if (evt.getPropertyName().equals("picture")) {
            // A null picture leaves the title, the widget image and the labels as they were.
            if (picture != null) {
                // The title becomes the bundle's base title plus "-" plus the picture name,
                // replacing the plain title that initComponents set.
                setName(NbBundle.getMessage(DecorateTopComponent.class, "CTL_DecorateTopComponent") + "-" + picture.getName()); //NOI18N
                // Shows the plain picture, with no frame or mats, scaled into the 500 by 500 box.
                // Decoration appears only once a frame or mat event later calls decorate.
                imageWidget.setImage(ImageUtil.resize(imageLoadService.loadPictureImage(picture), DECORATE_WIDTH, DECORATE_HEIGHT));
                updateSizeLabels();
            }
        } else if (evt.getPropertyName().equals("frame")
                || evt.getPropertyName().equals("firstMat")
                || evt.getPropertyName().equals("secondMat")
                || evt.getPropertyName().equals("thirdMat")
                || evt.getPropertyName().equals("fourthMat")
                || evt.getPropertyName().equals("fifthMat")) {
            // Frame events come from setFrame, and the five mat names are fired by the MatContent
            // created in the constructor. Each of these events starts a complete background
            // redraw.
            decorate();
        }
    }

    /**
     * Decorated image sized for display: the 500 by 500 box passed through decorateSourceImage.
     */
    public final Image decorateImage() {
        return decorateSourceImage(DECORATE_WIDTH, DECORATE_HEIGHT);
    }

    /**
     * Builds the full-scale decoration and then resizes it to the given box, for example 500 and
     * 500 from decorateImage. The cast requires that the load and decoration services return a
     * BufferedImage. A null result, which happens when no picture is set, is returned unchanged
     * without a resize.
     */
    public final Image decorateSourceImage(int width, int height) {
        BufferedImage image = (BufferedImage) decorateScaleImage();
        if (image != null) {
            image = ImageUtil.resize(image, width, height);
        }
        return image;
    }

    /**
     * Picks the decoration based on what is set. With no picture it returns null. With a picture
     * but no frame it returns the loaded picture itself. With a frame, it uses the mats as well
     * when the mat content reports at least one mat, otherwise it decorates with the frame alone.
     */
    public final Image decorateScaleImage() {
        if (picture == null) {
            return null;
        } else {
            if (frame == null) {
                return imageLoadService.loadPictureImage(picture);
            } else {
                // isNull on the mat content decides whether mats take part. A mat content that
                // exists but is empty falls through to the frame-only overload.
                if (matContent != null && !matContent.isNull()) {
                    return frameDecorateService.decorate(picture, frame, matContent);
                } else {
                    return frameDecorateService.decorate(picture, frame);
                }
            }
        }
    }

    /**
     * Same branch selection as decorateScaleImage, but it calls the service's NoResizePicture
     * variants. In the no-frame branch both methods return the same loaded picture.
     */
    public final Image decorateImageNoResize() {
        if (picture == null) {
            return null;
        } else {
            if (frame == null) {
                return imageLoadService.loadPictureImage(picture);
            } else {
                if (matContent != null && !matContent.isNull()) {
                    return frameDecorateService.decorateNoResizePicture(picture, frame, matContent);
                } else {
                    return frameDecorateService.decorateNoResizePicture(picture, frame);
                }
            }
        }
    }

    /**
     * Called from propertyChange on frame or mat events, and usable directly to force a redraw.
     * The widget is updated only later, when the worker completes, not before this method returns.
     */
    public final void decorate() {
        // The double-frame button starts disabled in the constructor. It becomes usable only after
        // the first decoration request, so a bare picture cannot be saved as a framed copy.
        addFrameBtn.setEnabled(true);
        SwingWorker decorateWorker = new SwingWorker<Image, Void>() {
            protected final Image doInBackground() {
                // Runs off the event thread and reads the picture, frame and mat content fields as
                // they are at that moment.
                return decorateImage();
            }

            // done runs on the event thread, so changing the widget and labels here is allowed. If
            // decoration fails, get throws ExecutionException, which is only logged, and the
            // widget keeps its previous image.
            protected final void done() {
                try {
                    // A null result, when no picture is set, clears the widget image.
                    imageWidget.setImage(get());
                    // Validating the scene lets it lay out again around the new image size before
                    // the labels are refreshed.
                    scene.validate();
                    updateSizeLabels();
                } catch (InterruptedException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (ExecutionException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        };
        // Each call starts its own worker. When calls come in quick succession, the widget ends up
        // showing whichever worker finishes last.
        decorateWorker.execute();
    }

    /**
     * Builds the form, wires the scene and its popup menu, and subscribes to mat and self events.
     * The order matters: initComponents must come first because later steps use decoratePane and
     * addFrameBtn.
     */
    public DecorateTopComponent() {
        initComponents();
        this.scene = new DecorateScene();
        myView = scene.createView();
        this.decoratePane.setViewportView(myView);
        imageWidget = new ImageWidget(scene);
        // Surrounds the picture with a 3-pixel image border drawn from the shadow icon resource on
        // each side.
        imageWidget.setBorder(org.netbeans.api.visual.border.BorderFactory.createImageBorder(new Insets(3, 3, 3, 3), ImageUtilities.loadImage("icon/shadow_normal.png")));
        this.scene.addCenterWidget(imageWidget);
        scene.validate();

        // Right-click menu that repeats the toolbar actions one for one. Each item is labeled with
        // the same bundle tooltip text as its button, and its body repeats the matching private
        // handler further down.
        final JPopupMenu menu = new JPopupMenu();
        menu.add(new AbstractAction(NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.increaseBtn.ToolTipText")) {
            public void actionPerformed(ActionEvent e) {
                // Each step adds 0.1 to the zoom factor, for example 1.0 to 1.1 to 1.2. The view
                // is then validated and repainted so the new scale shows at once.
                scene.setZoomFactor(scene.getZoomFactor() + 0.1);
                scene.validate();
                DecorateTopComponent.this.repaint();
            }
        });
        menu.add(new AbstractAction(NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.decreaseBtn.ToolTipText")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Subtracts 0.1 per step. No lower limit is applied in this code, so the scene
                // receives whatever difference results.
                scene.setZoomFactor(scene.getZoomFactor() - 0.1);
                scene.validate();
                DecorateTopComponent.this.repaint();
            }
        });
        menu.add(new AbstractAction(NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.resetBtn.ToolTipText")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Returns the scene to its natural 1.0 scale.
                scene.setZoomFactor(1.0);
                scene.validate();
                DecorateTopComponent.this.repaint();
            }
        });
        menu.add(new AbstractAction(NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.backColorBtn.ToolTipText")) {
            public void actionPerformed(ActionEvent e) {
                // The scene background is cast to Color so it can seed the chooser. If the user
                // cancels, the chooser returns null and the background stays the same.
                Color bgColor = JColorChooser.showDialog(null, NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.chooseBGColor"), (Color) scene.getBackground());
                if (bgColor != null) {
                    scene.setBackground(bgColor);
                }
            }
        });
        menu.add(new AbstractAction(NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.sceneBtn.ToolTipText")) {
            public void actionPerformed(ActionEvent e) {
                // Hands this component to a new SceneAction, just as the toolbar's scene button
                // does.
                SceneAction sceneAction = new SceneAction(DecorateTopComponent.this);
                sceneAction.actionPerformed(e);
            }
        });
        menu.add(new AbstractAction(NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.addToSceneBtn.ToolTipText")) {
            public void actionPerformed(ActionEvent e) {
                // Same three-way choice as addToSceneBtnActionPerformed: a single open scene gets
                // the image directly, several scenes open a picker dialog, and none leads to an
                // offer to create one.
                List<Scene> scenes = SceneShowTopComponent.findShowingScene();
                if (!scenes.isEmpty()) {
                    if (scenes.size() == 1) {
                        SceneShowTopComponent showTop = SceneShowTopComponent.findShowingScene(scenes.get(0));
                        if (showTop != null) {
                            if (showTop.getScene() == null) {
                                // The third argument parses the second element of the scaler's
                                // size array as a Float, so that element must be numeric text.
                                showTop.initImage(getPicture().getName(), getDecorateImage(), Float.valueOf(imageScaler.getSize(getDecoratePictureContent())[1]));
                            } else {
                                showTop.addImage(getPicture().getName(), getDecorateImage(), Float.valueOf(imageScaler.getSize(getDecoratePictureContent())[1]));
                            }
                            showTop.requestActive();
                        }
                    } else {
                        new AddToSceneDialog(scenes, DecorateTopComponent.this).setVisible(true);
                    }
                } else {
                    // showConfirmDialog returns YES_OPTION, and OK_OPTION has the same value 0, so
                    // choosing yes starts a new scene.
                    int status = JOptionPane.showConfirmDialog(null, NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.whetherNewScene"));
                    if (status == JOptionPane.OK_OPTION) {
                        SceneAction sceneAction = new SceneAction(DecorateTopComponent.this);
                        sceneAction.actionPerformed(e);
                    }
                }
            }
        });
        menu.add(new AbstractAction(NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.addCompareBtn.ToolTipText")) {
            public void actionPerformed(ActionEvent e) {
                // Adds a snapshot of this view's current content to the single compare window and
                // brings that window forward.
                CompareTopComponent compareTopComponent = CompareTopComponent.findInstance();
                compareTopComponent.addDecoratePictureContent(getDecoratePictureContent());
                compareTopComponent.open();
                compareTopComponent.requestActive();
            }
        });
        menu.add(new AbstractAction(NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.beginCompareBtn.ToolTipText")) {
            public void actionPerformed(ActionEvent e) {
                // The right side of the comparison is the content stored in the compare window.
                // The left side is taken from the first showing decorate view, which need not be
                // this instance.
                DecoratePictureContent content = CompareTopComponent.findInstance().getDecoratePictureContent();
                if (content == null) {
                    JOptionPane.showMessageDialog(DecorateTopComponent.this, NbBundle.getMessage(CompareTopComponent.class, "CompareTopComponent.no.compare"));
                } else {
                    CompareShowTopComponent compareShowTopComponent = CompareShowTopComponent.findInstance();
                    compareShowTopComponent.setRightContent(content);
                    compareShowTopComponent.setLeftContent(DecorateTopComponent.findShowingDecorateTopComponent().getDecoratePictureContent());
                    compareShowTopComponent.open();
                    compareShowTopComponent.requestActive();
                }
            }
        });
        menu.add(new AbstractAction(NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.addFrameBtn.ToolTipText")) {
            public void actionPerformed(ActionEvent e) {
                // Saves the displayed image, builds a new Picture from the saved file, and opens
                // it in a new decorate view, so the framed result can itself be framed again. This
                // is the same sequence as addFrameBtnActionPerformed.
                File decorate = imageResourceService.getDecorateMatFramePictureFile(picture, frame, matContent);
                if (!decorate.exists()) {
                    try {
                        decorate.createNewFile();
                    } catch (IOException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
                try {
                    imageSaver.saveImage(new FileOutputStream(decorate), ImageUtil.toBufferedImage(imageWidget.getImage()));
                } catch (FileNotFoundException ex) {
                    Exceptions.printStackTrace(ex);
                }
                Picture doublePicture = new Picture();
                doublePicture.setName(picture.getName() + "-" + NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.doubleFrame"));
                doublePicture.setPath(decorate.getAbsolutePath());
                doublePicture.setEnable(false);
                doublePicture.setPrintWidth(picture.getPrintWidth());
                doublePicture.setPrintHeight(picture.getPrintHeight());
                DecorateTopComponent decorateTopComponent = new DecorateTopComponent();
                decorateTopComponent.setPicture(doublePicture);
                decorateTopComponent.open();
                decorateTopComponent.disableButton();
                decorateTopComponent.requestActive();
            }
        });
        menu.add(new AbstractAction(NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.baseBtn.ToolTipText")) {
            public void actionPerformed(ActionEvent e) {
                // Opens the information dialog with this component as its argument.
                new BaseInfoDialog(DecorateTopComponent.this).setVisible(true);
            }
        });
        menu.add(new AbstractAction(NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.addFavorite.ToolTipText")) {
            public void actionPerformed(ActionEvent e) {
                new AddFavoriteDialog(getDecoratePictureContent()).setVisible(true);
            }
        });
        menu.add(new AbstractAction(NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.buyBtn.ToolTipText")) {
            public void actionPerformed(ActionEvent e) {
                new BuyDialog(getDecoratePictureContent()).setVisible(true);
            }
        });
        menu.add(new AbstractAction(NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.saveBtn.ToolTipText")) {
            public void actionPerformed(ActionEvent e) {
                new SizeDialog(DecorateTopComponent.this).setVisible(true);
            }
        });
        menu.add(new AbstractAction(NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.printBtn.ToolTipText")) {
            public void actionPerformed(ActionEvent e) {
                // Prints the widget image at the page origin on a single page. The same Printable
                // logic appears in printBtnActionPerformed.
                PrintUtil.print(new Printable() {
                    public final int print(Graphics g, PageFormat pageFormat, int pageIndex) {
                        // The image is drawn before the page check, but only page 0 is reported as
                        // existing, so the print job stops after one page.
                        g.drawImage(imageWidget.getImage(), 0, 0, null);
                        if (pageIndex == 0) {
                            return Printable.PAGE_EXISTS;
                        } else {
                            return Printable.NO_SUCH_PAGE;
                        }
                    }
                });
            }
        });
        // The provider ignores the widget and location it receives and returns the one shared
        // menu, so a right-click anywhere in the scene shows every action.
        scene.getActions().addAction(ActionFactory.createPopupMenuAction(new PopupMenuProvider() {
            public final JPopupMenu getPopupMenu(Widget widget, Point localLocation) {
                return menu;
            }
        }));
        // A fresh, empty mat content for this view. It replaces the null field value and is what
        // the mat window and the size labels work with.
        this.matContent = new MatContent();
        // At this point picture is still null, because setPicture can only be called once the
        // constructor has returned. The scaler therefore prepares the mat content without a
        // picture.
        imageScaler.initMatContent(matContent, picture);
        // Subscribing here is what makes mat-slot changes reach propertyChange and trigger a
        // redraw.
        matContent.addPropertyChangeListener(this);
        // Listening to its own events lets setPicture and setFrame drive reloads and redraws
        // through the same propertyChange path.
        addPropertyChangeListener(this);
        // Client property read by the NetBeans window system that keeps this non-persistent window
        // in the window model after it is closed.
        putClientProperty("KeepNonPersistentTCInModelWhenClosed", Boolean.TRUE);
        addFrameBtn.setEnabled(false);
        // With no picture or frame set yet, only the mat labels could change here. The others keep
        // their initial bundle text.
        updateSizeLabels();
    }

    /**
     * Writes each size as "width:height" text, for example a print width of 40 and height of 60
     * gives "40:60". The product size comes from the scaler applied to a fresh content snapshot.
     */
    private void updateSizeLabels() {
        if (picture != null) {
            pictureSizeLabel.setText(String.valueOf(picture.getPrintWidth()) + ":" + picture.getPrintHeight());
            // The scaler returns a two-element string array for the finished product. Both
            // elements are shown, and the add-to-scene actions also read the second one.
            String[] size = imageScaler.getSize(getDecoratePictureContent());
            productSizeLabel.setText(size[0] + ":" + size[1]);
        }
        if (frame != null) {
            // Only the frame's width is shown, since a frame has a single width rather than a
            // width and height pair.
            frameWidthLabel.setText(String.valueOf(frame.getWidth()));
        }
        // Each mat label changes only when its slot holds a mat. If a slot later becomes null, its
        // label keeps the text it had before.
        if (matContent != null) {
            Mat firstMat = matContent.getFirstMat();
            if (firstMat != null) {
                firstMatLabel.setText(String.valueOf(matContent.getFirstMatWidth()) + ":" + matContent.getFirstMatHeight());
            }
            Mat secondMat = matContent.getSecondMat();
            if (secondMat != null) {
                secondMatLabel.setText(String.valueOf(matContent.getSecondMatWidth()) + ":" + matContent.getSecondMatHeight());
            }
            Mat thirdMat = matContent.getThirdMat();
            if (thirdMat != null) {
                thirdMatLabel.setText(String.valueOf(matContent.getThirdMatWidth()) + ":" + matContent.getThirdMatHeight());
            }
            Mat fourthMat = matContent.getFourthMat();
            if (fourthMat != null) {
                fourthMatLabel.setText(String.valueOf(matContent.getFourthMatWidth()) + ":" + matContent.getFourthMatHeight());
            }
            Mat fifthMat = matContent.getFifthMat();
            if (fifthMat != null) {
                fifthMatLabel.setText(String.valueOf(matContent.getFifthMatWidth()) + ":" + matContent.getFifthMatHeight());
            }
        }
    }

    /**
     * Returns the same mat content object this view listens to, so changes made by a caller on it
     * fire the mat events that redraw this view.
     */
    public final MatContent getMatContent() {
        return matContent;
    }

    /**
     * Only stores the reference. This method fires no event and registers no listener; the
     * listener registration happens in the constructor, on the object created there.
     */
    public final void setMatContent(MatContent matContent) {
        this.matContent = matContent;
    }

    /**
     * Returns the current frame, or null when the picture is shown without one.
     */
    public final Frame getFrame() {
        return frame;
    }

    /**
     * Fires "frame", which propagates through propertyChange to decorate. Passing the same
     * non-null frame again fires nothing, so no redraw happens.
     */
    public final void setFrame(Frame frame) {
        Frame oldFrame = this.frame;
        this.frame = frame;
        firePropertyChange("frame", oldFrame, frame);
    }

    /**
     * Returns the current picture, or null before setPicture is first called.
     */
    public final Picture getPicture() {
        return picture;
    }

    /**
     * Fires "picture", which retitles the window and loads the undecorated image into the widget.
     * Calls that pass the same picture again are dropped by AWT event filtering.
     */
    public final void setPicture(Picture picture) {
        Picture oldPicture = this.picture;
        this.picture = picture;
        firePropertyChange("picture", oldPicture, picture);
    }

    /**
     * Turns off the favorite and buy toolbar buttons. The double-frame action calls this on the
     * copies it opens.
     */
    public final void disableButton() {
        addFavorite.setEnabled(false);
        buyBtn.setEnabled(false);
    }

    /**
     * A null image removes the background widget from the background layer. A non-null image
     * creates the widget on first use, or otherwise just swaps its image.
     */
    public final void setBackImage(Image image) {
        if (image == null) {
            // The widget reference is kept after removal. A later non-null call therefore skips
            // the creation block and only replaces the image.
            scene.getBackgroundLayer().removeChild(backImageWidget);
        } else {
            if (backImageWidget == null) {
                backImageWidget = new ImageWidget(scene);
                // The move action lets the user drag the background image around behind the
                // picture.
                backImageWidget.getActions().addAction(ActionFactory.createMoveAction());
                backImageWidget.setImage(image);
                // bringToBack places the widget below its siblings, so the background image never
                // covers other widgets in that layer.
                backImageWidget.bringToBack();
                scene.getBackgroundLayer().addChild(backImageWidget);
            }
            backImageWidget.setImage(image);
        }
        // Runs in both branches, so the scene lays out again whether the image was added, replaced
        // or removed.
        scene.validate();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Creates the toolbar buttons, the section labels, the scroll pane and the size panel. The
        // layouts and text that follow place them; handlers are attached button by button.
        actionBar = new javax.swing.JPanel();
        increaseBtn = new org.dalsatra.ui.JOverButton();
        decreaseBtn = new org.dalsatra.ui.JOverButton();
        resetBtn = new org.dalsatra.ui.JOverButton();
        backColorBtn = new org.dalsatra.ui.JOverButton();
        sceneBtn = new org.dalsatra.ui.JOverButton();
        addToSceneBtn = new org.dalsatra.ui.JOverButton();
        addCompareBtn = new org.dalsatra.ui.JOverButton();
        beginCompareBtn = new org.dalsatra.ui.JOverButton();
        addFrameBtn = new org.dalsatra.ui.JOverButton();
        baseBtn = new org.dalsatra.ui.JOverButton();
        addFavorite = new org.dalsatra.ui.JOverButton();
        buyBtn = new org.dalsatra.ui.JOverButton();
        maxBtn = new org.dalsatra.ui.JOverButton();
        saveBtn = new org.dalsatra.ui.JOverButton();
        printBtn = new org.dalsatra.ui.JOverButton();
        closeBtn = new org.dalsatra.ui.JOverButton();
        jSeparator1 = new javax.swing.JSeparator();
        jLabel1 = new javax.swing.JLabel();
        jSeparator2 = new javax.swing.JSeparator();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jSeparator3 = new javax.swing.JSeparator();
        jLabel4 = new javax.swing.JLabel();
        jSeparator4 = new javax.swing.JSeparator();
        decoratePane = new javax.swing.JScrollPane();
        sizePanel = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        pictureSizeLabel = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        frameWidthLabel = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        firstMatLabel = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        secondMatLabel = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        thirdMatLabel = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        fourthMatLabel = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        fifthMatLabel = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        productSizeLabel = new javax.swing.JLabel();

        // The initial preferred size of the whole window, before the window system resizes it.
        setPreferredSize(new java.awt.Dimension(780, 619));

        // Each button takes a normal icon and a rollover icon from the classpath "/icon" folder,
        // with borders and focus painting turned off so only the icon shows.
        increaseBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/zoom1.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(increaseBtn, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "IncreaseBtn")); // NOI18N
        increaseBtn.setToolTipText(org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.increaseBtn.ToolTipText")); // NOI18N
        increaseBtn.setBorderPainted(false);
        increaseBtn.setFocusPainted(false);
        increaseBtn.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/zoom101.png"))); // NOI18N
        // Each button listener delegates to a private handler below. The popup menu items in the
        // constructor repeat those handlers' bodies.
        increaseBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                increaseBtnActionPerformed(evt);
            }
        });

        decreaseBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/zoom2.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(decreaseBtn, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "DecreaseBtn")); // NOI18N
        decreaseBtn.setToolTipText(org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.decreaseBtn.ToolTipText")); // NOI18N
        decreaseBtn.setBorderPainted(false);
        decreaseBtn.setFocusPainted(false);
        decreaseBtn.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/zoom201.png"))); // NOI18N
        decreaseBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                decreaseBtnActionPerformed(evt);
            }
        });

        resetBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/reset.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(resetBtn, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "ResetBtn")); // NOI18N
        resetBtn.setToolTipText(org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.resetBtn.ToolTipText")); // NOI18N
        resetBtn.setBorderPainted(false);
        resetBtn.setFocusPainted(false);
        resetBtn.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/reset01.png"))); // NOI18N
        resetBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                resetBtnActionPerformed(evt);
            }
        });

        backColorBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/color.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(backColorBtn, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "BackgroundColorBtn")); // NOI18N
        backColorBtn.setToolTipText(org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.backColorBtn.ToolTipText")); // NOI18N
        backColorBtn.setBorderPainted(false);
        backColorBtn.setFocusPainted(false);
        backColorBtn.setMargin(new java.awt.Insets(2, 7, 2, 7));
        backColorBtn.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/color01.png"))); // NOI18N
        backColorBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                backColorBtnActionPerformed(evt);
            }
        });

        sceneBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/bgimg.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(sceneBtn, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "NewSceneShowBtn")); // NOI18N
        sceneBtn.setToolTipText(org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.sceneBtn.ToolTipText")); // NOI18N
        sceneBtn.setBorderPainted(false);
        sceneBtn.setFocusPainted(false);
        sceneBtn.setMargin(new java.awt.Insets(2, 7, 2, 7));
        sceneBtn.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/bgimg01.png"))); // NOI18N
        sceneBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sceneBtnActionPerformed(evt);
            }
        });

        addToSceneBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/bgimg1.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(addToSceneBtn, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "AddSceneBtn")); // NOI18N
        addToSceneBtn.setToolTipText(org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.addToSceneBtn.ToolTipText")); // NOI18N
        addToSceneBtn.setBorderPainted(false);
        addToSceneBtn.setFocusPainted(false);
        addToSceneBtn.setMargin(new java.awt.Insets(2, 2, 2, 2));
        addToSceneBtn.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/bgimg101.png"))); // NOI18N
        addToSceneBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addToSceneBtnActionPerformed(evt);
            }
        });

        addCompareBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/vs1.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(addCompareBtn, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "AddCompareBtn")); // NOI18N
        addCompareBtn.setToolTipText(org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.addCompareBtn.ToolTipText")); // NOI18N
        addCompareBtn.setBorderPainted(false);
        addCompareBtn.setFocusPainted(false);
        addCompareBtn.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/vs101.png"))); // NOI18N
        addCompareBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addCompareBtnActionPerformed(evt);
            }
        });

        beginCompareBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/vs2.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(beginCompareBtn, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "BeginCompareBtn")); // NOI18N
        beginCompareBtn.setToolTipText(org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.beginCompareBtn.ToolTipText")); // NOI18N
        beginCompareBtn.setBorderPainted(false);
        beginCompareBtn.setFocusPainted(false);
        beginCompareBtn.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/vs201.png"))); // NOI18N
        beginCompareBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                beginCompareBtnActionPerformed(evt);
            }
        });

        addFrameBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/twoframe.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(addFrameBtn, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "DoubleFrameBtn")); // NOI18N
        addFrameBtn.setToolTipText(org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.addFrameBtn.ToolTipText")); // NOI18N
        addFrameBtn.setBorderPainted(false);
        addFrameBtn.setFocusPainted(false);
        addFrameBtn.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/twoframe01.png"))); // NOI18N
        addFrameBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addFrameBtnActionPerformed(evt);
            }
        });

        baseBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/profile.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(baseBtn, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "InformationBtn")); // NOI18N
        baseBtn.setToolTipText(org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.baseBtn.ToolTipText")); // NOI18N
        baseBtn.setBorderPainted(false);
        baseBtn.setFocusPainted(false);
        baseBtn.setRolloverSelectedIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/profile01.png"))); // NOI18N
        baseBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                baseBtnActionPerformed(evt);
            }
        });

        addFavorite.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/shou.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(addFavorite, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "FavoriteBtn")); // NOI18N
        addFavorite.setToolTipText(org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.addFavorite.ToolTipText")); // NOI18N
        addFavorite.setBorderPainted(false);
        addFavorite.setFocusPainted(false);
        addFavorite.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/shou01.png"))); // NOI18N
        addFavorite.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addFavoriteActionPerformed(evt);
            }
        });

        buyBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/buy.png"))); // NOI18N
        buyBtn.setToolTipText(org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.buyBtn.ToolTipText")); // NOI18N
        buyBtn.setBorderPainted(false);
        buyBtn.setFocusPainted(false);
        buyBtn.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/buy01.png"))); // NOI18N
        buyBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buyBtnActionPerformed(evt);
            }
        });

        maxBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/sozoom.png"))); // NOI18N
        maxBtn.setToolTipText(org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.maxBtn.ToolTipText")); // NOI18N
        maxBtn.setBorderPainted(false);
        maxBtn.setFocusPainted(false);
        maxBtn.setMargin(new java.awt.Insets(2, 7, 2, 7));
        maxBtn.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/sozoom01.png"))); // NOI18N
        maxBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                maxBtnActionPerformed(evt);
            }
        });

        saveBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/save.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(saveBtn, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "SaveBtn")); // NOI18N
        saveBtn.setToolTipText(org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.saveBtn.ToolTipText")); // NOI18N
        saveBtn.setBorderPainted(false);
        saveBtn.setFocusPainted(false);
        saveBtn.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/save01.png"))); // NOI18N
        saveBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveBtnActionPerformed(evt);
            }
        });

        printBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/print.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(printBtn, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "PrintBtn")); // NOI18N
        printBtn.setToolTipText(org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.printBtn.ToolTipText")); // NOI18N
        printBtn.setBorderPainted(false);
        printBtn.setFocusPainted(false);
        printBtn.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/print01.png"))); // NOI18N
        printBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printBtnActionPerformed(evt);
            }
        });

        closeBtn.setIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/close.png"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(closeBtn, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "CloseBtn")); // NOI18N
        closeBtn.setToolTipText(org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.closeBtn.ToolTipText")); // NOI18N
        closeBtn.setBorderPainted(false);
        closeBtn.setFocusPainted(false);
        closeBtn.setRolloverIcon(new javax.swing.ImageIcon(getClass().getResource("/icon/close01.png"))); // NOI18N
        closeBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeBtnActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.jLabel1.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel2, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.jLabel2.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel3, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.jLabel3.text")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel4, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.jLabel4.text")); // NOI18N

        // Lays the toolbar out as pairs of 40-pixel buttons side by side. Vertically, it stacks
        // four sections, each opened by a separator and a text label.
        org.jdesktop.layout.GroupLayout actionBarLayout = new org.jdesktop.layout.GroupLayout(actionBar);
        actionBar.setLayout(actionBarLayout);
        actionBarLayout.setHorizontalGroup(
            actionBarLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(actionBarLayout.createSequentialGroup()
                .add(actionBarLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(actionBarLayout.createSequentialGroup()
                        .add(increaseBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(decreaseBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(actionBarLayout.createSequentialGroup()
                        .add(sceneBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(addToSceneBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(actionBarLayout.createSequentialGroup()
                        .add(addCompareBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(beginCompareBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(actionBarLayout.createSequentialGroup()
                        .add(addFrameBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(baseBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(actionBarLayout.createSequentialGroup()
                        .add(backColorBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(resetBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(jSeparator3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 99, Short.MAX_VALUE)
                    .add(actionBarLayout.createSequentialGroup()
                        .add(addFavorite, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(buyBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(actionBarLayout.createSequentialGroup()
                        .add(32, 32, 32)
                        .add(jLabel3)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 37, Short.MAX_VALUE))
                    .add(jSeparator4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 99, Short.MAX_VALUE)
                    .add(actionBarLayout.createSequentialGroup()
                        .add(saveBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(printBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(actionBarLayout.createSequentialGroup()
                        .add(maxBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(closeBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(actionBarLayout.createSequentialGroup()
                        .add(31, 31, 31)
                        .add(jLabel4)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 32, Short.MAX_VALUE))
                    .add(actionBarLayout.createSequentialGroup()
                        .add(33, 33, 33)
                        .add(jLabel1))
                    .add(actionBarLayout.createSequentialGroup()
                        .add(33, 33, 33)
                        .add(jLabel2))
                    .add(jSeparator2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 99, Short.MAX_VALUE)
                    .add(jSeparator1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 99, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The vertical order runs zoom and colour, then scene, compare and frame actions, then
        // favorite and buy, then save, print, maximise and close. The fixed gaps between groups
        // come from the form designer.
        actionBarLayout.setVerticalGroup(
            actionBarLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(actionBarLayout.createSequentialGroup()
                .addContainerGap()
                .add(jSeparator1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel1)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(actionBarLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(increaseBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(decreaseBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(actionBarLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(backColorBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(resetBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(19, 19, 19)
                .add(jSeparator2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel2)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(actionBarLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(addToSceneBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(sceneBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(2, 2, 2)
                .add(actionBarLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(addCompareBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(beginCompareBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(actionBarLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(addFrameBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(baseBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jSeparator3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(2, 2, 2)
                .add(jLabel3)
                .add(18, 18, 18)
                .add(actionBarLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(addFavorite, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(buyBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jSeparator4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel4)
                .add(10, 10, 10)
                .add(actionBarLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(saveBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(printBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(actionBarLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(maxBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(closeBtn, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Size labels start with the bundle's "None" text and are overwritten only by
        // updateSizeLabels, once the matching value exists.
        sizePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "sizePanel.title"))); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(jLabel5, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "size.picture")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(pictureSizeLabel, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "None")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel6, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "size.frame")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(frameWidthLabel, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "None")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel7, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "size.firstmat")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(firstMatLabel, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "None")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel8, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "size.secondmat")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(secondMatLabel, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "None")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel10, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "size.thirdmat")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(thirdMatLabel, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "None")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel12, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "size.fourthmat")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(fourthMatLabel, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "None")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel14, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "size.fifthmat")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(fifthMatLabel, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "None")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(jLabel9, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "size.product")); // NOI18N

        org.openide.awt.Mnemonics.setLocalizedText(productSizeLabel, org.openide.util.NbBundle.getMessage(DecorateTopComponent.class, "None")); // NOI18N

        org.jdesktop.layout.GroupLayout sizePanelLayout = new org.jdesktop.layout.GroupLayout(sizePanel);
        sizePanel.setLayout(sizePanelLayout);
        // All size pairs sit in one row, from product size through the fifth mat, and share a
        // baseline vertically.
        sizePanelLayout.setHorizontalGroup(
            sizePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(sizePanelLayout.createSequentialGroup()
                .add(jLabel9)
                .add(1, 1, 1)
                .add(productSizeLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jLabel5)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pictureSizeLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel6)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(frameWidthLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel7)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(firstMatLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel8)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(secondMatLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel10)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(thirdMatLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel12)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(fourthMatLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel14)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(fifthMatLabel)
                .addContainerGap(224, Short.MAX_VALUE))
        );
        sizePanelLayout.setVerticalGroup(
            sizePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(sizePanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(sizePanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel9)
                    .add(jLabel5)
                    .add(productSizeLabel)
                    .add(pictureSizeLabel)
                    .add(jLabel6)
                    .add(frameWidthLabel)
                    .add(jLabel7)
                    .add(firstMatLabel)
                    .add(jLabel8)
                    .add(secondMatLabel)
                    .add(jLabel10)
                    .add(thirdMatLabel)
                    .add(jLabel12)
                    .add(fourthMatLabel)
                    .add(jLabel14)
                    .add(fifthMatLabel))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The main layout puts the toolbar on the left and stacks the scrolling scene above the
        // size panel on the right. Only the scene pane grows vertically.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(16, 16, 16)
                .add(actionBar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(decoratePane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 742, Short.MAX_VALUE)
                    .add(sizePanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(actionBar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(layout.createSequentialGroup()
                        .add(decoratePane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 527, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(sizePanel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
        );

        // Default title and tooltip. propertyChange later appends the picture name to this title.
        setName(NbBundle.getMessage(DecorateTopComponent.class, "CTL_DecorateTopComponent"));
        setToolTipText(NbBundle.getMessage(DecorateTopComponent.class, "HINT_DecorateTopComponent"));
    }//GEN-END:initComponents

    /**
     * Toolbar zoom in: adds 0.1 to the scene zoom, then relayouts and repaints.
     */
    private void increaseBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_increaseBtnActionPerformed
        scene.setZoomFactor(scene.getZoomFactor() + 0.1);
        scene.validate();
        repaint();
    }//GEN-LAST:event_increaseBtnActionPerformed

    /**
     * Toolbar zoom out: subtracts 0.1 with no bound applied here.
     */
    private void decreaseBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_decreaseBtnActionPerformed
        scene.setZoomFactor(scene.getZoomFactor() - 0.1);
        scene.validate();
        repaint();
    }//GEN-LAST:event_decreaseBtnActionPerformed

    /**
     * Toolbar zoom reset back to a factor of 1.0.
     */
    private void resetBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_resetBtnActionPerformed
        scene.setZoomFactor(1.0);
        scene.validate();
        repaint();
    }//GEN-LAST:event_resetBtnActionPerformed

    /**
     * Opens a colour chooser seeded with the current scene background. A cancelled chooser returns
     * null and nothing changes.
     */
    private void backColorBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_backColorBtnActionPerformed
        Color bgColor = JColorChooser.showDialog(null, NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.chooseBGColor"), (Color) scene.getBackground());
        if (bgColor != null) {
            scene.setBackground(bgColor);
        }
    }//GEN-LAST:event_backColorBtnActionPerformed

    /**
     * Passes this component to SceneAction, which receives the original button event.
     */
    private void sceneBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_sceneBtnActionPerformed
        SceneAction sceneAction = new SceneAction(this);
        sceneAction.actionPerformed(evt);
    }//GEN-LAST:event_sceneBtnActionPerformed

    /**
     * Looks up the scenes currently showing and sends this view's displayed image to the right
     * place, depending on how many there are.
     */
    private void addToSceneBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addToSceneBtnActionPerformed
        List<Scene> scenes = SceneShowTopComponent.findShowingScene();
        if (!scenes.isEmpty()) {
            if (scenes.size() == 1) {
                // With exactly one scene, its show window is looked up. If no window is found for
                // it, nothing happens.
                SceneShowTopComponent showTop = SceneShowTopComponent.findShowingScene(scenes.get(0));
                if (showTop != null) {
                    if (showTop.getScene() == null) {
                        // A show window without a scene yet is initialised with this image, while
                        // one that already has a scene gets the image added. In both cases the
                        // picture name, the displayed image and a scale value go along. For
                        // example, a size array of ["40", "60"] passes 60.0f.
                        showTop.initImage(getPicture().getName(), getDecorateImage(), Float.valueOf(imageScaler.getSize(getDecoratePictureContent())[1]));
                    } else {
                        showTop.addImage(getPicture().getName(), getDecorateImage(), Float.valueOf(imageScaler.getSize(getDecoratePictureContent())[1]));
                    }
                    showTop.requestActive();
                }
            } else {
                // With several scenes open, a dialog lets the user choose the target, receiving
                // the scene list and this view.
                new AddToSceneDialog(scenes, this).setVisible(true);
            }
        } else {
            // With no scene open, the user is asked whether to create one. Only the yes answer,
            // whose value 0 equals OK_OPTION, starts SceneAction.
            int status = JOptionPane.showConfirmDialog(null, NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.whetherNewScene"));
            if (status == JOptionPane.OK_OPTION) {
                SceneAction sceneAction = new SceneAction(this);
                sceneAction.actionPerformed(evt);
            }
        }
    }//GEN-LAST:event_addToSceneBtnActionPerformed

    /**
     * Adds this view's content snapshot to the compare window, then opens and focuses that window.
     */
    private void addCompareBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addCompareBtnActionPerformed
        CompareTopComponent compareTopComponent = CompareTopComponent.findInstance();
        compareTopComponent.addDecoratePictureContent(getDecoratePictureContent());
        compareTopComponent.open();
        compareTopComponent.requestActive();
    }//GEN-LAST:event_addCompareBtnActionPerformed

    /**
     * Needs a stored comparison candidate. Without one, a message is shown and nothing opens.
     */
    private void beginCompareBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_beginCompareBtnActionPerformed
        DecoratePictureContent content = CompareTopComponent.findInstance().getDecoratePictureContent();
        if (content == null) {
            JOptionPane.showMessageDialog(this, NbBundle.getMessage(CompareTopComponent.class, "CompareTopComponent.no.compare"));
        } else {
            CompareShowTopComponent compareShowTopComponent = CompareShowTopComponent.findInstance();
            compareShowTopComponent.setRightContent(content);
            // The left side comes from the first showing decorate view found in editor mode, which
            // may be a different instance than the one whose button was pressed.
            compareShowTopComponent.setLeftContent(DecorateTopComponent.findShowingDecorateTopComponent().getDecoratePictureContent());
            compareShowTopComponent.open();
            compareShowTopComponent.requestActive();
        }
    }//GEN-LAST:event_beginCompareBtnActionPerformed

    /**
     * Saves the displayed framed image to a file and reopens it as a new picture, so a second
     * frame and mats can be applied around the first.
     */
    private void addFrameBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addFrameBtnActionPerformed
        // The resource service chooses the target file from the picture, frame and mat content, so
        // the same combination reuses the same file.
        File decorate = imageResourceService.getDecorateMatFramePictureFile(picture, frame, matContent);
        // A missing file is created first. An IOException from creation is only logged, and the
        // save below is still attempted.
        if (!decorate.exists()) {
            try {
                decorate.createNewFile();
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        try {
            // Writes the widget's current image, which is the display-sized version at most 500 by
            // 500, not a full-scale render. FileNotFoundException is logged and the new view still
            // opens.
            imageSaver.saveImage(new FileOutputStream(decorate), ImageUtil.toBufferedImage(imageWidget.getImage()));
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        }
        // The copy points to the saved file and keeps the original print width and height, so the
        // size labels and scaler work from the original dimensions rather than from the saved
        // pixels.
        Picture doublePicture = new Picture();
        doublePicture.setName(picture.getName() + "-" + NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.doubleFrame"));
        doublePicture.setPath(decorate.getAbsolutePath());
        // The copy is marked with enable set to false.
        doublePicture.setEnable(false);
        doublePicture.setPrintWidth(picture.getPrintWidth());
        doublePicture.setPrintHeight(picture.getPrintHeight());
        DecorateTopComponent decorateTopComponent = new DecorateTopComponent();
        // setPicture runs before open so the new view already has its title and image.
        // disableButton then turns off favorite and buy for the copy.
        decorateTopComponent.setPicture(doublePicture);
        decorateTopComponent.open();
        decorateTopComponent.disableButton();
        decorateTopComponent.requestActive();
    }//GEN-LAST:event_addFrameBtnActionPerformed

    private void baseBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_baseBtnActionPerformed
        // Opens the information dialog with this component as its argument.
        new BaseInfoDialog(this).setVisible(true);
    }//GEN-LAST:event_baseBtnActionPerformed

    private void addFavoriteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addFavoriteActionPerformed
        // The favorite dialog receives a snapshot of the current picture, frame, mats, image and
        // glass type.
        new AddFavoriteDialog(getDecoratePictureContent()).setVisible(true);
    }//GEN-LAST:event_addFavoriteActionPerformed

    private void buyBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buyBtnActionPerformed
        // The purchase dialog receives the same kind of content snapshot as the favorite dialog.
        new BuyDialog(getDecoratePictureContent()).setVisible(true);
    }//GEN-LAST:event_buyBtnActionPerformed

    private void maxBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_maxBtnActionPerformed
        // Looks up the window system's full-screen toggle action by its layer path and runs it
        // with the button event.
        Action action = ActionUtil.getAction("Actions/Window/org-netbeans-core-windows-actions-ToggleFullScreenAction.instance");
        action.actionPerformed(evt);
    }//GEN-LAST:event_maxBtnActionPerformed

    private void saveBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveBtnActionPerformed
        // Opens the size dialog with this component as its argument.
        new SizeDialog(this).setVisible(true);
    }//GEN-LAST:event_saveBtnActionPerformed

    private void printBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_printBtnActionPerformed
        // Prints the widget image at the page origin, reporting only page 0 as existing, so
        // exactly one page is printed.
        PrintUtil.print(new Printable() {
            public final int print(Graphics g, PageFormat pageFormat, int pageIndex) {
                g.drawImage(imageWidget.getImage(), 0, 0, null);
                if (pageIndex == 0) {
                    return Printable.PAGE_EXISTS;
                } else {
                    return Printable.NO_SUCH_PAGE;
                }
            }
        });
    }//GEN-LAST:event_printBtnActionPerformed

    private void closeBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_closeBtnActionPerformed
        // Asks for confirmation with a yes/no dialog. YES_OPTION and OK_OPTION are both 0, so a
        // yes answer closes the window.
        int status = JOptionPane.showConfirmDialog(this, NbBundle.getMessage(DecorateTopComponent.class, "DecorateTopComponent.confirm.close"), "", JOptionPane.YES_NO_OPTION);
        if (status == JOptionPane.OK_OPTION) {
            close();
        }
    }//GEN-LAST:event_closeBtnActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton addCompareBtn;
    private javax.swing.JButton addFavorite;
    private javax.swing.JButton addFrameBtn;
    private javax.swing.JButton addToSceneBtn;
    private javax.swing.JPanel actionBar;
    private javax.swing.JButton backColorBtn;
    private javax.swing.JButton baseBtn;
    private javax.swing.JButton beginCompareBtn;
    private javax.swing.JButton buyBtn;
    private javax.swing.JButton closeBtn;
    private javax.swing.JScrollPane decoratePane;
    private javax.swing.JButton decreaseBtn;
    private javax.swing.JLabel fifthMatLabel;
    private javax.swing.JLabel firstMatLabel;
    private javax.swing.JLabel fourthMatLabel;
    private javax.swing.JLabel frameWidthLabel;
    private javax.swing.JButton increaseBtn;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JSeparator jSeparator4;
    private javax.swing.JButton maxBtn;
    private javax.swing.JLabel pictureSizeLabel;
    private javax.swing.JButton printBtn;
    private javax.swing.JLabel productSizeLabel;
    private javax.swing.JButton resetBtn;
    private javax.swing.JButton saveBtn;
    private javax.swing.JButton sceneBtn;
    private javax.swing.JLabel secondMatLabel;
    private javax.swing.JPanel sizePanel;
    private javax.swing.JLabel thirdMatLabel;
    /**
     * Glass choice included in content snapshots. It is null until setGlassType is called and does
     * not affect the rendered image in this view.
     */
    private GlassType glassType;
    // End of variables declaration//GEN-END:variables

    /**
     * Creates a new instance; used when deserializing.
     */
    public static synchronized DecorateTopComponent getDefault() {
        return new DecorateTopComponent();
    }

    /**
     * Replaces this in object stream.
     */
    @Override
    public Object writeReplace() {
        // Serialization writes the small helper instead of the window, so no picture, frame or
        // mats are stored.
        return new ResolvableHelper();
    }

    @Override
    public int getPersistenceType() {
        // The window system never saves this window between sessions.
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    protected void componentActivated() {
        TCManager.openFrameAndMatTC();
        FrameTopComponent.findInstance().setFrame(frame);
        requestActive();

    }

    @Override
    protected void componentClosed() {
        if (findShowingDecorateTopComponent() == null) {
            MatTopComponent.findInstance().close();
            FrameTopComponent.findInstance().close();
            CompareTopComponent.findInstance().close();
        }
    }

    @Override
    protected String preferredID() {
        // Base identifier the window system uses for instances of this window.
        return "DecorateTopComponent";
    }

    /**
     * Finds the mode whose name equals "editor", ignoring case, then returns the first of its
     * windows that is a decorate view and is currently showing. It returns null when there is no
     * editor mode or no such window.
     */
    public static DecorateTopComponent findShowingDecorateTopComponent() {
        WindowManager wm = WindowManager.getDefault();
        Set<? extends Mode> modes = wm.getModes();
        Mode mode = null;
        for (Mode editorMode : modes) {
            if (editorMode.getName().equalsIgnoreCase("editor")) {
                mode = editorMode;
                break;
            }
        }
        if (mode != null) {
            for (TopComponent tc : mode.getTopComponents()) {
                if (tc.isShowing() && tc instanceof DecorateTopComponent) {
                    return (DecorateTopComponent) tc;
                }
            }
        }
        return null;
    }

    final static class ResolvableHelper implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Deserialization yields a fresh empty view through getDefault, never the state that was
         * written.
         */
        public Object readResolve() {
            return DecorateTopComponent.getDefault();
        }
    }

    /**
     * Returns the widget's displayed image, which is the last completed redraw or picture load.
     */
    public final Image getDecorateImage() {
        return imageWidget.getImage();
    }

    /**
     * Builds a new content object on each call from the current picture, mat content, frame,
     * displayed widget image and glass type. This is what the compare, favorite, buy and
     * size-label code consume.
     */
    public final DecoratePictureContent getDecoratePictureContent() {
        DecoratePictureContent content = new DecoratePictureContent();
        content.setPicture(picture);
        content.setMatContent(matContent);
        content.setFrame(frame);
        content.setImage(imageWidget.getImage());
        content.setGlass(glassType);
        return content;
    }

    /**
     * Returns the glass choice, or null if none has been set.
     */
    public final GlassType getGlassType() {
        return glassType;
    }

    /**
     * Only stores the value. It fires no event and causes no redraw; the next content snapshot
     * picks it up.
     */
    public final void setGlassType(GlassType glassType) {
        this.glassType = glassType;
    }
}
