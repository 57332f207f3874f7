/*
 * Supplies the film strip image for one NetPicture. loadImage, which the ASyncImageSource base
 * calls, finds the local thumbnail file keyed by the picture's number. If that file is missing or
 * empty, it downloads the thumbnail from the picture's URL first. It then decodes the file through
 * the image load service. getImageLocation reports the same file path.
 */
package org.dalsatra.artgle.net.picture;

import java.awt.image.BufferedImage;
import java.io.File;

import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.NetworkUtil;
import org.jdesktop.swingx.filmstrip.ASyncImageSource;

public class NetPictureImageSource extends ASyncImageSource {
    
    private NetPicture picture;
    /**
     * Both services are looked up through ServiceLocator once for each image source, when the
     * source is constructed.
     */
    private ImageResourceService imageResourceService=  ServiceLocator.findService(ImageResourceService.class);
    private ImageLoadService imageLoadService=ServiceLocator.findService(ImageLoadService.class);

    public NetPictureImageSource(NetPicture op) {
        super(false);
        this.picture=op;
    }

    @Override
    public BufferedImage loadImage() {
        File f=imageResourceService.getDownloadPictureAbbrImageFile(picture.getNumber());
        // A zero-length file counts as missing, so it is downloaded again instead of being
        // decoded.
        if(f==null||!f.exists()||(f.exists()&&f.length()==0)){
            NetworkUtil.download(picture.getAbbrImageUrl(),f.getAbsolutePath());
        }

        return imageLoadService.loadImage(f);
    }

    @Override
    public String getImageName() {
        return picture.getName();
    }

    @Override
    public String getImageLocation() {
        // Returns the path of the thumbnail file whether or not it has been downloaded yet.
        File f=imageResourceService.getDownloadPictureAbbrImageFile(picture.getNumber());
        return f.getAbsolutePath();
    }

    public NetPicture getNetPicture(){
        return this.picture;
    }

}
