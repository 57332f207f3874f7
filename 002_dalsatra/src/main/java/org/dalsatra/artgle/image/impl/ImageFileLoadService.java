/*
 * Turns domain objects (frames, mats, pictures, scenes, products, items) into BufferedImages. Most
 * methods ask the ImageResourceService where the image lives and pass that File to the
 * ImageLoader, returning whatever the loader gives back, including null. The thumbnail methods
 * also build a missing or empty thumb file: they load the full image, resize it to the sizes in
 * ScaleConfiguration, save it through ImageSaveService and return the resized image.
 * loadPictureImageFromCache puts an ImageCacheService lookup in front of the file load. The loader
 * and resource service can be swapped through setters, and the swap affects every later call.
 */
package org.dalsatra.artgle.image.impl;

import java.awt.image.BufferedImage;
import java.io.File;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Item;
import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.entities.Product;
import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.image.DecoratePictureContent;
import org.dalsatra.artgle.image.FrameImageContent;
import org.dalsatra.artgle.image.ImageCacheService;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageLoader;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.image.ImageSaveService;
import org.dalsatra.artgle.image.MatContent;
import org.dalsatra.artgle.image.MatImageContent;
import org.dalsatra.artgle.utils.ImageUtil;
import org.dalsatra.configuration.ScaleConfiguration;

public class ImageFileLoadService implements ImageLoadService {

    /**
     * The configuration singleton is fetched once, when the instance is built, and supplies the
     * width and height of every thumbnail this class generates.
     */
    private ScaleConfiguration scaleCondiguration = ScaleConfiguration.getInstance();
    private ImageLoader imageLoader;
    private ImageResourceService imageResourceService;
    private ImageCacheService imageCacheService;
    private ImageSaveService imageSaveService;

    /**
     * Constructor for ImageFileLoadService.
     * @param imageLoader ImageLoader
     * @param imageResourceService ImageResourceService
     * @param imageCacheService ImageCacheService
     * @param imageSaveService ImageSaveService
     */
    public ImageFileLoadService(ImageLoader imageLoader,
            ImageResourceService imageResourceService,
            ImageCacheService imageCacheService,
            ImageSaveService imageSaveService) {
        super();
        this.imageLoader = imageLoader;
        this.imageResourceService = imageResourceService;
        this.imageCacheService = imageCacheService;
        this.imageSaveService = imageSaveService;
    }

    @Override
    public BufferedImage loadFrameImage(Frame frame) {
        File frameFile = imageResourceService.getFrameFile(frame);
        return imageLoader.loadImage(frameFile);
    }

    @Override
    public BufferedImage loadMatImage(Mat mat) {
        File matFile = imageResourceService.getMatFile(mat);
        return imageLoader.loadImage(matFile);
    }

    /**
     * The cache is keyed by the Picture itself. On a miss the image is loaded from the picture's
     * file and stored under that key, so later calls skip the disk. The cast requires that
     * whatever the cache holds for a picture is a BufferedImage, otherwise a ClassCastException is
     * thrown.
     */
    public BufferedImage loadPictureImageFromCache(Picture picture) {
        BufferedImage image = (BufferedImage) imageCacheService.get(picture);
        if (image == null) {
            File file = imageResourceService.getPictureFile(picture);
            image = imageLoader.loadImage(file);
            imageCacheService.put(picture, image);
        }
        return image;
    }

    @Override
    public BufferedImage loadPictureImage(Picture picture) {
        // An in-memory image already attached to the Picture takes precedence and is converted by
        // ImageUtil. The file is read only when getImage() returns null.
        if (picture.getImage() != null) {
            return ImageUtil.toBufferedImage(picture.getImage());
        }
        File pictureFile = imageResourceService.getPictureFile(picture);
        return imageLoader.loadImage(pictureFile);
    }

    @Override
    public MatImageContent loadMatImageContent(MatContent content, float scale) {
        // Each of the five mat slots is filled on its own. A slot whose mat is null keeps the
        // defaults of a new MatImageContent. Widths and heights are multiplied by scale and
        // truncated by the int cast. For example, a width of 7 at scale 0.5 gives 3.5 and is
        // stored as 3, and a height of 10 at scale 0.33 gives 3.3 and is stored as 3.
        MatImageContent imageContent = new MatImageContent();
        if (content.getFirstMat() != null) {
            imageContent.setFirstMatImage(loadMatImage(content.getFirstMat()));
            imageContent.setFirstMatWidth((int) (content.getFirstMatWidth() * scale));
            imageContent.setFirstMatHeight((int) (content.getFirstMatHeight() * scale));
        }
        if (content.getSecondMat() != null) {
            imageContent.setSecondMatImage(loadMatImage(content.getSecondMat()));
            imageContent.setSecondMatWidth((int) (content.getSecondMatWidth() * scale));
            imageContent.setSecondMatHeight((int) (content.getSecondMatHeight() * scale));
        }
        if (content.getThirdMat() != null) {
            imageContent.setThirdMatImage(loadMatImage(content.getThirdMat()));
            imageContent.setThirdMatWidth((int) (content.getThirdMatWidth() * scale));
            imageContent.setThirdMatHeight((int) (content.getThirdMatHeight() * scale));
        }
        if (content.getFourthMat() != null) {
            imageContent.setFourthMatImage(loadMatImage(content.getFourthMat()));
            imageContent.setFourthMatWidth((int) (content.getFourthMatWidth() * scale));
            imageContent.setFourthMatHeight((int) (content.getFourthMatHeight() * scale));
        }
        if (content.getFifthMat() != null) {
            imageContent.setFifthMatImage(loadMatImage(content.getFifthMat()));
            imageContent.setFifthMatWidth((int) (content.getFifthMatWidth() * scale));
            imageContent.setFifthMatHeight((int) (content.getFifthMatHeight() * scale));
        }
        // The mat factor is copied unscaled. It is set even when all five mats are null.
        imageContent.setMatFactor(content.getMatFactor());
        return imageContent;
    }

    @Override
    public FrameImageContent loadFrameImageContent(Frame frame) {
        // The corner, vertical and horizontal pieces are loaded independently. A piece whose file
        // is missing gets whatever the loader returns for it, and the other pieces are unaffected.
        FrameImageContent content = new FrameImageContent();
        File frameCornerFile = imageResourceService.getFrameCornerFile(frame);
        content.setCornerImage(imageLoader.loadImage(frameCornerFile));
        File frameVerticalFile = imageResourceService.getFrameVerticalFile(frame);
        content.setVerticalImage(imageLoader.loadImage(frameVerticalFile));
        File frameHorizontalFile = imageResourceService.getFrameHorizontalFile(frame);
        content.setHorizontalImage(imageLoader.loadImage(frameHorizontalFile));
        return content;
    }

    @Override
    public BufferedImage loadMatPictureImage(Picture picture, MatContent content) {
        // This only reads the decorated picture-and-mat file. It renders nothing, so the file must
        // already have been produced elsewhere.
        File file = imageResourceService.getDecorateMatPictureFile(picture, content);
        return imageLoader.loadImage(file);
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public ImageResourceService getImageResourceService() {
        return imageResourceService;
    }

    public void setImageResourceService(ImageResourceService imageResourceService) {
        this.imageResourceService = imageResourceService;
    }

    @Override
    public BufferedImage loadDecorateMatFramePictureImage(DecoratePictureContent content) {
        // The frame and mat content come from the DecoratePictureContent and either may be null.
        // The resource service then picks the name: the plain picture file when both are null,
        // otherwise the decorated file for whichever parts are present.
        File file = imageResourceService.getDecorateMatFramePictureFile(content.getPicture(), content.getFrame(), content.getMatContent());
        return imageLoader.loadImage(file);
    }

    @Override
    public BufferedImage loadDecorateFramePictureImage(Picture picture,
            Frame frame) {
        File pictureFile = imageResourceService.getDecorateFramePictureFile(picture, frame);
        return imageLoader.loadImage(pictureFile);
    }

    @Override
    public BufferedImage loadFrameCornerImage(Frame frame) {
        File file = imageResourceService.getFrameCornerFile(frame);
        return imageLoader.loadImage(file);
    }

    /**
     * The resource service's getItemPictureFile can render and save the composed item image before
     * returning its path, so this call may write to disk on a first request.
     */
    public BufferedImage loadItemImage(Item item) {
        File file = imageResourceService.getItemPictureFile(item);
        return imageLoader.loadImage(file);
    }

    @Override
    public BufferedImage loadSceneImage(Scene scene) {
        File file = imageResourceService.getScenePictureFile(scene);
        return imageLoader.loadImage(file);
    }

    @Override
    public BufferedImage loadImage(String name) {
        // The name is resolved by the resource service, which appends the configured picture
        // extension and passes no subdirectory to the workspace lookup.
        File file = imageResourceService.getFile(name);
        return imageLoader.loadImage(file);
    }

    @Override
    public BufferedImage loadMatAbbrImage(Mat mat) {
        File file = imageResourceService.getMatAbbrFile(mat);
        return imageLoader.loadImage(file);
    }

    @Override
    public BufferedImage loadFrameHorizontalImage(Frame frame) {
        File file = imageResourceService.getFrameHorizontalFile(frame);
        return imageLoader.loadImage(file);
    }

    @Override
    public BufferedImage loadPictureThumbImage(Picture picture) {
        File pictureThumbFile = imageResourceService.getPictureThumbFile(picture);
        // File.length() returns 0 both for a missing file and for an empty one, so either case
        // triggers regeneration. The thumb is resized from the full picture file, not from an
        // in-memory image on the Picture. It is saved and returned directly so it is not read
        // back, and the next call finds a non-empty file and loads it from disk.
        if (pictureThumbFile.length() == 0) {
            BufferedImage image = imageLoader.loadImage(imageResourceService.getPictureFile(picture));
            BufferedImage thumbImage = ImageUtil.resize(image, scaleCondiguration.getPictureThumbWidth(),
                    scaleCondiguration.getPictureThumbHeight());
            imageSaveService.save(thumbImage, pictureThumbFile);
            return thumbImage;
        } else {
            return imageLoader.loadImage(pictureThumbFile);
        }
    }

    @Override
    public BufferedImage loadSceneThumbImage(Scene scene) {
        File sceneThumbFile = imageResourceService.getSceneThumbFile(scene);
        // This follows the same regenerate-when-empty pattern as picture thumbs, using the scene
        // thumb dimensions.
        if (sceneThumbFile.length() == 0) {
            BufferedImage image = imageLoader.loadImage(imageResourceService.getScenePictureFile(scene));
            BufferedImage thumbImage = ImageUtil.resize(image, scaleCondiguration.getSceneThumbWidth(),
                    scaleCondiguration.getSceneThumbHeight());
            imageSaveService.save(thumbImage, sceneThumbFile);
            return thumbImage;
        } else {
            return imageLoader.loadImage(sceneThumbFile);
        }
    }

    @Override
    public BufferedImage loadMatThumbImage(Mat mat) {
        File matThumbFile = imageResourceService.getMatThumbFile(mat);
        // This follows the same regenerate-when-empty pattern, resized from the full mat file to
        // the mat thumb dimensions.
        if (matThumbFile.length() == 0) {
            BufferedImage image = imageLoader.loadImage(imageResourceService.getMatFile(mat));
            BufferedImage thumbImage = ImageUtil.resize(image, scaleCondiguration.getMatThumbWidth(),
                    scaleCondiguration.getMatThumbHeight());
            imageSaveService.save(thumbImage, matThumbFile);
            return thumbImage;
        } else {
            return imageLoader.loadImage(matThumbFile);
        }
    }

    @Override
    public BufferedImage loadFrameThumbImage(Frame frame) {
        File frameThumbFile = imageResourceService.getFrameThumbFile(frame);
        // This follows the same regenerate-when-empty pattern, resized from the full frame file to
        // the frame thumb dimensions.
        if (frameThumbFile.length() == 0) {
            BufferedImage image = imageLoader.loadImage(imageResourceService.getFrameFile(frame));
            BufferedImage thumbImage = ImageUtil.resize(image, scaleCondiguration.getFrameThumbWidth(),
                    scaleCondiguration.getFrameThumbHeight());
            imageSaveService.save(thumbImage, frameThumbFile);
            return thumbImage;
        } else {
            return imageLoader.loadImage(frameThumbFile);
        }
    }

    @Override
    public BufferedImage loadImage(File file) {
        // This goes straight to the loader and skips the resource service's path resolution.
        return imageLoader.loadImage(file);
    }

    @Override
    public BufferedImage loadProductImage(Product product) {
        File file = imageResourceService.getProductFile(product);
        return imageLoader.loadImage(file);
    }

    @Override
    public BufferedImage loadProductThumbImage(Product product) {
        File productThumbFile = imageResourceService.getProductThumbFile(product);
        // This follows the same regenerate-when-empty pattern, resized from the product file to
        // the product thumb dimensions.
        if (productThumbFile.length() == 0) {
            BufferedImage image = imageLoader.loadImage(imageResourceService.getProductFile(product));
            BufferedImage thumbImage = ImageUtil.resize(image, scaleCondiguration.getProductThumbWidth(),
                    scaleCondiguration.getProductThumbHeight());
            imageSaveService.save(thumbImage, productThumbFile);
            return thumbImage;
        } else {
            return imageLoader.loadImage(productThumbFile);
        }
    }

}
