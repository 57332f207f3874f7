/*
 * Holds the folder names, file-name suffixes, picture extension and upload limits used for stored
 * images. The single instance is built on first request. Its constructor reads each setting from
 * the shared PropertiesWrapper and gives a built-in fallback with every read. Each setting is a
 * pair of fields: a string holding the property key and a ...Value field holding the current
 * value. Getters and setters touch only the Value fields, so changes stay in this object until
 * save() writes them back under the same keys and asks the wrapper to save. Callers reach the
 * object only through getInstance(), since the constructor is private.
 */
package org.dalsatra.configuration;

import java.io.Serializable;

public class PathConfiguration implements Serializable {
	
	/**
	 * Static, so the one object built by getInstance() is shared by every caller of this class.
	 */
	private static PathConfiguration instance;
	
	private static final long serialVersionUID = -7457164794654307913L;

	/**
	 * Lazily builds the instance: the first call runs the constructor, which performs all the
	 * property reads, and each later call returns that same object. Property values changed in the
	 * wrapper after the first call are therefore not reread here.
	 */
	public static PathConfiguration getInstance() {
		if (instance == null) {
			instance = new PathConfiguration();
		}
		return instance;
	}
	
	/**
	 * Java runs the field initializers before this body, so pw and the key strings declared
	 * further down are already assigned here, even though they appear later in the file. Each read
	 * passes the literal next to it as the fallback, for example ".jpg" for the picture extension.
	 */
	private PathConfiguration() {
		// Same fallback as sceneDir below, so unless the properties give different values, user
		// scenes and built-in scenes both resolve to "scenes".
		userSceneDirValue = pw.getString(userSceneDir, "scenes");
		storageDirValue = pw.getString(storageDir, "storage");
		photoMinSizeValue = pw.getInt(photoMinSize, 200);
		photoDecorateDirValue = pw.getString(photoDecorateDir, "decorate");
			
		photoCapacityValue = pw.getInt(photoCapacity, 20);
		cornerSuffixValue = pw.getString(cornerSuffix, "_c");
		photoDirValue = pw.getString(photoDir, "photos");
		decorateDirValue = pw.getString(decorateDir, "decorated");
		defaultDecorateSuffixValue = pw.getString(defaultDecorateSuffix, "_$d");
		frameDirValue = pw.getString(frameDir, "frames");
		horizontalSuffixValue = pw.getString(horizontalSuffix, "_h");
		matDirValue = pw.getString(matDir, "mats");
		pictureDirValue = pw.getString(pictureDir, "pictures");
		pictureExtNameValue = pw.getString(pictureExtName, ".jpg");
		verticalSuffixValue = pw.getString(verticalSuffix, "_v");
		sceneDirValue = pw.getString(sceneDir, "scenes");
		matAbbrSuffixValue = pw.getString(matAbbrSuffix, "abbr");
		photoCapacityValue = pw.getInt(photoCapacity, 100);
		frameImageNameValue = pw.getString(frameImageName, "frameImage");
		pictureThumbDirValue = pw.getString(pictureThumbDir, "picturethumbs");
		frameThumbDirValue = pw.getString(frameThumbDir, "framethumbs");
		matThumbDirValue = pw.getString(matThumbDir, "matthumbs");
		sceneThumbDirValue = pw.getString(sceneThumbDir, "scenethumbs");
		// The two download fallbacks nest: "download/pictures" plus "/abbr" gives
		// "download/pictures/abbr", so the abbr folder sits inside the picture download folder by
		// default.
		downloadPictureDirValue = pw.getString(downloadPictureDir, "download/pictures");
		downloadPictureAbbrDirValue = pw.getString(downloadPictureAbbrDir, "download/pictures/abbr");
	}
	
	/**
	 * Shared properties store that the constructor reads from and save() writes to. As a field
	 * initializer it is assigned before the constructor body uses it.
	 */
	PropertiesWrapper pw = PropertiesWrapper.getInstance();
	
	//图片存放文件夹名
	private String pictureDir = "pictureDir";
	/**
	 * The string just above is the property key and this field holds the current value.
	 * getPictureDir and setPictureDir work only on this value, and every later setting follows the
	 * same key/value pair layout.
	 */
	private String pictureDirValue;
	
	//边框图片存放文件夹名
	private String frameDir = "frameDir";
	private String frameDirValue;
	
	//裱花图片存放文件夹名
	private String decorateDir = "decorateDir";
	private String decorateDirValue;

	//框纸图片存放文件夹名
	private String matDir = "matDir";
	private String matDirValue;

	//图片存储的文件扩展名
	private String pictureExtName = "pictureExtName";
	private String pictureExtNameValue;
 	
	// image == image_c   角落
	private String cornerSuffix = "cornerSuffix";
	private String cornerSuffixValue;
	
	// image == image_v   竖放
 	private String verticalSuffix = "verticalSuffix";
 	private String verticalSuffixValue;
	
	// image == image_h   横放
 	private String horizontalSuffix = "horizontalSuffix";
 	private String horizontalSuffixValue;
	
	// 默认风格名为后缀 image == image _$d  
 	private String defaultDecorateSuffix = "defaultDecorateSuffix";
 	private String defaultDecorateSuffixValue;
	
	//框纸abbr后缀
 	private String matAbbrSuffix = "matAbbrSuffix";
 	private String matAbbrSuffixValue;
 	
 	//场景目录
 	private String sceneDir = "sceneDir";
 	private String sceneDirValue;
 	
 	//用户上传场景目录
 	private String userSceneDir = "userSceneDir";
 	private String userSceneDirValue;
	
 	//上传的图片文件夹
 	private String photoDir = "photoDir";
 	private String photoDirValue;

 	//上传图片的裱花图片文件夹
 	private String photoDecorateDir = "photoDecorateDir";
 	private String photoDecorateDirValue;
 	
 	//每人上传图片最大个数
 	private String photoCapacity = "photoCapacity";
 	/**
 	 * One of the two int settings, along with photoMinSizeValue; it is read with getInt and
 	 * written back with setInt in save().
 	 */
 	private int photoCapacityValue;
 	
 	//用户上传的图片最小尺寸
 	private String photoMinSize = "photoMinSize";
 	private int photoMinSizeValue;
 	
 	//图片、场景等的存放路径
 	private String storageDir = "storageDir";
 	private String storageDirValue;
 	
 	//框文件名
 	private String frameImageName = "frameImageName";
 	private String frameImageNameValue;
 	
 	//图片缩略图存放路径
 	private String pictureThumbDir = "pictureThumbDir";
 	private String pictureThumbDirValue;
 	
 	//边框缩略图存放路径
 	private String frameThumbDir = "frameThumbDir";
 	private String frameThumbDirValue;
 	
 	//框纸缩略图存放路径
 	private String matThumbDir = "matThumbDir";
 	private String matThumbDirValue;
 	
 	//整体场景缩略图存放路径
 	private String sceneThumbDir = "sceneThumbDir";
 	private String sceneThumbDirValue;
 	
 	//下载图片存放路径
 	private String downloadPictureDir = "downloadPictureDir";
 	private String downloadPictureDirValue;
 	
 	//下载图片的abbr存放路径
 	private String downloadPictureAbbrDir = "downloadPictureAbbrDir";
 	private String downloadPictureAbbrDirValue;

	public String getFrameImageName() {
		return frameImageNameValue;
	}

	/**
	 * The frame, mat and scene thumbnail directories have getters only, so their values come
	 * solely from the constructor's property reads.
	 */
	public String getFrameThumbDir() {
		return frameThumbDirValue;
	}

	public String getMatThumbDir() {
		return matThumbDirValue;
	}

	public String getSceneThumbDir() {
		return sceneThumbDirValue;
	}

	/**
	 * The parameter has the same name as the key field, so inside the method it means the new
	 * value. The key string frameImageName stays unchanged, and every setter below works the same
	 * way.
	 */
	public void setFrameImageName(String frameImageName) {
		this.frameImageNameValue = frameImageName;
	}

	public String getCornerSuffix() {
		return cornerSuffixValue;
	}

	public void setCornerSuffix(String cornerSuffix) {
		this.cornerSuffixValue = cornerSuffix;
	}

	public String getDecorateDir() {
		return decorateDirValue;
	}

	public void setDecorateDir(String decorateDir) {
		this.decorateDirValue = decorateDir;
	}

	public String getDefaultDecorateSuffix() {
		return defaultDecorateSuffixValue;
	}

	public void setDefaultDecorateSuffix(String defaultDecorateSuffix) {
		this.defaultDecorateSuffixValue = defaultDecorateSuffix;
	}

	public String getFrameDir() {
		return frameDirValue;
	}

	public void setFrameDir(String frameDir) {
		this.frameDirValue = frameDir;
	}

	public String getHorizontalSuffix() {
		return horizontalSuffixValue;
	}

	public void setHorizontalSuffix(String horizontalSuffix) {
		this.horizontalSuffixValue = horizontalSuffix;
	}

	public String getMatAbbrSuffix() {
		return matAbbrSuffixValue;
	}

	public void setMatAbbrSuffix(String matAbbrSuffix) {
		this.matAbbrSuffixValue = matAbbrSuffix;
	}

	public String getMatDir() {
		return matDirValue;
	}

	public void setMatDir(String matDir) {
		this.matDirValue = matDir;
	}

	public String getPhotoDecorateDir() {
		return photoDecorateDirValue;
	}

	public void setPhotoDecorateDir(String photoDecorateDir) {
		this.photoDecorateDirValue = photoDecorateDir;
	}

	public String getPhotoDir() {
		return photoDirValue;
	}

	public void setPhotoDir(String photoDir) {
		this.photoDirValue = photoDir;
	}

	/**
	 * Int rather than string, read with getInt and a fallback of 200.
	 */
	public int getPhotoMinSize() {
		return photoMinSizeValue;
	}

	public void setPhotoMinSize(int photoMinSize) {
		this.photoMinSizeValue = photoMinSize;
	}

	public String getPictureDir() {
		return pictureDirValue;
	}

	public void setPictureDir(String pictureDir) {
		this.pictureDirValue = pictureDir;
	}

	public String getPictureExtName() {
		return pictureExtNameValue;
	}

	public void setPictureExtName(String pictureExtName) {
		this.pictureExtNameValue = pictureExtName;
	}

	public String getSceneDir() {
		return sceneDirValue;
	}

	public void setSceneDir(String sceneDir) {
		this.sceneDirValue = sceneDir;
	}

	public String getStorageDir() {
		return storageDirValue;
	}

	public void setStorageDir(String storageDir) {
		this.storageDirValue = storageDir;
	}

	public String getUserSceneDir() {
		return userSceneDirValue;
	}

	public void setUserSceneDir(String userSceneDir) {
		this.userSceneDirValue = userSceneDir;
	}

	public String getVerticalSuffix() {
		return verticalSuffixValue;
	}

	public void setVerticalSuffix(String verticalSuffix) {
		this.verticalSuffixValue = verticalSuffix;
	}

	public String getPictureThumbDir() {
		return pictureThumbDirValue;
	}

	public void setPictureThumbDir(String pictureThumbDir) {
		this.pictureThumbDirValue = pictureThumbDir;
	}
	
	
	public String getDownloadPictureDir() {
		return downloadPictureDirValue;
	}

	public void setDownloadPictureDir(String downloadPictureDir) {
		this.downloadPictureDirValue = downloadPictureDir;
	}

	public String getDownloadPictureAbbrDir() {
		return downloadPictureAbbrDirValue;
	}

	public void setDownloadPictureAbbrDir(String downloadPictureAbbrDir) {
		this.downloadPictureAbbrDirValue = downloadPictureAbbrDir;
	}

	/**
	 * Copies the current values into pw under their key strings and then calls pw.save(). Until
	 * this runs, changes made through the setters exist only in this object. photoMinSize and
	 * photoCapacity go through setInt and the rest through setString.
	 */
	public void save() {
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
		// Called last, so the wrapper already holds each value set above when it is asked to save.
		pw.save();
	}
}
