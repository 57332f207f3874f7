/*
 * A 190 by 190 opaque widget that places an image with a 3-pixel shadow border near the top and a
 * caption label below it.
 */
package org.dalsatra.artgle.manage.ui.preview;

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

public class PictureListWidget extends Widget {

    public PictureListWidget(Scene scene, Image image, String tip) {
	super(scene);
	setPreferredSize(new Dimension(190, 190));
	setOpaque(true);
	ImageWidget imageWidget = new ImageWidget(scene, image);
	addChild(imageWidget);
	imageWidget.setBorder(BorderFactory.createImageBorder(new Insets(3, 3, 3, 3),
		ImageUtilities.loadImage("icon/shadow_normal.png"))); // NOI18N
	// Centres the image horizontally: a 150-wide thumbnail gives x = (190 - 150) / 2 = 20. The y
	// position is fixed at 10.
	imageWidget.setPreferredLocation(new Point(
		(190 - image.getWidth(null))/2, 10));

	LabelWidget labelWidget = new LabelWidget(scene, tip);
	addChild(labelWidget);
	// The label starts at y 180, near the bottom of the 190-high widget.
	labelWidget.setPreferredLocation(new Point(0, 180));
	labelWidget.setVerticalAlignment(LabelWidget.VerticalAlignment.CENTER);
    }

}
