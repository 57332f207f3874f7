/*
 * Maps domain objects and identifiers to files in the workspace. A path is a configured
 * subdirectory plus a name, usually an entity number with an optional suffix, followed by the
 * configured picture extension, all resolved through WorkspaceUtil. Besides lookups, the save
 * methods copy or write source images into those locations and write thumbnails through
 * ImageSaveService. getItemPictureFile and getFrameImageFile(float) render and store a missing
 * image before returning its path. ImageLoadService is used to read back images it has just placed
 * or needs to scale.
 */
package org.dalsatra.artgle.image.impl;

import java.awt.image.BufferedImage;
import java.io.File;

import org.dalsatra.artgle.entities.Artist;
import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Item;
import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.entities.Product;
import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.image.FrameDecorateService;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.image.ImageSaveService;
import org.dalsatra.artgle.image.MatContent;
import org.dalsatra.artgle.utils.FileOperationUtil;
import org.dalsatra.artgle.utils.FormatUtil;
import org.dalsatra.artgle.utils.ImageUtil;
import org.dalsatra.artgle.utils.WorkspaceUtil;
import org.dalsatra.configuration.PathConfiguration;
import org.dalsatra.configuration.ScaleConfiguration;

public class ImageResourceServiceImpl implements ImageResourceService {

    private WorkspaceUtil workspaceUtil = WorkspaceUtil.getInstance();
    private PathConfiguration pathConfiguration = PathConfiguration.getInstance();
    private ScaleConfiguration scaleConfiguration = ScaleConfiguration.getInstance();
    private ImageSaveService imageSaveService;
    private ImageLoadService imageLoadService;
    private FrameDecorateService frameDecorateService;

    /**
     * Constructor for ImageResourceServiceImpl.
     * @param imageSaveService ImageSaveService
     * @param imageLoadService ImageLoadService
     * @param frameDecorateService FrameDecorateService
     */
    public ImageResourceServiceImpl(ImageSaveService imageSaveService, ImageLoadService imageLoadService,
            FrameDecorateService frameDecorateService) {
        this.imageSaveService = imageSaveService;
        this.imageLoadService = imageLoadService;
        this.frameDecorateService = frameDecorateService;
    }

    /**
     * Every name except those from getTempFile passes through here and gets the picture extension
     * appended. For example, frame number "F2" with the corner suffix becomes "F2" + corner suffix
     * + extension inside the frame directory.
     */
    private File resolveFile(String dir, String num) {
        return workspaceUtil.getFile(dir, num + pathConfiguration.getPictureExtName());
    }

    @Override
    public File getDecorateFramePictureFile(Picture picture, Frame frame) {
        // The picture number is followed directly by the frame number, for example "P10" and "F3"
        // give "P10F3". This matches the name getItemPictureFile builds for an item with a picture
        // and frame but no mats, so both resolve to the same decorated file.
        return resolveFile(pathConfiguration.getDecorateDir(), picture.getNumber() + frame.getNumber());
    }

    @Override
    public File getDecorateMatPictureFile(Picture picture, MatContent matContent) {
        // The mat content's number is appended directly to the picture number, with no separator.
        return resolveFile(pathConfiguration.getDecorateDir(), picture.getNumber() + matContent.getNumber());
    }

    @Override
    public File getFrameCornerFile(Frame frame) {
        // The corner, horizontal and vertical pieces share the frame directory and differ only by
        // the configured suffix after the frame number.
        return resolveFile(pathConfiguration.getFrameDir(), frame.getNumber() + pathConfiguration.getCornerSuffix());
    }

    @Override
    public File getFrameFile(Frame frame) {
        return resolveFile(pathConfiguration.getFrameDir(), frame.getNumber());
    }

    @Override
    public File getFrameHorizontalFile(Frame frame) {
        return resolveFile(pathConfiguration.getFrameDir(), frame.getNumber() + pathConfiguration.getHorizontalSuffix());
    }

    @Override
    public File getFrameVerticalFile(Frame frame) {
        return resolveFile(pathConfiguration.getFrameDir(), frame.getNumber() + pathConfiguration.getVerticalSuffix());
    }

    @Override
    public File getMatFile(Mat mat) {
        return resolveFile(pathConfiguration.getMatDir(), mat.getNumber());
    }

    @Override
    public File getPictureFile(Picture picture) {
        // A disabled picture is addressed by its own stored path, outside the workspace. An
        // enabled one lives in the picture directory under its number. getPictureFile(String)
        // always uses the workspace form.
        if (!picture.getEnable()) {
            return new File(picture.getPath());
        }
        return resolveFile(pathConfiguration.getPictureDir(), picture.getNumber());
    }

    @Override
    public File getDecorateMatFramePictureFile(Picture picture, Frame frame, MatContent matContent) {
        String num = picture.getNumber();
        // The file is chosen by which parts are present. With neither, it is the plain picture
        // file. Otherwise the name is the picture number followed by the frame number and then the
        // mat number, each only when present. For example "P1", "F2" and mats "M5" give "P1F2M5".
        // The plain case bypasses the enable check in getPictureFile(Picture).
        if (frame == null && matContent == null) {
            return resolveFile(pathConfiguration.getPictureDir(), num);
        } else if (frame != null && matContent == null) {
            return resolveFile(pathConfiguration.getDecorateDir(), num + frame.getNumber());
        } else if (frame == null && matContent != null) {
            return resolveFile(pathConfiguration.getDecorateDir(), num + matContent.getNumber());
        } else {
            return resolveFile(pathConfiguration.getDecorateDir(), num + frame.getNumber() + matContent.getNumber());
        }
    }

    @Override
    public File getItemPictureFile(Item item) {
        Picture picture = item.getPicture();
        Frame frame = item.getFrame();
        Mat firstMat = item.getFirstMat();
        Mat secondMat = item.getSecondMat();
        Mat thirdMat = item.getThirdMat();
        Mat fourthMat = item.getFourthMat();
        Mat fifthMat = item.getFifthMat();
        // An item with a picture but no frame resolves to the plain picture file. Any mats are
        // ignored and nothing is rendered.
        if (frame == null && picture != null) {
            return resolveFile(pathConfiguration.getPictureDir(), picture.getNumber());
        }
        // The name concatenates the numbers of the parts present, in a fixed order: picture,
        // frame, then first to fifth mat. Absent parts are skipped. For example, picture "P1",
        // frame "F2" and only a first mat "M3" give "P1F2M3".
        StringBuilder sb = new StringBuilder();
        if (picture != null) {
            sb.append(picture.getNumber());
        }
        if (frame != null) {
            sb.append(frame.getNumber());
        }
        if (firstMat != null) {
            sb.append(firstMat.getNumber());
        }
        if (secondMat != null) {
            sb.append(secondMat.getNumber());
        }
        if (thirdMat != null) {
            sb.append(thirdMat.getNumber());
        }
        if (fourthMat != null) {
            sb.append(fourthMat.getNumber());
        }
        if (fifthMat != null) {
            sb.append(fifthMat.getNumber());
        }
        File destFile = resolveFile(pathConfiguration.getDecorateDir(), sb.toString());
        // A missing or zero-length file is rendered and saved so later calls just return the path.
        // When the item has no mats, meaning the content is null or reports isNull, the frame-only
        // decoration is used. Otherwise the mats are composed as well.
        if (!destFile.exists() || destFile.length() == 0) {
            MatContent matContent = item.constructMatContent();
            BufferedImage destImage = null;
            if (matContent == null || matContent.isNull()) {
                destImage = frameDecorateService.decorate(picture, frame);
            } else {
                destImage = frameDecorateService.decorate(picture, frame, matContent);
            }
            imageSaveService.save(destImage, destFile);
        }
        return destFile;
    }

    @Override
    public File getScenePictureFile(Scene scene) {
        return resolveFile(pathConfiguration.getSceneDir(), scene.getNumber());
    }

    @Override
    public File getPictureFile(String number) {
        return resolveFile(pathConfiguration.getPictureDir(), number);
    }

    @Override
    public File getFile(String fileName) {
        // The name is resolved with an empty subdirectory, and the picture extension is still
        // appended.
        return resolveFile("", fileName);
    }

    @Override
    public File getMatAbbrFile(Mat mat) {
        // The abbreviated mat image name is the mat number, an underscore, then the configured
        // abbreviation suffix.
        return resolveFile(pathConfiguration.getMatDir(), mat.getNumber() + "_" + pathConfiguration.getMatAbbrSuffix());
    }

    @Override
    public void saveMatFile(Mat mat) {
        // The main image and the abbreviated image are each copied from the mat's own paths only
        // if that source exists. Sources are kept, and no thumbnail is written here.
        File matFile = new File(mat.getPath());
        if (matFile.exists()) {
            File destMatFile = getMatFile(mat);
            FileOperationUtil.copy(matFile, destMatFile);
        }
        File matAbbrFile = new File(mat.getAbbrPath());
        if (matAbbrFile.exists()) {
            File destMatAbbrFile = getMatAbbrFile(mat);
            FileOperationUtil.copy(matAbbrFile, destMatAbbrFile);
        }
    }

    @Override
    public void saveFrameFile(Frame frame) {
        // Each of the four frame images (main, horizontal, corner, vertical) is moved only if its
        // source exists and is not already the destination. The absolute-path check stops a file
        // being copied onto itself and then deleted. After a move, the frame's path is pointed at
        // the destination. For the main image, the thumbnail is made from the copied destination,
        // resized to the picture thumb dimensions, before the source is deleted.
        File frameFile = new File(frame.getPath());
        if (frameFile.exists()) {
            File destFrameFile = getFrameFile(frame);
            if (!frameFile.getAbsolutePath().equals(destFrameFile.getAbsolutePath())) {
                FileOperationUtil.copy(frameFile, destFrameFile);
                frame.setPath(destFrameFile.getAbsolutePath());
                File thumbFile = getFrameThumbFile(frame);
                BufferedImage image = imageLoadService.loadImage(destFrameFile);
                BufferedImage thumbImage = ImageUtil.resize(image, scaleConfiguration.getPictureThumbWidth(),
                        scaleConfiguration.getPictureThumbHeight());
                imageSaveService.save(thumbImage, thumbFile);
                frameFile.delete();
            }
        }
        File hFile = new File(frame.getHPath());
        if (hFile.exists()) {
            File destHFile = getFrameHorizontalFile(frame);
            if (!hFile.getAbsolutePath().equals(destHFile.getAbsolutePath())) {
                FileOperationUtil.copy(hFile, destHFile);
                hFile.delete();
                frame.setHPath(destHFile.getAbsolutePath());
            }
        }
        // This block moves the image whose path comes from getCPath into the corner file and
        // updates the path through setCPath.
        File vFile = new File(frame.getCPath());
        if (vFile.exists()) {
            File destCFile = getFrameCornerFile(frame);
            if (!vFile.getAbsolutePath().equals(destCFile.getAbsolutePath())) {
                FileOperationUtil.copy(vFile, destCFile);
                vFile.delete();
                frame.setCPath(destCFile.getAbsolutePath());
            }
        }
        File vVFile = new File(frame.getVPath());
        if (vVFile.exists()) {
            File destVFile = getFrameVerticalFile(frame);
            if (!vVFile.getAbsolutePath().equals(destVFile.getAbsolutePath())) {
                FileOperationUtil.copy(vVFile, destVFile);
                vVFile.delete();
                frame.setVPath(destVFile.getAbsolutePath());
            }
        }
    }

    @Override
    public void savePictureFile(Picture picture) {
        // The thumbnail is resized from the source file rather than the copy, resized to the
        // picture thumb dimensions. Nothing is written when the source path does not exist.
        File file = new File(picture.getPath());
        if (file.exists()) {
            File destFile = getPictureFile(picture);
            FileOperationUtil.copy(file, destFile);
            File thumbFile = getPictureThumbFile(picture);
            BufferedImage image = imageLoadService.loadImage(file);
            BufferedImage thumbImage = ImageUtil.resize(image, scaleConfiguration.getPictureThumbWidth(),
                    scaleConfiguration.getPictureThumbHeight());
            imageSaveService.save(thumbImage, thumbFile);
        }
    }

    @Override
    public void saveSceneFile(Scene scene) {
        // Only the full scene image is copied. Unlike saveSceneImage, no thumbnail is written
        // here.
        File file = new File(scene.getPath());
        if (file.exists()) {
            File destFile = getScenePictureFile(scene);
            FileOperationUtil.copy(file, destFile);
        }
    }

    @Override
    public void savePictureFile(Picture picture, BufferedImage image) {
        // The full image and its thumbnail are written together, so both files reflect the same
        // image. saveMatImage, saveSceneImage and saveProductFile follow the same sequence with
        // their own directories and thumb sizes.
        File destFile = getPictureFile(picture);
        imageSaveService.save(image, destFile);
        File thumbFile = getPictureThumbFile(picture);
        BufferedImage thumbImage = ImageUtil.resize(image, scaleConfiguration.getPictureThumbWidth(),
                scaleConfiguration.getPictureThumbHeight());
        imageSaveService.save(thumbImage, thumbFile);
    }

    @Override
    public void saveMatImage(Mat mat, BufferedImage image) {
        File destFile = getMatFile(mat);
        imageSaveService.save(image, destFile);
        File thumbFile = getMatThumbFile(mat);
        BufferedImage thumbImage = ImageUtil.resize(image, scaleConfiguration.getMatThumbWidth(),
                scaleConfiguration.getMatThumbHeight());
        imageSaveService.save(thumbImage, thumbFile);
    }

    @Override
    public void saveSceneImage(Scene scene, BufferedImage image) {
        File destFile = getScenePictureFile(scene);
        imageSaveService.save(image, destFile);
        File thumbFile = getSceneThumbFile(scene);
        BufferedImage thumbImage = ImageUtil.resize(image, scaleConfiguration.getSceneThumbWidth(),
                scaleConfiguration.getSceneThumbHeight());
        imageSaveService.save(thumbImage, thumbFile);
    }

    @Override
    public File getFrameImageFile() {
        // The unscaled frame image lives at the workspace level under the configured name, not in
        // a subdirectory.
        return resolveFile("", pathConfiguration.getFrameImageName());
    }

    @Override
    public File getFrameImageFile(float scale) {
        // Each distinct formatted scale gets its own cached file in the decorate directory. On
        // first request, when the length is 0, it is built by scaling the unscaled frame image and
        // saved, so later calls with the same scale return the stored file.
        String suffix = FormatUtil.formatNumberToString(scale);
        File frameFile = resolveFile(pathConfiguration.getDecorateDir(),
                pathConfiguration.getFrameImageName() + suffix);
        if (frameFile.length() == 0) {
            BufferedImage image = imageLoadService.loadImage(getFrameImageFile());
            BufferedImage scaleImage = ImageUtil.scaleImage(image, scale);
            imageSaveService.save(scaleImage, frameFile);
        }
        return frameFile;
    }

    @Override
    public File getPictureThumbFile(Picture picture) {
        // Thumbnails are keyed by number alone in their own directory. This applies to every thumb
        // lookup and ignores the picture's enable flag.
        String num = picture.getNumber();
        return resolveFile(pathConfiguration.getPictureThumbDir(), num);
    }

    @Override
    public File getFrameThumbFile(Frame frame) {
        String num = frame.getNumber();
        return resolveFile(pathConfiguration.getFrameThumbDir(), num);
    }

    @Override
    public File getSceneThumbFile(Scene scene) {
        String num = scene.getNumber();
        return resolveFile(pathConfiguration.getSceneThumbDir(), num);
    }

    @Override
    public File getMatThumbFile(Mat mat) {
        String num = mat.getNumber();
        return resolveFile(pathConfiguration.getMatThumbDir(), num);
    }

    @Override
    public File getDownloadPictureImageFile(String num) {
        return resolveFile(pathConfiguration.getDownloadPictureDir(), num);
    }

    @Override
    public File getDownloadPictureAbbrImageFile(String num) {
        return resolveFile(pathConfiguration.getDownloadPictureAbbrDir(), num);
    }

    @Override
    public File getProductFile(Product product) {
        String num = product.getNumber();
        return resolveFile(pathConfiguration.getProductDir(), num);
    }

    @Override
    public File getProductThumbFile(Product product) {
        String num = product.getNumber();
        return resolveFile(pathConfiguration.getProductThumbDir(), num);
    }

    @Override
    public void saveProductFile(Product product, BufferedImage image) {
        File destFile = getProductFile(product);
        imageSaveService.save(image, destFile);
        File thumbFile = getProductThumbFile(product);
        BufferedImage thumbImage = ImageUtil.resize(image, scaleConfiguration.getProductThumbWidth(),
                scaleConfiguration.getProductThumbHeight());
        imageSaveService.save(thumbImage, thumbFile);
    }

    @Override
    public File getDownloadArtistImageFile(String num) {
        // Downloaded artist images are named "artist_" plus the given number, for example
        // "artist_7". getArtistFile uses "artist" plus the id with no underscore, giving
        // "artist7".
        return resolveFile(pathConfiguration.getDownloadArtistDir(), "artist_" + num);
    }

    @Override
    public File getDownloadFrameImageFile(String num) {
        return resolveFile(pathConfiguration.getDownloadFrameDir(), num);
    }

    @Override
    public File getDownloadFrameHorizontalImageFile(String num) {
        // The downloaded frame pieces use fixed "_h", "_c" and "_v" suffixes. The configured
        // suffixes used by the workspace frame lookups do not apply here.
        return resolveFile(pathConfiguration.getDownloadFrameDir(), num + "_h");
    }

    @Override
    public File getDownloadFrameCornerImageFile(String num) {
        return resolveFile(pathConfiguration.getDownloadFrameDir(), num + "_c");
    }

    @Override
    public File getDownloadFrameVerticalImageFile(String num) {
        return resolveFile(pathConfiguration.getDownloadFrameDir(), num + "_v");
    }

    @Override
    public File saveArtistFile(Artist artist, BufferedImage image) {
        File file = getArtistFile(artist);
        imageSaveService.save(image, file);
        return file;
    }

    @Override
    public File getArtistFile(Artist artist) {
        return resolveFile(pathConfiguration.getArtistDir(), "artist" + artist.getId());
    }

    @Override
    public File getDownloadMatImageFile(String num) {
        return resolveFile(pathConfiguration.getDownloadMatDir(), num);
    }

    @Override
    public File getDownloadSceneImageFile(String num) {
        return resolveFile(pathConfiguration.getDownloadSceneDir(), num);
    }

    @Override
    public File getDownloadSceneAbbrImageFile(String num) {
        return resolveFile(pathConfiguration.getDownloadSceneAbbrDir(), num);
    }

    @Override
    public File getTempFile(String subDir, String num) {
        // Unlike every other lookup, this passes the name through unchanged, with no extension
        // appended.
        return workspaceUtil.getFile(subDir, num);
    }

}
