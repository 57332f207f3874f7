/*
 * Builds a leaf node for one favorite, carrying the favorite in its lookup and named after the
 * favorite's picture.
 */
package org.dalsatra.artgle.node;

import org.dalsatra.artgle.entities.Favorite;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.lookup.Lookups;

/**
 * A favorite of a user, named after its picture.
 */
public class FavoriteNode extends AbstractNode {

    public FavoriteNode(Favorite favorite) {
        // A leaf node; the favorite is its only lookup entry, so actions on the node can find it.
        super(Children.LEAF, Lookups.singleton(favorite));
        // Requires the favorite to have a picture; its name serves as both the node name and the
        // display name.
        String name = favorite.getPicture().getName();
        this.setName(name);
        this.setDisplayName(name);
        this.setIconBaseWithExtension("/icon/tree.png");
    }
}
