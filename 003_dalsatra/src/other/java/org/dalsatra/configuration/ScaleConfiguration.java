/*
 * Holds numeric layout settings: mat scale factors, line widths, view and upload widths, and
 * thumbnail dimensions. These live in a single lazily created instance whose private constructor
 * reads each one from the shared PropertiesWrapper with a fallback. Each setting pairs a key-name
 * string with a ...Value field, and the getters and setters work only on the Value fields. save()
 * pushes values back through pw and then asks it to save. Float settings go through
 * getFloat/setFloat and whole numbers through getInt/setInt.
 */
package org.dalsatra.configuration;

import java.io.Serializable;

public class ScaleConfiguration implements Serializable {
	
	private static final long serialVersionUID = 789882580533544091L;

	/**
	 * Static, so the one object created by getInstance() is shared by all callers.
	 */
	private static ScaleConfiguration instance;
	
	/**
	 * The first call runs the constructor and its property reads, and each later call returns that
	 * same object without reading the properties again.
	 */
	public static ScaleConfiguration getInstance() {
		if (instance == null) {
			instance = new ScaleConfiguration();
		}
		return instance;
	}
	
	/**
	 * As a field initializer, pw is assigned before the constructor body runs, so the reads below
	 * can use it. The key strings declared after the constructor are likewise already set by then.
	 */
	PropertiesWrapper pw = PropertiesWrapper.getInstance();
	
	/**
	 * Fallbacks set the mat defaults: the first mat layer gets 0.12 and layers two through five
	 * get 0.08 each. Mat lines default to 2.0 and picture lines to 1.0.
	 */
	private ScaleConfiguration() {
		matLineMMValue = pw.getFloat(matLineMM, 2.0f);
		firstMatScaleFactorValue = pw.getFloat(firstMatScaleFactor, 0.12f);
		secondMatScaleFactorValue = pw.getFloat(secondMatScaleFactor, 0.08f);
		thirdMatScaleFactorValue = pw.getFloat(thirdMatScaleFactor, 0.08f);
		fourthMatScaleFactorValue = pw.getFloat(fourthMatScaleFactor, 0.08f);
		fifthMatScaleFactorValue = pw.getFloat(fifthMatScaleFactor, 0.08f);
		maxWidthValue = pw.getInt(maxWidth, 500);
		pictureLineMMValue = pw.getFloat(pictureLineMM, 1.0f);
		widthValue = pw.getInt(width, 250);
		sizeValue = pw.getFloat(size, 3.0f);
		baseValue = pw.getFloat(base, 39.38f);
		viewHeightValue = pw.getInt(viewHeight, 160);
		viewWidthValue = pw.getInt(viewWidth, 160);
		// Thumbnail fallbacks are square: 180 by 180 for pictures and frames, 50 by 50 for mats,
		// and 200 by 200 for scenes.
		pictureThumbWidthValue = pw.getInt(pictureThumbWidth, 180);
		pictureThumbHeightValue = pw.getInt(pictureThumbHeight, 180);
		frameThumbWidthValue = pw.getInt(frameThumbWidth, 180);
		frameThumbHeightValue = pw.getInt(frameThumbHeight, 180);
		matThumbWidthValue = pw.getInt(matThumbWidth, 50);
		matThumbHeightValue = pw.getInt(matThumbHeight, 50);
		sceneThumbWidthValue  = pw.getInt(sceneThumbWidth, 200);
		sceneThumbHeightValue  = pw.getInt(sceneThumbHeight, 200);
	}

	//第一层框纸的比例
	private String firstMatScaleFactor = "firstMatScaleFactor";
	/**
	 * The key string sits just above and this field holds its current float value. Every later
	 * setting in the class follows the same pair layout.
	 */
	private float firstMatScaleFactorValue;
	
	//第二层框纸的比例
	private String secondMatScaleFactor = "secondMatScaleFactor";
	private float secondMatScaleFactorValue;
	
	// 3rd takes 8% even each
	private String thirdMatScaleFactor = "thirdMatScaleFactor";
	private float thirdMatScaleFactorValue;
	
	private String fourthMatScaleFactor = "fourthMatScaleFactor";
	private float fourthMatScaleFactorValue;
	
	private String fifthMatScaleFactor = "fifthMatScaleFactor";
	private float fifthMatScaleFactorValue;
 	
	private String pictureLineMM = "pictureLineMM";
	private float pictureLineMMValue;
 	
	//框纸线宽（毫米）
	private String matLineMM = "matLineMM";
	private float matLineMMValue;
	
 	private String viewWidth = "viewWidth";
	/**
	 * Defaults to 160, the same as viewHeightValue, so the default view is square.
	 */
	private int viewWidthValue;
 	
 	private String viewHeight = "viewHeight";
	private int viewHeightValue;
	
 	private String width = "width";
	private int widthValue;
	
 	private String size = "size";
	private float sizeValue;
	
 	private String base = "base";
	private float baseValue;
	
	//上传图片的最大宽度
 	private String maxWidth = "maxWidth";
	/**
	 * Int setting with a fallback of 500, read with getInt and written with setInt in save().
	 */
	private int maxWidthValue;

 	private String pictureThumbWidth = "pictureThumbWidth";
	private int pictureThumbWidthValue;
	
 	private String pictureThumbHeight = "pictureThumbHeight";
	private int pictureThumbHeightValue;
	
 	private String matThumbWidth = "matThumbWidth";
	private int matThumbWidthValue;
	
 	private String matThumbHeight = "matThumbHeight";
	private int matThumbHeightValue;
	
 	private String frameThumbWidth = "frameThumbWidth";
	private int frameThumbWidthValue;
	
 	private String frameThumbHeight = "frameThumbHeight";
	private int frameThumbHeightValue;

 	private String sceneThumbWidth = "sceneThumbWidth";
 	private int sceneThumbWidthValue;
 	
 	private String sceneThumbHeight = "sceneThumbHeight";
 	private int sceneThumbHeightValue;
 	
	/**
	 * Thumbnail sizes are plain ints: the setters store whatever they are given, including zero or
	 * negative values, with no range check.
	 */
	public int getFrameThumbHeight() {
		return frameThumbHeightValue;
	}

	public void setFrameThumbHeight(int frameThumbHeight) {
		this.frameThumbHeightValue = frameThumbHeight;
	}

	public int getFrameThumbWidth() {
		return frameThumbWidthValue;
	}

	public void setFrameThumbWidth(int frameThumbWidth) {
		this.frameThumbWidthValue = frameThumbWidth;
	}

	public int getMatThumbHeight() {
		return matThumbHeightValue;
	}

	public void setMatThumbHeight(int matThumbHeight) {
		this.matThumbHeightValue = matThumbHeight;
	}

	public int getMatThumbWidth() {
		return matThumbWidthValue;
	}

	public void setMatThumbWidth(int matThumbWidth) {
		this.matThumbWidthValue = matThumbWidth;
	}

	public int getPictureThumbHeight() {
		return pictureThumbHeightValue;
	}

	public void setPictureThumbHeight(int pictureThumbHeight) {
		this.pictureThumbHeightValue = pictureThumbHeight;
	}

	public int getPictureThumbWidth() {
		return pictureThumbWidthValue;
	}

	public void setPictureThumbWidth(int pictureThumbWidth) {
		this.pictureThumbWidthValue = pictureThumbWidth;
	}

	public int getSceneThumbHeight() {
		return sceneThumbHeightValue;
	}

	public void setSceneThumbHeight(int sceneThumbHeight) {
		this.sceneThumbHeightValue = sceneThumbHeight;
	}

	public int getSceneThumbWidth() {
		return sceneThumbWidthValue;
	}

	public void setSceneThumbWidth(int sceneThumbWidth) {
		this.sceneThumbWidthValue = sceneThumbWidth;
	}

	public int getMaxWidth() {
		return maxWidthValue;
	}

	public void setMaxWidth(int maxWidth) {
		this.maxWidthValue = maxWidth;
	}

	/**
	 * Float, so fractional widths such as the 2.0 fallback are kept as given.
	 */
	public float getMatLineMM() {
		return matLineMMValue;
	}

	public void setMatLineMM(float matLineMM) {
		this.matLineMMValue = matLineMM;
	}

	/**
	 * The five mat factors are separate fields rather than an array, each with its own key, getter
	 * and setter.
	 */
	public float getFirstMatScaleFactor() {
		return firstMatScaleFactorValue;
	}

	public void setFirstMatScaleFactor(float firstMatScaleFactor) {
		this.firstMatScaleFactorValue = firstMatScaleFactor;
	}

	public float getSecondMatScaleFactor() {
		return secondMatScaleFactorValue;
	}

	public void setSecondMatScaleFactor(float secondMatScaleFactor) {
		this.secondMatScaleFactorValue = secondMatScaleFactor;
	}

	public float getThirdMatScaleFactor() {
		return thirdMatScaleFactorValue;
	}

	public void setThirdMatScaleFactor(float thirdMatScaleFactor) {
		this.thirdMatScaleFactorValue = thirdMatScaleFactor;
	}

	public float getFourthMatScaleFactor() {
		return fourthMatScaleFactorValue;
	}

	public void setFourthMatScaleFactor(float fourthMatScaleFactor) {
		this.fourthMatScaleFactorValue = fourthMatScaleFactor;
	}

	public float getFifthMatScaleFactor() {
		return fifthMatScaleFactorValue;
	}

	public void setFifthMatScaleFactor(float fifthMatScaleFactor) {
		this.fifthMatScaleFactorValue = fifthMatScaleFactor;
	}

	public float getPictureLineMM() {
		return pictureLineMMValue;
	}

	public void setPictureLineMM(float pictureLineMM) {
		this.pictureLineMMValue = pictureLineMM;
	}


	public int getWidth() {
		return widthValue;
	}

	public void setWidth(int width) {
		this.widthValue = width;
	}

	public float getSize() {
		return sizeValue;
	}

	public void setSize(float size) {
		this.sizeValue = size;
	}

	public float getBase() {
		return baseValue;
	}

	public void setBase(float base) {
		this.baseValue = base;
	}

	public int getViewHeight() {
		return viewHeightValue;
	}

	public void setViewHeight(int viewHeight) {
		this.viewHeightValue = viewHeight;
	}

	public int getViewWidth() {
		return viewWidthValue;
	}

	public void setViewWidth(int viewWidth) {
		this.viewWidthValue = viewWidth;
	}

	/**
	 * Writes the listed values into pw under their key strings and then calls pw.save(). Until
	 * this runs, changes made through the setters exist only in this object. Float settings use
	 * setFloat and int settings use setInt.
	 */
	public void save() {
		pw.setFloat(matLineMM, matLineMMValue);
		pw.setFloat(firstMatScaleFactor, firstMatScaleFactorValue);
		pw.setFloat(secondMatScaleFactor, secondMatScaleFactorValue);
		pw.setFloat(thirdMatScaleFactor, thirdMatScaleFactorValue);
		pw.setFloat(fourthMatScaleFactor, fourthMatScaleFactorValue);
		pw.setFloat(fifthMatScaleFactor, fifthMatScaleFactorValue);
		pw.setInt(maxWidth, maxWidthValue);
		pw.setFloat(pictureLineMM, pictureLineMMValue);
		pw.setInt(width, widthValue);
		pw.setFloat(size, sizeValue);
		pw.setFloat(base, baseValue);
		pw.setInt(viewHeight, viewHeightValue);
		pw.setInt(viewWidth, viewWidthValue);
		// Called after the setFloat/setInt calls above, so the wrapper already holds those values
		// when it is asked to save.
		pw.save();
	}
}
