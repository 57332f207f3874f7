/*
 * Builds a childless node whose name and display name are both the localized LoadingNode.loading
 * message.
 */
package org.dalsatra.artgle.node;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;

public class LoadingNode extends AbstractNode{

    public LoadingNode() {
        super(Children.LEAF);
        setName(NbBundle.getMessage(LoadingNode.class, "LoadingNode.loading"));
        setDisplayName(NbBundle.getMessage(LoadingNode.class, "LoadingNode.loading"));
    }

}
