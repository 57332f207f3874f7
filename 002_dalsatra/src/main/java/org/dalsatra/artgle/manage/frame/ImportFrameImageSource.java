/*
 * Feeds one frame from an import folder into a film strip, giving its name as the caption and, as
 * its image, the file named after its number in that folder.
 */
package org.dalsatra.artgle.manage.frame;

import java.awt.image.BufferedImage;
import java.io.File;

import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.net.frame.NetFrame;
import org.dalsatra.artgle.services.ServiceLocator;
import org.jdesktop.swingx.filmstrip.ASyncImageSource;

/** A frame of an imported frame file (its JSON and images in a folder) in a film strip. */
public class ImportFrameImageSource extends ASyncImageSource {

    /**
     * The imported record; this class reads only its number and name.
     */
    private NetFrame netFrame;
    private String dir;
    private ImageLoadService imageLoadService =
            ServiceLocator.findService(ImageLoadService.class);

    public ImportFrameImageSource(NetFrame frame, String dir) {
        super(false);
        this.netFrame = frame;
        this.dir = dir;
    }

    @Override
    public BufferedImage loadImage() {
        // loadImage and getImageLocation build the same path: dir /imp and number F12 give
        // /imp/F12.jpg.
        File f = new File(dir, netFrame.getNumber() + ".jpg");
        return imageLoadService.loadImage(f);
    }

    @Override
    public String getImageName() {
        return netFrame.getName();
    }

    @Override
    public String getImageLocation() {
        return new File(dir, netFrame.getNumber() + ".jpg").getAbsolutePath();
    }

    public NetFrame getNetFrame() {
        return netFrame;
    }
}
