/*
 * Shows a saved Favorite as a leaf node whose default action decorates the favorite's picture and
 * adds it to a scene view. The Favorite sits in the node lookup, and the SceneShowTopComponent
 * passed in receives each image. Each run of the action builds a fresh DecorateTopComponent and
 * copies the picture, frame and any mats into it. It then renders the decorated image and hands it
 * to the scene with a size from ImageScaler.
 */
package org.dalsatra.artgle.node;

import java.awt.Image;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.dalsatra.artgle.decorate.DecorateTopComponent;
import org.dalsatra.artgle.entities.Favorite;
import org.dalsatra.artgle.image.ImageScaler;
import org.dalsatra.artgle.image.MatContent;
import org.dalsatra.artgle.scene.SceneShowTopComponent;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class FavoriteSceneNode extends AbstractNode {

    /**
     * The scene that receives images; every action this node creates adds to this same component.
     */
    private SceneShowTopComponent sceneShowComponent;

    public FavoriteSceneNode(Favorite favorite, SceneShowTopComponent sceneShowComponent) {
        super(Children.LEAF, Lookups.singleton(favorite));
        this.sceneShowComponent = sceneShowComponent;
        String name = favorite.getPicture().getName();
        setName(name);
        setDisplayName(name);
        setIconBaseWithExtension("/icon/tree.png");
    }

    @Override
    public Action getPreferredAction() {
        return new AddFavoriteImageToSceneAction();
    }

    private class AddFavoriteImageToSceneAction extends AbstractAction {

        public AddFavoriteImageToSceneAction() {
            putValue(Action.NAME, NbBundle.getMessage(FavoriteSceneNode.class, "FavoriteSceneNode.add"));
        }

        @Override
        public void actionPerformed(ActionEvent arg0) {
            // The favorite is read back from the lookup, where the constructor placed exactly this
            // object as its only entry.
            Favorite favorite = getLookup().lookup(Favorite.class);
            DecorateTopComponent decorateTopComponent = new DecorateTopComponent();
            decorateTopComponent.setPicture(favorite.getPicture());
            decorateTopComponent.setFrame(favorite.getFrame());
            // Mat content is set only when at least one of the three mats exists, so a favorite
            // without mats is decorated with picture and frame alone.
            if(favorite.getFirstMat() != null || favorite.getSecondMat() !=null || favorite.getThirdMat()!=null) {
                MatContent matContent = new MatContent();
                matContent.setFirstMat(favorite.getFirstMat());
                matContent.setSecondMat(favorite.getSecondMat());
                matContent.setThirdMat(favorite.getThirdMat());
                decorateTopComponent.setMatContent(matContent);
            }
            Image image = decorateTopComponent.decorateImage();
            ImageScaler imageScaller = ServiceLocator.findService(ImageScaler.class);
            // The third argument is the second element of the array ImageScaler.getSize returns
            // for the decorated content, boxed as a Float.
            sceneShowComponent.addImage(decorateTopComponent.getPicture().getName(), image,
                    Float.valueOf(imageScaller.getSize(decorateTopComponent.getDecoratePictureContent())[1]));
        }
    }
}
