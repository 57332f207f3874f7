/*
 * Keeps directory names, file-name suffixes, a picture extension and two integer settings as one
 * shared object, loaded at construction from PropertiesWrapper with a default for every missing
 * key. Getters return these cached values and never reread the properties. Setters change only the
 * cached copy, and save() copies the values back under their keys before asking the wrapper to
 * persist, so it must follow any setter calls for the wrapper to see the new values.
 */
package org.dalsatra.configuration;

import java.io.Serializable;

public class PathConfiguration implements Serializable{
	/**
	 * Set on the first getInstance call and never reset, so all callers share one set of values.
	 */
	private static PathConfiguration instance;
	
	/**
	 * The first call runs the constructor and with it every property read; later calls return that
	 * same object without reading again.
	 */
	public static PathConfiguration getInstance() {
		if (instance == null) {
			instance = new PathConfiguration();
		}
		return instance;
		
	}

	private static final long serialVersionUID = -7457164794654307913L;
	
	/**
	 * Every read in the constructor and every write in save() passes through this wrapper.
	 */
	PropertiesWrapper pw = PropertiesWrapper.getInstance();
	
	
	/**
	 * From here down each String field holds a property key, and the Value field after it holds
	 * what was read under that key or its default.
	 */
	private String pictureDir = "pictureDir";
	private String pictureDirValue;
	private String frameDir = "frameDir";
	private String frameDirValue;
	private String decorateDir = "decorateDir";
	private String decorateDirValue;
	private String matDir = "matDir";
	private String matDirValue;
	private String pictureExtName = "pictureExtName";
	private String pictureExtNameValue;
	private String cornerSuffix = "cornerSuffix";
	private String cornerSuffixValue;
	private String verticalSuffix = "verticalSuffix";
	private String verticalSuffixValue;
	private String horizontalSuffix = "horizontalSuffix";
	private String horizontalSuffixValue;
	private String defaultDecorateSuffix = "defaultDecorateSuffix";
	private String defaultDecorateSuffixValue;
	private String matAbbrSuffix = "matAbbrSuffix";
	private String matAbbrSuffixValue;
	private String sceneDir = "sceneDir";
	private String sceneDirValue;
	private String userSceneDir = "userSceneDir";
	private String userSceneDirValue;
	private String photoDir = "photoDir";
	private String photoDirValue;
	private String photoDecorateDir = "photoDecorateDir";
	private String photoDecorateDirValue;
	/**
	 * Held as an int, so the constructor parses it with getInt; a stored value that is not a whole
	 * number makes Integer.parseInt throw NumberFormatException during construction. It has no
	 * getter or setter here, so it is only read by the constructor and written back by save().
	 */
	private String photoCapacity = "photoCapacity";
	private int photoCapacityValue;
	private String photoMinSize = "photoMinSize";
	private int photoMinSizeValue;
	private String storageDir = "storageDir";
	private String storageDirValue;
	private String frameImageName = "frameImageName";
	private String frameImageNameValue;
	private String pictureThumbDir = "pictureThumbDir";
	private String pictureThumbDirValue;
	private String frameThumbDir = "frameThumbDir";
	private String frameThumbDirValue;
	private String matThumbDir = "matThumbDir";
	private String matThumbDirValue;
	private String sceneThumbDir = "sceneThumbDir";
	private String sceneThumbDirValue;
	private String downloadPictureDir = "downloadPictureDir";
	private String downloadPictureDirValue;
	private String downloadPictureAbbrDir = "downloadPictureAbbrDir";
	private String downloadPictureAbbrDirValue;
	private String productDir = "productDir";
	private String productDirValue;
	private String productThumbDir = "productThumbDir";
	private String productThumbDirValue;
	private String downloadArtistDir = "downloadArtistDir";
	private String downloadArtistDirValue;
	private String downloadFrameDir = "downloadFrameDir";
	private String downloadFrameDirValue;
	private String artistDir = "artistDir";
	private String artistDirValue;
	private String downloadMatDir = "downloadMatDir";
	private String downloadMatDirValue;
	private String downloadSceneDir = "downloadSceneDir";
	private String downloadSceneDirValue;
	private String downloadSceneAbbrDir = "downloadSceneAbbrDir";
	private String downloadSceneAbbrDirValue;
	
	/**
	 * Each getString call returns the stored text unchanged or, when the key is missing, the
	 * default given here.
	 */
	private PathConfiguration() {
		// userSceneDir and sceneDir both default to "scenes", so unless one of them is set in the
		// properties they name the same directory.
		userSceneDirValue = pw.getString(userSceneDir, "scenes");
		storageDirValue = pw.getString(storageDir, "storage");
		photoMinSizeValue = pw.getInt(photoMinSize, 200);
		photoDecorateDirValue = pw.getString(photoDecorateDir, "decorate");
		// This first read is replaced by the second photoCapacity read below.
		photoCapacityValue = pw.getInt(photoCapacity, 20);
		// The defaults "_c", "_h" and "_v" begin with an underscore, while matAbbrSuffix below
		// defaults to "abbr" without one.
		cornerSuffixValue = pw.getString(cornerSuffix, "_c");
		photoDirValue = pw.getString(photoDir, "photos");
		decorateDirValue = pw.getString(decorateDir, "decorated");
		defaultDecorateSuffixValue = pw.getString(defaultDecorateSuffix, "_$d");
		frameDirValue = pw.getString(frameDir, "frames");
		horizontalSuffixValue = pw.getString(horizontalSuffix, "_h");
		matDirValue = pw.getString(matDir, "mats");
		pictureDirValue = pw.getString(pictureDir, "pictures");
		// The default carries its leading dot.
		pictureExtNameValue = pw.getString(pictureExtName, ".jpg");
		verticalSuffixValue = pw.getString(verticalSuffix, "_v");
		sceneDirValue = pw.getString(sceneDir, "scenes");
		matAbbrSuffixValue = pw.getString(matAbbrSuffix, "abbr");
		// This read overwrites the one above, so with no stored value the field ends as 100, not
		// 20; with a stored value both reads return the same number.
		photoCapacityValue = pw.getInt(photoCapacity, 100);
		frameImageNameValue = pw.getString(frameImageName, "frameImage");
		pictureThumbDirValue = pw.getString(pictureThumbDir, "picturethumbs");
		// frameThumbDir, matThumbDir and sceneThumbDir have getters but no setters and are not
		// written by save(), so their values come only from the properties or these defaults.
		frameThumbDirValue = pw.getString(frameThumbDir,"framethumbs");
		matThumbDirValue =pw.getString(matThumbDir,"matthumbs");
		sceneThumbDirValue =pw.getString(sceneThumbDir,"scenethumbs");
		artistDirValue = pw.getString(artistDir, "artists");
		// The download defaults are relative paths joined with forward slashes, and each abbr
		// default nests inside its parent, e.g. "download/scenes/abbr" inside "download/scenes".
		downloadPictureDirValue = pw.getString(downloadPictureDir, "download/pictures");
		downloadPictureAbbrDirValue = pw.getString(downloadPictureAbbrDir, "download/pictures/abbr");
		productDirValue = pw.getString(productDir, "product");
		productThumbDirValue = pw.getString(productThumbDir, "productthumbs");
		downloadArtistDirValue = pw.getString(downloadArtistDir, "download/artists");
		downloadFrameDirValue = pw.getString(downloadFrameDir, "download/frames");
		downloadMatDirValue = pw.getString(downloadMatDir, "download/mats");
		downloadSceneDirValue = pw.getString(downloadSceneDir, "download/scenes");
		downloadSceneAbbrDirValue = pw.getString(downloadSceneAbbrDir, "download/scenes/abbr");
		}

	public String getFrameImageName() {
		return frameImageNameValue;
	}
	public String getFrameThumbDir() {
		return frameThumbDirValue;
	}
	public String getMatThumbDir() {
		return matThumbDirValue;
	}
	public String getSceneThumbDir() {
		return sceneThumbDirValue;
	}
	public void setFrameImageName(String frameImageNameValue) {
		this.frameImageNameValue = frameImageNameValue;
	}
	public String getCornerSuffix() {
		return cornerSuffixValue;
	}
	public void setCornerSuffix(String cornerSuffixValue) {
		this.cornerSuffixValue = cornerSuffixValue;
	}
	public String getDecorateDir() {
		return decorateDirValue;
	}
	public void setDecorateDir(String decorateDirValue) {
		this.decorateDirValue = decorateDirValue;
	}
	public String getDefaultDecorateSuffix() {
		return defaultDecorateSuffixValue;
	}
	public void setDefaultDecorateSuffix(String defaultDecorateSuffixValue) {
		this.defaultDecorateSuffixValue = defaultDecorateSuffixValue;
	}
	public String getFrameDir() {
		return frameDirValue;
	}
	public void setFrameDir(String frameDirValue) {
		this.frameDirValue = frameDirValue;
	}
	public String getHorizontalSuffix() {
		return horizontalSuffixValue;
	}
	public void setHorizontalSuffix(String horizontalSuffixValue) {
		this.horizontalSuffixValue = horizontalSuffixValue;
	}
	public String getMatAbbrSuffix() {
		return matAbbrSuffixValue;
	}
	public void setMatAbbrSuffix(String matAbbrSuffixValue) {
		this.matAbbrSuffixValue = matAbbrSuffixValue;
	}
	public String getMatDir() {
		return matDirValue;
	}
	public void setMatDir(String matDirValue) {
		this.matDirValue = matDirValue;
	}
	
	
	public String getPhotoDecorateDir() {
		return photoDecorateDirValue;
	}
	public void setPhotoDecorateDir(String photoDecorateDirValue) {
		this.photoDecorateDirValue = photoDecorateDirValue;
	}
	public String getPhotoDir() {
		return photoDirValue;
	}
	public void setPhotoDir(String photoDirValue) {
		this.photoDirValue = photoDirValue;
	}
	public int getPhotoMinSize() {
		return photoMinSizeValue;
	}
	/**
	 * Stores any int, zero and negatives included, with no range check.
	 */
	public void setPhotoMinSize(int photoMinSizeValue) {
		this.photoMinSizeValue = photoMinSizeValue;
	}
	public String getPictureDir() {
		return pictureDirValue;
	}
	public void setPictureDir(String pictureDirValue) {
		this.pictureDirValue = pictureDirValue;
	}
	public String getPictureExtName() {
		return pictureExtNameValue;
	}
	/**
	 * Stored as given; nothing adds or checks a leading dot.
	 */
	public void setPictureExtName(String pictureExtNameValue) {
		this.pictureExtNameValue = pictureExtNameValue;
	}
	public String getSceneDir() {
		return sceneDirValue;
	}
	public void setSceneDir(String sceneDirValue) {
		this.sceneDirValue = sceneDirValue;
	}
	public String getStorageDir() {
		return storageDirValue;
	}
	public void setStorageDir(String storageDirValue) {
		this.storageDirValue = storageDirValue;
	}
	public String getUserSceneDir() {
		return userSceneDirValue;
	}
	public void setUserSceneDir(String userSceneDirValue) {
		this.userSceneDirValue = userSceneDirValue;
	}

	public String getVerticalSuffix() {
		return verticalSuffixValue;
	}

	public void setVerticalSuffix(String verticalSuffixValue) {
		this.verticalSuffixValue = verticalSuffixValue;
	}

	public String getPictureThumbDir() {
		return pictureThumbDirValue;
	}

	public void setPictureThumbDir(String pictureThumbDirValue) {
		this.pictureThumbDirValue = pictureThumbDirValue;
	}

	public String getDownloadPictureDir() {
		return downloadPictureDirValue;
	}

	public void setDownloadPictureDir(String downloadPictureDirValue) {
		this.downloadPictureDirValue = downloadPictureDirValue;
	}

	public String getDownloadPictureAbbrDir() {
		return downloadPictureAbbrDirValue;
	}

	public void setDownloadPictureAbbrDir(String downloadPictureAbbrDirValue) {
		this.downloadPictureAbbrDirValue = downloadPictureAbbrDirValue;
	}

	public String getProductDir() {
		return productDirValue;
	}

	public void setProductDir(String productDirValue) {
		this.productDirValue = productDirValue;
	}

	public String getProductThumbDir() {
		return productThumbDirValue;
	}

	public void setProductThumbDir(String productThumbDirValue) {
		this.productThumbDirValue = productThumbDirValue;
	}

	public String getDownloadArtistDir() {
		return downloadArtistDirValue;
	}

	public void setDownloadArtistDir(String downloadArtistDirValue) {
		this.downloadArtistDirValue = downloadArtistDirValue;
	}

	public String getDownloadFrameDir() {
		return downloadFrameDirValue;
	}

	public void setDownloadFrameDir(String downloadFrameDirValue) {
		this.downloadFrameDirValue = downloadFrameDirValue;
	}

	public String getArtistDir() {
		return artistDirValue;
	}

	public void setArtistDir(String artistDirValue) {
		this.artistDirValue = artistDirValue;
	}

	public String getDownloadMatDir() {
		return downloadMatDirValue;
	}

	public void setDownloadMatDir(String downloadMatDirValue) {
		this.downloadMatDirValue = downloadMatDirValue;
	}
	
	public String getDownloadSceneAbbrDir() {
		return downloadSceneAbbrDirValue;
	}
	public void setDownloadSceneAbbrDir(String downloadSceneAbbrDirValue) {
		this.downloadSceneAbbrDirValue = downloadSceneAbbrDirValue;
	}
	public String getDownloadSceneDir() {
		return downloadSceneDirValue;
	}
	public void setDownloadSceneDir(String downloadSceneDirValue) {
		this.downloadSceneDirValue = downloadSceneDirValue;
	}
	/**
	 * Writes every setting that has a setter, plus photoCapacity, with setString or setInt, which
	 * stores the number as decimal text, and calls pw.save() last. photoCapacity is set twice with
	 * the same value, so the repeat changes nothing; apart from that, each call writes a distinct
	 * key, so the order of these calls does not affect the result.
	 */
	public void save(){
		pw.setString(userSceneDir, userSceneDirValue);
		pw.setString(storageDir, storageDirValue);
		pw.setInt(photoMinSize, photoMinSizeValue);
		pw.setString(photoDecorateDir, photoDecorateDirValue);
		pw.setInt(photoCapacity, photoCapacityValue);
		pw.setString(cornerSuffix, cornerSuffixValue);
		pw.setString(photoDir, photoDirValue);
		pw.setString(decorateDir, decorateDirValue);
		pw.setString(defaultDecorateSuffix, defaultDecorateSuffixValue);
		pw.setString(frameDir, frameDirValue);
		pw.setString(horizontalSuffix, horizontalSuffixValue);
		pw.setString(matDir, matDirValue);
		pw.setString(pictureDir, pictureDirValue);
		pw.setString(pictureExtName, pictureExtNameValue);
		pw.setString(verticalSuffix, verticalSuffixValue);
		pw.setString(sceneDir, sceneDirValue);
		pw.setString(matAbbrSuffix, matAbbrSuffixValue);
		pw.setInt(photoCapacity, photoCapacityValue);
		pw.setString(frameImageName, frameImageNameValue);
		pw.setString(pictureThumbDir, pictureThumbDirValue);
		pw.setString(downloadPictureDir, downloadPictureDirValue);
		pw.setString(downloadPictureAbbrDir, downloadPictureAbbrDirValue);
		pw.setString(productDir, productDirValue);
		pw.setString(productThumbDir, productThumbDirValue);
		pw.setString(downloadArtistDir, downloadArtistDirValue);
		pw.setString(downloadFrameDir, downloadFrameDirValue);
		pw.setString(artistDir, artistDirValue);
		pw.setString(downloadMatDir, downloadMatDirValue);
		pw.setString(downloadSceneDir, downloadSceneDirValue);
		pw.setString(downloadSceneAbbrDir, downloadSceneAbbrDirValue);
		pw.save();
	}
}
