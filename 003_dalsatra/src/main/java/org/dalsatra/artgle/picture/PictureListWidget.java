/*
 * Builds one opaque 190×190 cell: the thumbnail is centered horizontally 10 pixels below the top
 * edge inside a 3-pixel shadow image border, and the title label is placed at y=180.
 */
package org.dalsatra.artgle.picture;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;

import org.netbeans.api.visual.border.BorderFactory;
import org.netbeans.api.visual.widget.ImageWidget;
import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;
import org.openide.util.ImageUtilities;

/**
 * List Widget for show title under picture
 */
public class PictureListWidget extends Widget {

    public PictureListWidget(Scene scene, Image image, String title) {
        super(scene);

        setPreferredSize(new Dimension(190, 190));
        setOpaque(true);        
        
        ImageWidget imgWidget = new ImageWidget(scene, image);
        addChild(imgWidget);
        imgWidget.setBorder(BorderFactory.createImageBorder(new Insets(3, 3, 3, 3), ImageUtilities.loadImage("icon/shadow_normal.png")));
        // For a 150-wide thumbnail, x = (190 - 150) / 2 = 20. Image.getWidth returns -1 while the
        // width is still unknown, which would give x = 95.
        imgWidget.setPreferredLocation(new Point((190 - image.getWidth(null)) / 2, 10));
        LabelWidget label = new LabelWidget(scene, title);
        addChild(label);
        // The label sits 10 pixels above the bottom of the preferred 190-pixel height.
        label.setPreferredLocation(new Point(0, 180));
        label.setVerticalAlignment(LabelWidget.VerticalAlignment.CENTER);      

    }   
}
